// Stand-in for the Play Billing library's ProductDetailsResponseListener, under the member names this app calls.
package billing;

import java.util.ArrayList;

/** Told the product details a query found (a2.e_2 elements; empty on failure). */
public interface ProductDetailsResponseListener {
    void onResult(ArrayList productDetails);
}
