// Stand-in for the Play Store's in-app billing service interface, as the billing library stand-in calls it.
package billing;

import android.os.Bundle;

import java.util.List;

/** What the bound billing service answers. The service's binder implements this. */
public interface BillingService {
    /** The JSON of each purchase the user owns of the given type. */
    List<String> getPurchases(String productType);

    /** The JSON details of each of the given products of the given type that the store sells. */
    List<String> getProductDetails(String productType, List<String> productIds);

    /** A bundle with RESPONSE_CODE and, when 0, the BUY_INTENT PendingIntent of the store's purchase screen. */
    Bundle getBuyIntent(String productId, String productType, Bundle extras);
}
