// Stand-in for the Mobile Ads LoadAdError; no ad server is here, so a load fails only for an empty ad unit id.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class l extends a_2 {
    l(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Loads an ad of this unit id: answers on the main looper, loaded or failed. */
    public static void load(String adUnitId, Runnable loaded, Consumer<l> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new l(1, "Invalid request: empty ad unit id", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }
}
