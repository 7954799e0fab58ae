/*
 * Holds one query's prices and owned purchases, both keyed by SKU; an unknown SKU gives null.
 */
package net.rendafen.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	Map<String, String> mPrices = new HashMap<String, String>();
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public String getPrice(String sku) {
		return mPrices.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
