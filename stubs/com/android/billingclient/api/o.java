// Stand-in for the Play Billing SkuDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface o {
    void a(f billingResult, List<m> skuDetailsList);
}
