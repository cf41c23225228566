// Stand-in for the Mobile Ads initialisation status.
package com.google.android.gms.ads.e;

public class b {
}
