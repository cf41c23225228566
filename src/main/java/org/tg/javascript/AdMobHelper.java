/*
 * Drives three kinds of ads for the AppActivity: a banner pinned to the bottom of the screen, an
 * interstitial and a rewarded video. The static entry points post their work to the activity's UI
 * thread and route it to the lazily created singleton, so init must have stored the activity
 * before any of them runs, or dereferencing mainActive throws. Each ad kind keeps one cached
 * object plus the placement ID it was built for, and builds a new object only when a different ID
 * arrives. Rewarded-video outcomes go back to the script side through AppActivity.evalString calls
 * to cc.tgi.showVideoResult with 0, 1 or 2.
 */
package org.tg.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.h.a;
import com.google.android.gms.ads.h.b;
import com.google.android.gms.ads.h.c;
import com.google.android.gms.ads.h.d;
import com.google.android.gms.ads.h_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.n;

import org.cocos2dx.javascript.AppActivity;

public class AdMobHelper {

    /**
     * Singleton returned by getInstance; every static entry point here calls getInstance from
     * inside a Runnable posted to the UI thread.
     */
    private static AdMobHelper mInstace = null;
    /**
     * Static so the static entry points can post to it; init sets it and every entry point
     * dereferences it before anything else.
     */
    static private AppActivity mainActive = null;

    private boolean inited = false;


    /**
     * Stores the activity shared by all entry points and hands it, with a callback, to n.a; when
     * that callback runs it sets inited to true.
     */
    public void init(AppActivity theActive) {
        mainActive = theActive;
        n.a(mainActive, new com.google.android.gms.ads.e.c() {
            @Override
            public void a(com.google.android.gms.ads.e.b initializationStatus) {
                inited = true;
            }
        });
    }

    //广告
    private h_2 bannerView = null;
    /**
     * Placement ID that bannerView was built for; it is null only while bannerView is null, so the
     * equals call in showBanner is reached only after a banner exists.
     */
    private String bannerKey = null;
    /**
     * Listener shared by every banner this class creates; all six callbacks only write to the log,
     * and the failure callback also logs four accessors of the error object.
     */
    private c_2 bannerListener = new c_2() {
        @Override
        public void a(l adError) {
            Log.d("Banner", "onAdFailedToLoad: " + adError.toString());
            Log.d("Banner", "onAdFailedToLoad domain: " + adError.c());
            Log.d("Banner", "onAdFailedToLoad code: " + adError.a());
            Log.d("Banner", "onAdFailedToLoad message: " + adError.b());
            Log.d("Banner", "onAdFailedToLoad case: " + adError.d());
        }
        @Override
        public void e() {
            Log.d("Banner", "onAdClicked: ");
        }
        @Override
        public void c() {
            Log.d("Banner", "onAdClosed: ");
        }
        @Override
        public void a() {
            Log.d("Banner", "onAdLoaded: ");
        }
        @Override
        public void d() {
            Log.d("Banner", "onAdLeftApplication: ");
        }
        @Override
        public void b() {
            Log.d("Banner", "onAdOpened: ");
        }
    };

