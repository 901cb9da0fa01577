/*
 * Starts an in-app purchase from the buy button, using the product list and billing client held by
 * MainActivity. The list is copied and checked first: an empty list, a null entry, or mixed
 * product types or package names (with "play_pass_subs" exempt) throws IllegalArgumentException.
 * Flow parameters are filled with defaults, and the billing client then goes through capability
 * checks; each failure logs a numbered event and passes a result to l0. When all checks pass, the
 * client's Future is awaited and a successful buy intent is handed to ProxyBillingActivity.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.galrinix.android.internetusage.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseClickListener implements View.OnClickListener {

    /**
     * owner.activity must already be set by BuyFragment.onCreateView and must be a MainActivity,
     * or the cast in onClick fails.
     */
    public final BuyFragment owner;

    public PurchaseClickListener(BuyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        MainActivity activity = (MainActivity) owner.activity;
        // With no product list loaded, the click does nothing at all; not even the dialog at the
        // end is shown.
        collect.ArrayImmutableList productList = activity.productList;
        if (productList != null) {
            billing.BillingClientImpl billingManager = activity.billingManager;

            // Validate the product parameters
            ArrayList productParams = new ArrayList<>(productList);
            // An empty list throws here, before any billing call or logging happens.
            boolean hasProducts = !productParams.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            // The first product is the reference for the type and package checks that follow.
            a2.d_2.a_2 firstProduct = (a2.d_2.a_2) productParams.get(0);
            for (int i = 0; i < productParams.size(); i++) {
                a2.d_2.a_2 product = (a2.d_2.a_2) productParams.get(i);
                if (product == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // Index 0 is the reference and is not compared with itself. A later product may
                // differ in type only when its own type is "play_pass_subs". For example, types
                // subs then inapp throw, while subs then play_pass_subs pass.
                if (i != 0) {
                    a2.e_2 details = product.a;
                    if (!details.d.equals(firstProduct.a.d) && !details.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            // The first product's package name is the one every other product must match.
            String packageName = firstProduct.a.b.optString("packageName");
            // Package names are compared only when neither the first product nor the current one
            // has type "play_pass_subs". The first product is part of the loop and matches itself.
            for (a2.d_2.a_2 product : (ArrayList<a2.d_2.a_2>) productParams) {
                if (!firstProduct.a.d.equals("play_pass_subs") && !product.a.d.equals("play_pass_subs")
                        && !packageName.equals(product.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            // Build the flow parameters
            a2.d_2 flowParams = new a2.d_2();
            // True only when the first product has a non-empty package name. Later, this is the
            // one field that can make hasExtraParams true.
            flowParams.a = hasProducts && !((a2.d_2.a_2) productParams.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.b = null;
            flowParams.c = null;
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // The update parameters stay null and zero, so none of prorationMode,
            // oldSkuPurchaseToken or originalExternalTransactionId is written into the bundle
            // later.
            a2.d_2.b_2 updateParams = new a2.d_2.b_2();
            updateParams.a = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.b = null;
            flowParams.d = updateParams;
            // An empty SkuDetails list sends the launch down the product-details path, where the
            // first entry of e supplies the product id and type.
            flowParams.f = new ArrayList<>();
            flowParams.g = false;
            flowParams.e = com.google.android.gms.internal.play_billing.e_2.s(productParams);

            // A launch is attempted only when t and the a reached through its q are both non-null.
            if (billingManager.t != null && ((a2.v_2) billingManager.t.q).a != null) {
                // A client that is not ready logs event 2 and passes result j to l0 without
                // building anything else.
                if (!billingManager.isReady()) {
                    com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.j;
                    billingManager.v.log(billinglog.BillingEvents.create(2, 2, result));
                    billingManager.l0(result);
                } else {
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(flowParams.f);
                    com.google.android.gms.internal.play_billing.e_2 productDetailsList = flowParams.e;
                    Iterator skuIterator = skuDetailsList.iterator();
                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator productIterator = productDetailsList.iterator();
                    // Only the first entry of e is taken here. It supplies productId and
                    // productType for the request, and later skuPackageName.
                    a2.d_2.a_2 launchParams = (a2.d_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                    // Purchases with SkuDetails are not handled here
                    if (skuDetails != null) {
                        throw null;
                    }
                    a2.e_2 launchDetails = launchParams.a;
                    String productId = launchDetails.c;
                    String productType = launchDetails.d;
                    // A "subs" product needs y. Without it, event 9 is logged with result l and
                    // passed to l0.
                    if (productType.equals("subs") && !billingManager.y) {
                        com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                "Current client doesn't support subscriptions.");
                        com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.l;
                        billingManager.v.log(billinglog.BillingEvents.create(9, 2, result));
                        billingManager.l0(result);
                    } else {
                        // True if any optional field differs from its default. With the values set
                        // above, b, c, d.b, d.c, d.d and g are all at their defaults, so this
                        // equals flowParams.a: a first product with a package name makes it true,
                        // and a first product with an empty package name leaves it false.
                        boolean hasExtraParams = !(flowParams.b == null && flowParams.c == null
                                && flowParams.d.b == null && flowParams.d.c == 0 && flowParams.d.d == 0
                                && !flowParams.a && !flowParams.g);
                        // Extra parameters need A. Without it, event 18 is logged with result f
                        // and passed to l0.
                        if (hasExtraParams && !billingManager.A) {
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                    "Current client doesn't support extra params for buy intent.");
                            com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.f;
                            billingManager.v.log(billinglog.BillingEvents.create(18, 2, result));
                            billingManager.l0(result);
                        } else if (skuDetailsList.size() > 1 && !billingManager.E) {
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                    "Current client doesn't support multi-item purchases.");
                            com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.m;
                            billingManager.v.log(billinglog.BillingEvents.create(19, 2, result));
                            billingManager.l0(result);
                        } else if (productDetailsList.isEmpty() || billingManager.F) {
                            Future future = null;
                            // failureCode replaces event 23 in the log when the Future returns a
                            // null bundle: 78 on the bundle path and 80 on the plain path.
                            // launchSupported turns false only when offer tokens are not allowed.
                            int failureCode = 0;
                            boolean launchSupported = true;
                            // With A set, the options travel in a Bundle built below and an
                            // apiVersion is chosen from the flags. Without A, a2.h is submitted
                            // with only the product id and type.
                            if (billingManager.A) {
                                boolean pendingPurchases = billingManager.B;
                                boolean alternativeBilling = billingManager.I;
                                String libraryVersion = billingManager.r;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                a2.d_2.b_2 update = flowParams.d;
                                // A non-zero d takes precedence over c for the "prorationMode"
                                // key. For example, d 0 and c 3 writes 3; with both at 0, as set
                                // above, no key is written.
                                int prorationMode = update.d;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                } else {
                                    int replaceMode = update.c;
                                    if (replaceMode != 0) {
                                        bundle.putInt("prorationMode", replaceMode);
                                    }
                                }
                                // Optional strings are written only when non-empty, so the null b
                                // and c set above add no account or profile keys.
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.c);
                                }
                                if (flowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(flowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (pendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator skuTokenIterator = skuDetailsList.iterator();
                                    if (skuTokenIterator.hasNext()) {
                                        skuTokenIterator.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            skuDetailsList.get(1);
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // Capacities are one less than the product count because the
                                    // first product is the primary item. Only the later ones go
                                    // into additionalSkus and additionalSkuTypes.
                                    ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    // Example with three products: offerTokens gets three entries
                                    // in order, one per product even when b is null, while
                                    // additionalSkus and additionalSkuTypes get the ids and types
                                    // of products 1 and 2. skuDetailsTokens and serializedDocIds
                                    // take only non-empty values, so their positions need not line
                                    // up with the products.
                                    for (int index = 0; index < productDetailsList.size(); index++) {
                                        a2.d_2.a_2 params = (a2.d_2.a_2) productDetailsList.get(index);
                                        a2.e_2 details = params.a;
                                        if (!details.f.isEmpty()) {
                                            skuDetailsTokens.add(details.f);
                                        }
                                        offerTokens.add(params.b);
                                        if (!TextUtils.isEmpty(details.g)) {
                                            serializedDocIds.add(details.g);
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((a2.d_2.a_2) productDetailsList.get(index)).a.c);
                                            additionalSkuTypes.add(((a2.d_2.a_2) productDetailsList.get(index)).a.d);
                                        }
                                    }
                                    // This key is always written on the product-details path, so
                                    // the C check below applies to every such launch.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Offer tokens need C. Without it, launchSupported becomes false,
                                // no Future is created, the waiting block below is skipped, and
                                // event 21 is logged with result n.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingManager.C) {
                                    launchSupported = false;
                                    com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.n;
                                    billingManager.v.log(billinglog.BillingEvents.create(21, 2, result));
                                    billingManager.l0(result);
                                } else {
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    boolean hasPackageName;
                                    // hasPackageName records whether skuPackageName was added, and
                                    // it feeds the apiVersion choice below.
                                    if (!TextUtils.isEmpty(launchParams.a.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", launchParams.a.b.optString("packageName"));
                                        hasPackageName = true;
                                    } else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the activity's intent is forwarded
                                    // along with that package's installed versionName, or with
                                    // "package not found" when the lookup fails. A null intent is
                                    // only logged, and the launch continues.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                                "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    billingManager.u.getPackageManager()
                                                            .getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: 17 with F and a non-empty e,
                                    // else 15 with D and a package name, else 9 with B, else 6.
                                    // For example, F false, D true and a package name give 15, and
                                    // F, D and B all false give 6.
                                    int apiVersion = billingManager.F && !productDetailsList.isEmpty() ? 17
                                            : billingManager.D && hasPackageName ? 15 : billingManager.B ? 9 : 6;
                                    // The returned Future, when non-null, is awaited below for at
                                    // most 5000 ms.
                                    future = billingManager.o0(new a2.g_2(billingManager, apiVersion, productId, productType,
                                            flowParams, bundle), 5000L, null, billingManager.s);
                                    failureCode = 78;
                                }
                            } else {
                                // Without A, the request carries only the product id and type;
                                // failureCode 80 marks this path in the log.
                                future = billingManager.o0(new a2.h(billingManager, productId, productType), 5000L, null,
                                        billingManager.s);
                                failureCode = 80;
                            }
                            if (launchSupported) {
                                if (future != null) {
                                    try {
                                        // get blocks the calling thread for up to 5000 ms, and for
                                        // a click that is the main thread.
                                        Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = com.google.android.gms.internal.play_billing.p_2.a("BillingClient",
                                                result);
                                        String debugMessage = com.google.android.gms.internal.play_billing.p_2.c("BillingClient",
                                                result);
                                        // A non-zero code is logged as event 23, or as failureCode
                                        // when the bundle is null, and passed to l0. Code 0 starts
                                        // ProxyBillingActivity with the bundle's BUY_INTENT
                                        // PendingIntent.
                                        if (responseCode != 0) {
                                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                                    "Unable to buy item, Error response code: " + responseCode);
                                            com.android.billingclient.api.BillingResult billingResult = com.android.billingclient.api.b_2.a(
                                                    debugMessage, responseCode);
                                            billingManager.v.log(billinglog.BillingEvents.create(result != null ? 23 : failureCode, 2, billingResult));
                                            billingManager.l0(billingResult);
                                        } else {
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        }
                                    } catch (TimeoutException | CancellationException e) {
                                        com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", e);
                                        com.android.billingclient.api.BillingResult timeoutResult = com.android.billingclient.api.b_2.k;
                                        billingManager.v.log(billinglog.BillingEvents.create(4, 2, timeoutResult));
                                        billingManager.l0(timeoutResult);
                                    } catch (Exception e) {
                                        com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e);
                                        com.android.billingclient.api.BillingResult errorResult = com.android.billingclient.api.b_2.j;
                                        billingManager.v.log(billinglog.BillingEvents.create(5, 2, errorResult));
                                        billingManager.l0(errorResult);
                                    }
                                } else {
                                    // A null Future is reported as event 25 with result j.
                                    try {
                                        com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.j;
                                        billingManager.v.log(billinglog.BillingEvents.create(25, 2, result));
                                        billingManager.l0(result);
                                    } catch (CancellationException e) {
                                        com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", e);
                                        com.android.billingclient.api.BillingResult timeoutResult = com.android.billingclient.api.b_2.k;
                                        billingManager.v.log(billinglog.BillingEvents.create(4, 2, timeoutResult));
                                        billingManager.l0(timeoutResult);
                                    } catch (Exception e) {
                                        com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e);
                                        com.android.billingclient.api.BillingResult errorResult = com.android.billingclient.api.b_2.j;
                                        billingManager.v.log(billinglog.BillingEvents.create(5, 2, errorResult));
                                        billingManager.l0(errorResult);
                                    }
                                }
                            }
                        } else {
                            com.google.android.gms.internal.play_billing.p_2.e("BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            com.android.billingclient.api.BillingResult result = com.android.billingclient.api.b_2.o;
                            billingManager.v.log(billinglog.BillingEvents.create(20, 2, result));
                            billingManager.l0(result);
                        }
                    }
                }
            } else {
                // Reached when t or the a behind its q is null. Only event 12 with result q is
                // logged, and l0 is not called.
                billingManager.v.log(billinglog.BillingEvents.create(12, 2, com.android.billingclient.api.b_2.q));
            }
            // Shown after every path that returns normally, whether the launch was started,
            // refused or failed, because all branches above fall through to here.
            activity.dialog.show();
        }
    }

}
