/*
 * Drives the ad helper's static entry points from a freshly started game and checks the results on
 * screen and in the log. Ad loads and shows answer on the main looper, so each check idles it
 * first unless the step is meant to act at once.
 */
package org.tg.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class AdMobHelperTest extends GameTestBase {
    /**
     * Takes the banner to be the last child of the content frame; with no child, getChildAt(-1)
     * gives null.
     */
    private View banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startInitialisesAds() throws Exception {
        // Reads the singleton's private inited flag by reflection, after startGame has idled the
        // looper.
        Field inited = AdMobHelper.class.getDeclaredField("inited");
        inited.setAccessible(true);
        assertTrue((Boolean) inited.get(AdMobHelper.getInstance()));
    }

    @Test
    public void bannerShowsAtTheBottomAndIsReplacedByAnotherUnit() {
        AdMobHelper.showBannerAD("banner-1");
        idle();
        View first = banner();
        assertEquals("banner-1", first.getContentDescription());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        assertTrue(log("Banner").contains("onAdLoaded: "));

        // With an empty unit id, the shown banner must be removed and a new one added, whose load
        // fails with code 1.
        AdMobHelper.showBannerAD("");
        idle();
        assertNull(first.getParent());
        assertEquals("", banner().getContentDescription());
        assertTrue(log("Banner").containsAll(List.of("onAdFailedToLoad code: 1",
                "onAdFailedToLoad message: Invalid request: empty ad unit id",
                "onAdFailedToLoad domain: com.google.android.gms.ads")));
    }

    @Test
    public void hiddenBannerShowsAgain() {
        AdMobHelper.showBannerAD("banner-1");
        // Checked without idling, so hiding and showing again must change visibility at once.
        AdMobHelper.hideBannerAD();
        assertEquals(View.GONE, banner().getVisibility());
        AdMobHelper.showBannerAD("banner-1");
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void interstitialShowsOnceLoadedEachTime() {
        AdMobHelper.showScreenAD("interstitial-1");
        idle();
        AdMobHelper.showScreenAD("interstitial-1");
        idle();
        AdMobHelper.showScreenAD("");
        idle();
        List<String> log = log("InterstitialAd");
        // Each load of the unit is shown once, so opened and closed follow each loaded line; the
        // empty id's failure comes after these six lines.
        assertEquals(List.of("onAdLoaded: ", "onAdOpened: ", "onAdClosed: ", "onAdLoaded: ", "onAdOpened: ", "onAdClosed: "),
                log.subList(0, 6));
        assertTrue(log.contains("onAdFailedToLoad code: 1"));
    }

    @Test
    public void rewardedVideoRewardsOrFailsToLoad() {
        AdMobHelper.InitVideoAD("video-1");
        AdMobHelper.ShowVideoAD("video-1");
        idle();
        AdMobHelper.ShowVideoAD("");
        idle();
        AdMobHelper.ShowVideoAD("video-1");
        idle();
        assertEquals(List.of("cc.tgi.showVideoResult(0)", "cc.tgi.showVideoResult(1)", "cc.tgi.showVideoResult(0)"),
                log("CocosJS"));
    }
}