    /**
     * Reuses the cached banner when the ID matches and builds a new one otherwise, e.g. show "X"
     * builds a view, show "X" again only makes it visible, show "Y" discards the "X" view and
     * builds a new one.
     */
    private void showBanner(String adPlacementID) {
        if (bannerView == null || !bannerKey.equals(adPlacementID)) {
            if(bannerView != null){
                // The old view is detached from its parent before destroy so that it does not stay
                // in the activity's layout.
                ViewGroup parent = (ViewGroup)bannerView.getParent();
                parent.removeView(bannerView);
                bannerView.destroy();
            }
            bannerKey = adPlacementID;
            bannerView = new h_2(mainActive);
            bannerView.setAdSize(f_2.a);
            // Full width, own height and bottom gravity keep the banner as a strip along the
            // bottom edge of the content area.
            FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adLP.gravity = Gravity.BOTTOM;
            mainActive.addContentView(bannerView, adLP);
            bannerView.setAdUnitId(adPlacementID);

            bannerView.a(new e_2.a().a());

            bannerView.setAdListener(bannerListener);
        }
        // Runs on every call, so a banner hidden by hideBanner reappears without being rebuilt.
        bannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Android views may only be touched on the UI thread, which is why the call is posted through
     * runOnUiThread rather than run on the caller's thread.
     */
    public static void showBannerAD(final String adPlacementID) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobHelper.getInstance().showBanner(adPlacementID);
            }
        });
    }

    /**
     * GONE keeps the view, its key and its listener, so the next show with the same ID only flips
     * visibility; nothing happens if no banner was ever built.
     */
    private void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }
    public static void hideBannerAD() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobHelper.getInstance().hideBanner();
            }
        });
    }


    /**
     * Cached interstitial object, replaced whenever showInterstitial receives a different
     * placement ID.
     */
    k mInterstitialAd = null;
    private String interstitialKey = null;
    private c_2 interstitialListener = new c_2() {
        @Override
        public void a(l adError) {
            Log.d("InterstitialAd", "onAdFailedToLoad: " + adError.toString());
            Log.d("InterstitialAd", "onAdFailedToLoad domain: " + adError.c());
            Log.d("InterstitialAd", "onAdFailedToLoad code: " + adError.a());
            Log.d("InterstitialAd", "onAdFailedToLoad message: " + adError.b());
            Log.d("InterstitialAd", "onAdFailedToLoad case: " + adError.d());
        }
        @Override
        public void e() {
            Log.d("InterstitialAd", "onAdClicked: ");
        }
        @Override
        public void c() {
            Log.d("InterstitialAd", "onAdClosed: ");
        }
        @Override
        public void a() {
            Log.d("InterstitialAd", "onAdLoaded: ");
            // The interstitial's no-argument a() is called only here, after the event logged as
            // onAdLoaded, not directly by showInterstitial.
            mInterstitialAd.a();
        }
        @Override
        public void d() {
            Log.d("InterstitialAd", "onAdLeftApplication: ");
        }
        @Override
        public void b() {
            Log.d("InterstitialAd", "onAdOpened: ");
        }
    };

    /**
     * A new k object, with its listener and ID set once, is built only when none exists or the ID
     * changed; a(...) with a fresh e_2 value is then called on every call, including repeats with
     * the same ID.
     */
    private void showInterstitial(String adPlacementID) {
        if (mInterstitialAd == null || !interstitialKey.equals(adPlacementID)) {
            interstitialKey = adPlacementID;
            mInterstitialAd = new k(mainActive);
            mInterstitialAd.a(interstitialListener);
            mInterstitialAd.a(adPlacementID);
        }
        mInterstitialAd.a(new e_2.a().a());
    }

    public static void showScreenAD(final String adPlacementID) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobHelper.getInstance().showInterstitial(adPlacementID);
            }
        });
    }


    /**
     * Set to null after a load failure, a show failure or a close, so the next ShowVideo builds a
     * new object.
     */
    private b rewardedAd = null;
    private String rewardAdKey = null;
    /**
     * Reset at the start of each ShowVideo and set only by the reward callback, so it reports
     * whether the current video earned its reward.
     */
    private boolean videoReward = false;
    
    /**
     * On failure reports 1 to the script and drops the object; on success passes the activity and
     * rewardCallback to the loaded object's a(...).
     */
    d rewardLoadCallback = new d(){
        @Override
        public void a(l error) {
            Log.d("rewardad", "onRewardedAdFailedToLoad: ");
            AppActivity.evalString("cc.tgi.showVideoResult(1)");
            rewardedAd = null;
        }
        @Override
        public void a() {
            Log.d("rewardad", "onRewardedAdLoaded: ");
            rewardedAd.a(mainActive, rewardCallback);
        }

    };
    /**
     * The close callback reports 0 only if the reward callback already ran for this video,
     * otherwise 2; a show failure reports 1.
     */
    c rewardCallback = new c() {
        @Override
        public void a() {
            Log.d("rewardad", "onRewardedAdOpened: ");
        }
        @Override
        public void a(a_2 adError) {
            Log.d("rewardad", "onRewardedAdFailedToShow: ");
            AppActivity.evalString("cc.tgi.showVideoResult(1)");
            rewardedAd = null;
        }
        @Override
        public void b() {
            Log.d("rewardad", "onRewardedAdClosed: ");
            rewardedAd = null;
            AppActivity.evalString(videoReward?"cc.tgi.showVideoResult(0)":"cc.tgi.showVideoResult(2)");
        }
        @Override
        public void a(a reward) {
            Log.d("rewardad", "onUserEarnedReward: ");
            videoReward = true;
        }
    };


    /**
     * Only creates the object for the ID without calling a(...) on it, so InitVideoAD can prepare
     * an ID ahead of ShowVideoAD.
     */
    private void InitVideo(String adPlacementID) {
        if (rewardedAd == null || !rewardAdKey.equals(adPlacementID)) {
            rewardAdKey = adPlacementID;
            rewardedAd = new b(mainActive, adPlacementID);
        }
    }
    /**
     * For example, ShowVideo("R") clears the reward flag, makes sure an object for "R" exists via
     * InitVideo, then calls a(...) with rewardLoadCallback, whose outcome drives rewardCallback.
     */
    private void ShowVideo(String adPlacementID) {
        videoReward = false;
        InitVideo(adPlacementID);
        rewardedAd.a(new e_2.a().a(), rewardLoadCallback);
    }


    public static void InitVideoAD(final String adPlacementID) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobHelper.getInstance().InitVideo(adPlacementID);
            }
        });
    }
    public static void ShowVideoAD(final String adPlacementID) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdMobHelper.getInstance().ShowVideo(adPlacementID);
            }
        });
    }


    /**
     * Creates the instance on first use; this check has no locking.
     */
    public static AdMobHelper getInstance() {
        if (mInstace == null) {
            mInstace = new AdMobHelper();
        }
        return mInstace;
    }
}
