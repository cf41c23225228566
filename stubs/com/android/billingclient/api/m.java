// Stand-in for the Play Billing SkuDetails.
package com.android.billingclient.api;

/**
 * Built from fields, not parsed from JSON like the library's.
 */
public class m {
    private final String sku;
    private final String price;

    m(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return sku;
    }

    public String c() {
        return price;
    }
}
