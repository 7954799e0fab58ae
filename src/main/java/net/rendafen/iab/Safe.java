/*
 * Wraps the billing helper and acts as its own listener for setup, inventory and purchase
 * callbacks. When setup reports success, an inventory query for four fixed extra product IDs
 * starts on the UI thread. The supported, updated and inventory fields are public, so other code
 * can read the outcome directly. Failures are only logged.
 */
package net.rendafen.iab;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class Safe extends IabHelper implements IabHelper.OnIabSetupFinishedListener,
        IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener {
    /**
     * Set by every constructor call, so it points to the most recently created object.
     */
    public static Safe instance;
    public boolean supported = false;
    public boolean updated = false;
    public Inventory inventory = null;
    public Activity activity;

    public Safe(Activity ctx, String base64PublicKey) {
        super(ctx, base64PublicKey);
        activity = ctx;
        instance = this;
    }

    /**
     * Does nothing while getSetupDone() reports false; otherwise posts the detailed query to the
     * UI thread with this object as the listener.
     */
    public void queryInventoryAsync() {
        if (!getSetupDone()) {
            return;
        }

        // The query is started from the UI thread
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ArrayList<String> additionalSkuList = new ArrayList<String>();
                    additionalSkuList.add("pack1");
                    additionalSkuList.add("donate1");
                    additionalSkuList.add("donate2");
                    additionalSkuList.add("donate3");

                    queryInventoryAsync(true, additionalSkuList, null, Safe.this);
                } catch (IabAsyncInProgressException e) {
                    Log.d("app.nit", "queryInventoryAsync exception");
                }
            }
        });
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A setup failure leaves supported false and starts no query.
        supported = result.isSuccess();
        if (supported) {
            Log.d("app.nit", "IAB setup OK");

            queryInventoryAsync();
        } else {
            Log.d("app.nit", "Setup failed: " + result);
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.d("app.nit", "onQueryInventoryFinished failure");
        } else {
            // On failure, updated and any earlier inventory keep their previous values.
            updated = true;
            this.inventory = inventory;
            Log.d("app.nit", "Inventory updated");
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            Log.d("app.nit", "Error purchasing: " + result);
        }
    }


}
