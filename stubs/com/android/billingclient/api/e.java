// Stand-in for the Play Billing BillingFlowParams and their builder.
package com.android.billingclient.api;

public class e {
    final m sku;

    private e(m sku) {
        this.sku = sku;
    }

    public static a k() {
        return new a();
    }

    public static class a {
        private m sku;

        public a a(m sku) {
            this.sku = sku;
            return this;
        }

        public e a() {
            return new e(sku);
        }
    }
}
