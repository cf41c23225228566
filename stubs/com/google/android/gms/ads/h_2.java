// Stand-in for the Mobile Ads banner AdView: a plain solid-coloured placeholder of its ad size; loads answer on the main looper until it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    private String adUnitId;
    private c_2 listener = new c_2() {
    };

    public h_2(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        setContentDescription(adUnitId);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Destroys the banner: it answers no load after this. */
    public void destroy() {
        listener = new c_2() {
        };
    }

    public void a(e_2 request) {
        l.load(adUnitId, () -> listener.a(), error -> listener.a(error));
    }
}
