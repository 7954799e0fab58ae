/*
 * Robolectric tests that start MainActivity against the stub billing service and check the fields
 * and last log line of Safe.instance. The first gives the stub two prices and one owned item,
 * waits for the inventory, then checks prices, ownership and a refused purchase. The second makes
 * the billing intent unbindable, so setup fails at once.
 */
package net.rendafen.mn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import net.rendafen.iab.Safe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startReadsInventoryAndPurchaseIsRefused() throws Exception {
		IInAppBillingService.Stub store = new IInAppBillingService.Stub();
		store.prices.put("pack1", "$1");
		store.prices.put("donate1", "$2");
		// Purchase reads only productId, so this is enough JSON.
		store.owned.add("{\"productId\":\"donate1\"}");
		// A null component name makes every bindService receive this stub as the binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, store);
		Robolectric.buildActivity(MainActivity.class).setup();
		Safe safe = Safe.instance;
		// The query posts back to the main looper, so each round idles it and sleeps, giving up
		// after 100 rounds of 20 ms.
		for (int i = 0; i < 100 && !safe.updated; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(safe.supported);
		assertEquals("$1", safe.inventory.getPrice("pack1"));
		assertNull(safe.inventory.getPrice("donate2"));
		assertEquals("donate1", safe.inventory.getPurchase("donate1").getSku());

		safe.launchPurchaseFlow(safe.activity, "pack1", 1, safe);
		// The stub answers 1 for a priced SKU, hence "1:User Canceled".
		assertEquals("Error purchasing: IabResult: Unable to buy item (response: 1:User Canceled)", lastLog());
	}

	@Test
	public void withoutBillingServiceNothingIsQueried() {
		shadowOf(RuntimeEnvironment.getApplication())
				.declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(Safe.instance.supported);
		assertEquals("Setup failed: IabResult: Billing service unavailable on device. (response: 3:Billing Unavailable)",
				lastLog());
		Safe.instance.queryInventoryAsync();
		assertFalse(Safe.instance.updated);
	}

	static String lastLog() {
		// The tag must have logged at least once, or get throws.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("app.nit");
		return logs.get(logs.size() - 1).msg;
	}
}
