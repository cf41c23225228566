// Stand-in for the Mobile Ads RewardedAdCallback.
package com.google.android.gms.ads.h;

import com.google.android.gms.ads.a_2;

public abstract class c {
    public void a() {
    }

    public void a(a_2 error) {
    }

    public void a(a reward) {
    }

    public void b() {
    }
}
