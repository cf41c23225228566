// Stand-in for GoogleAnalytics: hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class a_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }

    public c a(String trackingId) {
        return new c(trackingId);
    }
}
