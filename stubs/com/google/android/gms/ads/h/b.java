// Stand-in for the Mobile Ads RewardedAd: loads as the banner does; showing opens, rewards and closes it, on the main looper.
package com.google.android.gms.ads.h;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.l;

public class b {
    private final String adUnitId;

    public b(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request, d callback) {
        l.load(adUnitId, () -> callback.a(), error -> callback.a(error));
    }

    public void a(Activity activity, c callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.a();
            callback.a(new a());
            callback.b();
        });
    }
}
