// Stand-in for the Play Store's in-app billing service, which this machine lacks. It sells one
// subscription ("summary_plus") and starts with no purchase; only a test's addPurchase adds one.
// A test binds it: a ResolveInfo whose serviceInfo is in package com.android.vending for the
// action com.android.vending.billing.InAppBillingService.BIND (shadowOf(packageManager)), and
// shadowOf(application).setComponentNameAndServiceForBindService(component, this service).
package hosts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import billing.BillingService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayStoreBillingService extends Binder implements BillingService {
    /** The subscription's details: monthly at €1.50, with one offer. */
    public static final String DETAILS = "{\"productId\":\"summary_plus\",\"type\":\"subs\","
            + "\"title\":\"Summary Plus\",\"name\":\"Summary Plus\",\"description\":\"Daily and weekly usage summary\","
            + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\",\"offerIdToken\":\"summary_plus_monthly_offer\","
            + "\"pricingPhases\":[{\"formattedPrice\":\"€1.50\",\"priceAmountMicros\":1500000,"
            + "\"priceCurrencyCode\":\"EUR\",\"billingPeriod\":\"P1M\"}]}]}";

    private final Context context;
    private final List<String> purchases = Collections.synchronizedList(new ArrayList<>());

    public PlayStoreBillingService(Context context) {
        this.context = context;
    }

    /** Records that the user bought "summary_plus". */
    public void addPurchase(String purchaseToken, long purchaseTime, String orderId) {
        purchases.add("{\"productId\":\"summary_plus\",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"purchaseTime\":" + purchaseTime + ",\"orderId\":" + JSONObject.quote(orderId)
                + ",\"purchaseState\":0,\"acknowledged\":true}");
    }

    @Override
    public List<String> getPurchases(String productType) {
        return "subs".equals(productType) ? new ArrayList<>(purchases) : new ArrayList<>();
    }

    @Override
    public List<String> getProductDetails(String productType, List<String> productIds) {
        List<String> details = new ArrayList<>();
        if ("subs".equals(productType) && productIds.contains("summary_plus")) {
            details.add(DETAILS);
        }
        return details;
    }

    /** The store's purchase screen for the product; buying is left to the test (addPurchase). */
    @Override
    public Bundle getBuyIntent(String productId, String productType, Bundle extras) {
        // Answers 0 for any product and ignores extras, while the store answers 4
        // (ITEM_UNAVAILABLE) for an unknown product and 7 (ITEM_ALREADY_OWNED) for one already
        // bought.
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending").putExtra("productId", productId).putExtra("type", productType);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
