// Stand-in for the Mobile Ads RewardItem.
package com.google.android.gms.ads.h;

public class a {
}
