// Stand-in for the Play Billing library's BillingFlowParams, under the member names this app calls.
package a2;

import java.util.List;

/** The parameters of one purchase flow. */
public final class d_2 {
    /** True when the product names a package. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Obfuscated profile id. */
    public String c;
    public b_2 d;
    /** The products to buy, each an a_2. */
    public com.google.android.gms.internal.play_billing.e_2 e;
    /** SkuDetails to buy (the older form). */
    public List f;
    /** Whether the offer is personalised. */
    public boolean g;

    /** One product to buy: its details and the offer chosen. */
    public static final class a_2 {
        public final e_2 a;
        /** The offer token. */
        public final String b;

        public a_2(e_2 details, String offerToken) {
            a = details;
            b = offerToken;
        }
    }

    /** The subscription update parameters. */
    public static final class b_2 {
        /** Old purchase token. */
        public String a;
        /** Original external transaction id. */
        public String b;
        /** Replacement mode. */
        public int c;
        /** Proration mode. */
        public int d;
    }
}
