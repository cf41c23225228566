// Stand-in for the Mobile Ads InterstitialAd: its ad unit id is set once; loads as the banner does; showing opens and closes it, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k {
    private c_2 listener;
    private String adUnitId;

    public k(Context context) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit id of an interstitial can be set only once");
        }
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        l.load(adUnitId, () -> listener.a(), error -> listener.a(error));
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.b();
            listener.c();
        });
    }
}
