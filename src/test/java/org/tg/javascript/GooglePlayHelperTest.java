/*
 * Tests Google Play sign-in, leaderboards, event logging and start-up analytics from a freshly
 * started game. The sign-in screen is played by answering the activity result the helper asked
 * for, and the outcome is read from script lines, toasts and started activities.
 */
package org.tg.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GooglePlayHelperTest extends GameTestBase {
    /** Login, and the sign-in screen answers with this account id (null: cancelled). */
    private void login(String accountId) {
        GooglePlayHelper.Login();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult delivers the answer through AppActivity.onActivityResult, which hands it
        // to the helper with this request code.
        assertEquals(9001, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                accountId == null ? null : new Intent().putExtra("accountId", accountId));
        idle();
    }

    @Test
    public void loginAnswersTheGameThroughTheSignInScreen() {
        login(null);
        assertEquals(List.of("app.channel.onLogin(0,'')"), log("CocosJS"));
        assertTrue(ShadowToast.showedToast("GooglePlay login failed!"));

        login("it's me");
        // The apostrophe is escaped with a backslash so the quoted script argument stays closed.
        assertEquals("app.channel.onLogin(1,'it\\'s me')", log("CocosJS").get(1));
        assertTrue(ShadowToast.showedToast("GooglePlay login success!"));
    }

    @Test
    public void loginOnceSignedInIsSilent() {
        login("player-1");
        GooglePlayHelper.Login();
        // Once signed in, Login starts no screen yet still answers the game with the account.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("app.channel.onLogin(1,'player-1')", "app.channel.onLogin(1,'player-1')"), log("CocosJS"));
    }

    @Test
    public void leaderboardNeedsLoginAndShowsTheBestUploadedScore() {
        GooglePlayHelper.UploadScore("best", 900);
        GooglePlayHelper.ShowLeaderboard("best");
        assertTrue(ShadowToast.showedToast("GooglePlay is not login!"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        login("player-1");
        GooglePlayHelper.UploadScore("best", 300);
        GooglePlayHelper.UploadScore("best", 200);
        GooglePlayHelper.ShowLeaderboard("best");
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals("best", board.intent.getStringExtra("leaderboardId"));
        // The 900 sent before login is not counted: the board gets 300, the higher of the two
        // later scores.
        assertEquals(300, board.intent.getLongExtra("score", -1));
    }

    @Test
    public void eventsReachFirebaseUnderTheCategory() {
        GooglePlayHelper.onEvent("level.complete", "win", "level_3", 3);
        // The dot in the category becomes an underscore in the event name: level.complete gives
        // level_complete.
        assertEquals(List.of("level_complete action=win label=level_3 value=3"), log("FirebaseAnalytics"));
    }

    @Test
    public void startLogsTheMainScreen() {
        // Starting the game alone logs this one screen view.
        assertEquals(List.of("YOUR_TRACKING_ID screen: MainAppActivity"), log("Analytics"));
    }
}
