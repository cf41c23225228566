// Stand-in for the Play Billing SkuDetailsParams and their builder.
package com.android.billingclient.api;

import java.util.List;

public class n {
    final List<String> skus;

    private n(List<String> skus) {
        this.skus = skus;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> skus = List.of();

        public a a(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /**
         * Ignores the sku type, which Play Billing's params keep.
         */
        public a a(String skuType) {
            return this;
        }

        public n a() {
            return new n(skus);
        }
    }
}
