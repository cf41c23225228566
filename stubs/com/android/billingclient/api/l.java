// Stand-in for the Play Billing PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface l {
    void onPurchasesUpdated(f billingResult, List<j> purchases);
}
