// Stand-in for the Play Billing library's QueryProductDetailsParams, under the member names this app calls.
package billing;

import com.google.android.gms.internal.play_billing.e_2;

/** The products whose details are asked for. */
public final class QueryProductDetailsParams {
    /** The products, each a Product. */
    public final e_2 a;

    public QueryProductDetailsParams(Builder builder) {
        // Copied unchecked, unlike Play Billing, whose builder rejects an empty or mixed-type
        // product list.
        a = builder.a;
    }

    public static final class Builder {
        public e_2 a;
    }

    /** One product: its id and type. */
    public static final class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class Builder {
            /** The product id. */
            public String a;
            /** The product type. */
            public String b;
        }
    }
}
