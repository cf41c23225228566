// Stand-in for the Mobile Ads initialisation listener.
package com.google.android.gms.ads.e;

public interface c {
    void a(b initializationStatus);
}
