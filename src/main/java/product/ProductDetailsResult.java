/*
 * Callback tied to one MainActivity. It turns a product details list into a same-length array of
 * product and offer-token pairs, then publishes that array as the activity's productList.
 */
package product;

import billing.ProductDetailsResponseListener;

import collect.ArrayImmutableList;

import com.galrinix.android.internetusage.ui.MainActivity;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Turns the product details into the activity's product list, which the buy button launches:
 * each product with the token of its first subscription offer.
 */
public final class ProductDetailsResult implements ProductDetailsResponseListener {
    public final MainActivity activity;

    public ProductDetailsResult(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList productDetails) {
        Object[] products = new Object[productDetails.size()];
        for (int i = 0; i < products.length; i++) {
            a2.e_2 details = (a2.e_2) productDetails.get(i);
            // A product without subscription offers gets an empty token instead of failing.
            JSONArray offers = details.b.optJSONArray("subscriptionOfferDetails");
            String offerToken = offers == null ? "" : offers.optJSONObject(0).optString("offerIdToken");
            products[i] = new a2.d_2.a_2(details, offerToken);
        }
        // Assigned only after the loop, so the activity never holds a half-built list; an empty
        // input publishes an empty list.
        activity.productList = new ArrayImmutableList<>(products.length, products);
    }
}
