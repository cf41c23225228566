// Stand-in for the Play Billing Purchase (state 1: purchased) and its PurchasesResult.
package com.android.billingclient.api;

import java.util.List;

/**
 * Purchase built from sku, token and state, not parsed from JSON and a signature like the
 * library's.
 */
public class j {
    private final String sku;
    private final String token;
    private final int state;

    public j(String sku, String token, int state) {
        this.sku = sku;
        this.token = token;
        this.state = state;
    }

    public String a() {
        return sku;
    }

    public String b() {
        return token;
    }

    public int c() {
        return state;
    }

    public static class a {
        private final List<j> purchases;

        a(List<j> purchases) {
            this.purchases = purchases;
        }

        public List<j> a() {
            return purchases;
        }
    }
}
