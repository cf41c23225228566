// Stand-in for the Play Billing ConsumeResponseListener.
package com.android.billingclient.api;

public interface i {
    void a(f billingResult, String purchaseToken);
}
