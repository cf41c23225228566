// Stand-in for the Mobile Ads RewardedAdLoadCallback.
package com.google.android.gms.ads.h;

import com.google.android.gms.ads.l;

public abstract class d {
    public void a() {
    }

    public void a(l error) {
    }
}
