// A stand-in for the Play Store's billing service: a store in which nothing gets paid.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public interface IInAppBillingService {
	int isBillingSupported(int apiVersion, String packageName, String type);
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle);
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken);

	class Stub extends Binder implements IInAppBillingService {
		// The catalogue (sku to price) and the user's purchase JSONs
		public final HashMap<String, String> prices = new HashMap<String, String>();
		public final ArrayList<String> owned = new ArrayList<String>();

		/**
		 * Just casts; a generated AIDL stub wraps a remote binder in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			return (IInAppBillingService) binder;
		}

		/**
		 * Always 0 here; the Play Store answers per device and account.
		 */
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return 0;
		}

		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				if (prices.containsKey(sku)) {
					details.add("{\"productId\":" + JSONObject.quote(sku)
							+ ",\"price\":" + JSONObject.quote(prices.get(sku)) + "}");
				}
			}
			Bundle answer = answer(0);
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		}

		// Nothing gets paid: a catalogue item is cancelled, any other unavailable.
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			// Never gives a BUY_INTENT, unlike the Play Store for a buyable item.
			return answer(prices.containsKey(sku) ? 1 : 4);
		}

		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle answer = answer(0);
			answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned));
			return answer;
		}

		private static Bundle answer(int code) {
			Bundle answer = new Bundle();
			answer.putInt("RESPONSE_CODE", code);
			return answer;
		}
	}
}
