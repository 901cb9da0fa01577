// Stand-in for the Play Billing library's SkuDetails: the app only casts to it (it never has any).
package com.android.billingclient.api;

/** Details of a product in the older SKU form. */
public final class SkuDetails {
}
