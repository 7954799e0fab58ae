/*
 * Wraps the Play Store billing service for in-app items. startSetup binds to the service and, once
 * connected, records whether billing is supported and tells the listener. queryInventoryAsync then
 * reads owned purchases and, if asked, prices into an Inventory on a worker thread, and posts it
 * back to the calling thread; only one query may run at a time. launchPurchaseFlow asks for a buy
 * intent and starts it from the activity, or reports failure at once. All store calls go through
 * mService, which only the connection sets, so before it connects they end in HELPER_ERROR.
 */
package net.rendafen.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the Play Store's billing service, queries the inventory and starts purchases.
 */
public class IabHelper {
	// Negative, apart from the store's codes
	static final int HELPER_ERROR = -1000;
	/**
	 * Indexed by store response code, so 1 reads "User Canceled"; the nine entries cover codes 0
	 * to 8.
	 */
	static final String[] RESPONSE_DESC = ("OK/User Canceled/Unknown/Billing Unavailable/Item unavailable"
			+ "/Developer Error/Error/Item Already Owned/Item not owned").split("/");

	Context mContext;
	/**
	 * Null until the connection reports, and cleared again on disconnect.
	 */
	IInAppBillingService mService;
	/**
	 * True only when the store answered 0 to isBillingSupported; stays false if binding fails.
	 */
	boolean mSetupDone;
	/**
	 * Set on the caller's thread when a query starts and cleared on that thread just before the
	 * listener runs, so the listener may start another query.
	 */
	boolean mAsyncInProgress;

	// Nothing here checks signatures: the key goes unused.
	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
	}

	public boolean getSetupDone() {
		return mSetupDone;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				// Response 0 means supported; any other code reaches the listener unchanged and
				// leaves mSetupDone false.
				int response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
				mSetupDone = response == 0;
				listener.onIabSetupFinished(new IabResult(response, null));
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Naming the package makes the intent explicit, which recent Android releases require for
		// bindService.
		intent.setPackage("com.android.vending");
		// On false the listener gets code 3 (Billing Unavailable) before startSetup returns.
		if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		}
	}

	// Subscriptions are not sold, so moreSubsSkus goes unused.
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
			List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
			throws IabAsyncInProgressException {
		// A second call while one runs throws rather than queueing.
		if (mAsyncInProgress) {
			throw new IabAsyncInProgressException();
		}
		mAsyncInProgress = true;
		// Created on the calling thread, so that thread needs a Looper; the result is posted back
		// there.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				final Inventory inv = new Inventory();
				// Stays 0 unless a step throws; the Inventory then holds only what was read before
				// the failure.
				int code = 0;
				try {
					String pkg = mContext.getPackageName();
					Bundle answer = mService.getPurchases(3, pkg, "inapp", null);
					for (String json : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
						Purchase purchase = new Purchase(json);
						// Keyed by SKU, so a repeated SKU keeps the last purchase read.
						inv.mPurchaseMap.put(purchase.getSku(), purchase);
					}
					if (querySkuDetails) {
						Bundle skus = new Bundle();
						// A null list throws here and ends the query with HELPER_ERROR.
						skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreItemSkus));
						answer = mService.getSkuDetails(3, pkg, "inapp", skus);
						for (String json : answer.getStringArrayList("DETAILS_LIST")) {
							JSONObject details = new JSONObject(json);
							// Example: {"productId":"pack1","price":"$1"} maps pack1 to $1; SKUs
							// the store leaves out get no entry.
							inv.mPrices.put(details.getString("productId"), details.getString("price"));
						}
					}
				} catch (Exception e) { // bad JSON or a missing list
					code = HELPER_ERROR;
				}
				final IabResult result = new IabResult(code, null);
				handler.post(new Runnable() {
					public void run() {
						mAsyncInProgress = false;
						listener.onQueryInventoryFinished(result, inv);
					}
				});
			}
		}).start();
	}

	// A bought item shows in the next inventory query.
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		int code;
		try {
			Bundle answer = mService.getBuyIntent(3, mContext.getPackageName(), sku, "inapp", "");
			// Example: an answer of 1 skips the launch and reaches the listener below as 1 with
			// "Unable to buy item".
			code = answer.getInt("RESPONSE_CODE");
			if (code == 0) {
				PendingIntent intent = answer.getParcelable("BUY_INTENT");
				// Only failures reach the listener; the purchase outcome goes to the activity
				// under requestCode.
				act.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
		} catch (Exception e) {
			// Any exception, including a null mService, becomes HELPER_ERROR.
			code = HELPER_ERROR;
		}
		listener.onIabPurchaseFinished(new IabResult(code, "Unable to buy item"), null);
	}

	public static String getResponseDesc(int code) {
		// Example: 1 gives "1:User Canceled"; HELPER_ERROR gives "-1000:IAB helper error".
		return code + ":" + (code >= 0 && code < RESPONSE_DESC.length ? RESPONSE_DESC[code] : "IAB helper error");
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static class IabAsyncInProgressException extends Exception {
	}
}
