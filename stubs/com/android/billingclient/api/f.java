// Stand-in for the Play Billing BillingResult: 0 OK, 1 user cancelled, 8 item not owned.
package com.android.billingclient.api;

public class f {
    private final int code;

    public f(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
