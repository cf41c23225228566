// Stand-in for the Play Billing ConsumeParams and their builder.
package com.android.billingclient.api;

public class h {
    final String token;

    private h(String token) {
        this.token = token;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private String token;

        public a a(String token) {
            this.token = token;
            return this;
        }

        /**
         * Unlike Play Billing, builds without a token.
         */
        public h a() {
            return new h(token);
        }
    }
}
