// Stand-in for the Google Analytics Tracker: the screen name is logged under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

public class c {
    private final String trackingId;

    c(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(String screenName) {
        Log.i("Analytics", trackingId + " screen: " + screenName);
    }
}
