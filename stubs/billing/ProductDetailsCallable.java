// Stand-in for the Play Billing library's product details query, under the member names this app calls.
package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the billing service for the products' details and reports them on the main thread. */
public final class ProductDetailsCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    /** The index selects this one case (1). */
    public ProductDetailsCallable(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener, int index) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        // The app checked that all the products share one type.
        String productType = ((QueryProductDetailsParams.Product) params.a.get(0)).b;
        List<String> productIds = new ArrayList<>();
        for (Object product : params.a) {
            productIds.add(((QueryProductDetailsParams.Product) product).a);
        }
        ArrayList<a2.e_2> details = new ArrayList<>();
        // All ids go in one request here, unlike the Play Billing library, which asks in batches
        // of 20.
        for (String json : client.t.q.a.getProductDetails(productType, productIds)) {
            details.add(new a2.e_2(json));
        }
        client.s.post(() -> listener.onResult(details));
        return null;
    }
}
