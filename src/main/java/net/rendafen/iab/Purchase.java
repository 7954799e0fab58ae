/*
 * Parses one purchase JSON, keeping the text and its productId as SKU; a missing productId throws.
 */
package net.rendafen.iab;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	String mOriginalJson;
	String mSku;

	public Purchase(String json) throws JSONException {
		mOriginalJson = json;
		mSku = new JSONObject(json).getString("productId");
	}

	public String getSku() {
		return mSku;
	}
}
