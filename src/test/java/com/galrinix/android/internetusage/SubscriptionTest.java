/*
 * Checks the subscription, which is unpaid by default. In the first test MainActivity loads one
 * product from a PlayStoreBillingService bound as the store's billing service, the Summary tab
 * shows the buy screen with its price, buying opens the billing proxy activity, and the summary
 * only appears once a purchase exists and the server has registered its token. The second test
 * covers the unpaid buy screen when no products have loaded, then sets productList directly to
 * reach the billing library's argument checks.
 */
package com.galrinix.android.internetusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.TextView;

import app.ui.BuyFragment;
import app.ui.SummaryFragment;

import collect.ArrayImmutableList;

import com.android.billingclient.api.ProxyBillingActivity;
import com.galrinix.android.internetusage.ui.MainActivity;

import hosts.PlayStoreBillingService;
import hosts.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The subscription, unpaid by default. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private VendorServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Hosts.netstats();
        Hosts.grantPhoneState();
        server = Hosts.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buysAndVerifiesSubscription() throws Exception {
        PlayStoreBillingService store = new PlayStoreBillingService(Hosts.app());
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        // The resolve entry makes the store's billing BIND intent resolve, and the bind mapping
        // below returns store for that component.
        resolve.serviceInfo.packageName = "com.android.vending";
        resolve.serviceInfo.name = "BillingService";
        shadowOf(Hosts.app().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), resolve);
        shadowOf(Hosts.app()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), store);
        // With this server setting the buy screen must show "$2.00/Month".
        server.setAd("buy", "2.00");
        MainActivity activity = launch();
        assertEquals(1, activity.productList.size());
        summaryTab();
        assertEquals("$2.00/Month", ((TextView) activity.findViewById(R.id.buy_text_price)).getText().toString());

        activity.findViewById(R.id.buy_button).performClick();
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        assertNotNull(proxy.getParcelableExtra("BUY_INTENT"));
        // The dialog shown during the purchase must be the activity's own dialog field.
        assertTrue(ShadowDialog.getLatestDialog() == activity.dialog && activity.dialog.isShowing());

        // A purchase alone keeps the buy screen; only after the server registers the same token
        // does the Summary tab open the summary, so this order matters.
        store.addPurchase("token-1", 1700000000000L, "order-1");
        assertTrue(resumeThenSummaryTab() instanceof BuyFragment);
        server.registerToken("token-1");
        assertTrue(resumeThenSummaryTab() instanceof SummaryFragment);
    }

    @Test
    public void unpaidBuyScreenChecksProductList() throws Exception {
        MainActivity activity = launch();
        summaryTab();
        assertTrue(activity.fragmentManager.findFragmentById(R.id.main_frame) instanceof BuyFragment);
        activity.findViewById(R.id.buy_button).performClick();
        // With no products loaded, buying starts nothing and shows no dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        // An empty list and a list mixing types must each throw IllegalArgumentException with the
        // given message.
        activity.productList = new ArrayImmutableList<>(0, new Object[0]);
        assertEquals("Details of the products must be provided.", buyFails(activity));
        activity.productList = new ArrayImmutableList<>(2, new Object[] {product("subs"), product("inapp")});
        assertEquals("All products should have same ProductType.", buyFails(activity));
    }

    private MainActivity launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Hosts.settle();
        return controller.get();
    }

    private void summaryTab() throws Exception {
        controller.get().findViewById(R.id.main_button_summary).performClick();
        Hosts.settle();
    }

    private Object resumeThenSummaryTab() throws Exception {
        // pause and resume come before the tab click, so whatever the activity does on resume has
        // run before the screen is read.
        controller.pause().resume();
        Hosts.settle();
        summaryTab();
        return controller.get().fragmentManager.findFragmentById(R.id.main_frame);
    }

    private static String buyFails(MainActivity activity) {
        return assertThrows(IllegalArgumentException.class,
                () -> activity.findViewById(R.id.buy_button).performClick()).getMessage();
    }

    /**
     * Builds a product from JSON with the id summary_plus and the given type.
     */
    private static a2.d_2.a_2 product(String type) throws Exception {
        return new a2.d_2.a_2(new a2.e_2("{\"productId\":\"summary_plus\",\"type\":\"" + type + "\"}"), "offer");
    }
}
