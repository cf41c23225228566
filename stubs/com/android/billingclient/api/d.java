// Stand-in for the Play Billing BillingClientStateListener.
package com.android.billingclient.api;

public interface d {
    void a(f billingResult);

    void a();
}
