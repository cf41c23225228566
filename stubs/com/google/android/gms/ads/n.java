// Stand-in for the Mobile Ads library's entry point (MobileAds): initialising answers at once, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n {
    public static void a(Context context, com.google.android.gms.ads.e.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new com.google.android.gms.ads.e.b()));
    }
}
