/*
 * Nothing is asserted: the printed output is the record. Steps share the activity field and the
 * toast count, so they must run in this order. The intent returned by the Login step is the one
 * the next step answers with an account, which makes the later leaderboard step run signed in.
 */
package org.tg.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the activity that the manifest's launcher intent names and plays the game script's part,
 * calling the helpers' public static entry points as the script would. Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Set by the first step; step() reads it, so no step may run before the launch.
     */
    private Activity activity;
    /**
     * How many toasts have been printed so far, so each step prints only a toast it caused: a
     * count going from 1 to 2 prints the second toast.
     */
    private int toastsSeen = 0;

    @Test
    public void play() throws Exception {
        // Sends Android log lines, including what the script hears, to standard output beside the
        // step lines.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved from the intent rather than named, so the walk follows whatever
        // the manifest launches.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        step("start " + launcher.getName() + " in " + context.getPackageName(),
                () -> activity = Robolectric.buildActivity(launcher, launch).setup().get());

        step("showBannerAD", () -> AdMobHelper.showBannerAD("ca-app-pub-banner"));
        step("showScreenAD", () -> AdMobHelper.showScreenAD("ca-app-pub-interstitial"));
        step("InitVideoAD, ShowVideoAD", () -> {
            AdMobHelper.InitVideoAD("ca-app-pub-rewarded");
            AdMobHelper.ShowVideoAD("ca-app-pub-rewarded");
        });

        // The Login step returns the started sign-in intent; if it were null, the next step would
        // throw.
        ShadowActivity.IntentForResult signIn = step("Login", () -> GooglePlayHelper.Login());
        step("the sign-in screen answers player-1", () -> shadowOf(activity).receiveResult(
                signIn.intent, Activity.RESULT_OK, new Intent().putExtra("accountId", "player-1")));
        step("UploadScore 1200, ShowLeaderboard", () -> {
            GooglePlayHelper.UploadScore("leaderboard_best", 1200);
            GooglePlayHelper.ShowLeaderboard("leaderboard_best");
        });
        step("onEvent", () -> GooglePlayHelper.onEvent("level.complete", "win", "level_3", 3));

        step("ReqProductInfo", () -> IAPHelper.ReqProductInfo("[\"coins_100\",\"no_ads\"]"));
        step("StartIAP (the billing stand-in answers unpaid: the game hears nothing)", () -> IAPHelper.StartIAP("coins_100"));
    }

    /** Plays a step, lets the main looper run, then prints the toast and the screen that it gave. */
    private ShadowActivity.IntentForResult step(String name, Runnable calls) {
        System.out.println("== " + name);
        calls.run();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivityForResult consumes the entry, so each started screen is printed
        // once.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            System.out.println("   screen for result " + started.requestCode + ": " + started.intent + " " + started.intent.getExtras());
        }
        return started;
    }
}
