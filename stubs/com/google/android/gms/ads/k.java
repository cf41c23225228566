// Stand-in for the Mobile Ads InterstitialAd: loads as the banner does; showing opens and closes it, on the main looper.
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
