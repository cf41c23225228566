/*
 * Connects the game to Google sign-in, leaderboards and Firebase analytics for the AppActivity.
 * Static entry points post to the UI thread and call into the lazily created singleton, so init
 * must first store the activity and fetch the FirebaseAnalytics instance. Login takes the account
 * from the client's b() task when a.a(mainActive) already returns an account; otherwise it starts
 * a sign-in activity under request code 9001, whose result the activity must pass to
 * onActivityResult. Both paths report to the script side through app.channel.onLogin, with 1 and
 * the escaped value of the account's a() on success; onActivityResult reports 0 with an empty
 * string on failure.
 */
package org.tg.javascript;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.analytics.a_2;
import com.google.android.gms.analytics.c;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a;
import com.google.android.gms.common.api.b;
import com.google.android.gms.e.e;
import com.google.android.gms.e.h;
import com.google.android.gms.games.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.AppActivity;

public class GooglePlayHelper {

    static private GooglePlayHelper mInstace = null;
    static private AppActivity mainActive = null;


    /**
     * Also fills the static mFirebaseAnalytics that onEvent uses, so events sent before init have
     * no analytics instance to use.
     */
    public void init(AppActivity theActive) {
        mainActive = theActive;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActive);
    }


    public static void Login(){
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GooglePlayHelper.getInstance().loginGameCenter();
            }
        });
    }

    public static void ShowLeaderboard(final String leaderboardId) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GooglePlayHelper.getInstance().showLeaderboard(leaderboardId);
            }
        });
    }

    public static void UploadScore(final String leaderboardId,final int score) {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GooglePlayHelper.getInstance().uploadScore(leaderboardId,score);
            }
        });
    }


    /**
     * Builds its client from GoogleSignInOptions.g rather than the options built in
     * loginGameCenter; 9001 is the request code that onActivityResult matches.
     */
    private void startSignInIntent() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.auth.api.signin.c signInClient =
                        a.a(mainActive,
                                GoogleSignInOptions.g);
                Intent intent = signInClient.a();
                mainActive.startActivityForResult(intent, 9001);
            }
        });
    }

    /**
     * When an account is already stored, waits for the client's b() task; if reading that task
     * throws b, it falls back to the interactive sign-in activity.
     */
    public void loginGameCenter(){
        GoogleSignInOptions signInOption = new GoogleSignInOptions.a(
                GoogleSignInOptions.g).c();

        com.google.android.gms.auth.api.signin.c googleSignInClient = a.a(mainActive, signInOption);


        if (!isSignedIn()) {
            startSignInIntent();
        }else{
            h<GoogleSignInAccount> task = googleSignInClient.b();
            task.a(mainActive, new com.google.android.gms.e.c<GoogleSignInAccount>() {
                @Override
                public void a(h<GoogleSignInAccount> task) {
                    try {
                        GoogleSignInAccount signInAccount = task.a(b.class);
                        // The account value is embedded inside single quotes in evaluated script,
                        // so it is escaped first; an unescaped quote would end the string literal
                        // early.
                        String jsbk = String.format("app.channel.onLogin(1,'%s')", escapeJsString(signInAccount.a()));
                        AppActivity.evalString(jsbk);
                        mainActive.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast hints = Toast.makeText(mainActive, "GooglePlay login success!", Toast.LENGTH_SHORT);
                                hints.setGravity(Gravity.CENTER, 0, 0);
                                hints.show();
                            }
                        });
                    } catch (b e) {
                        startSignInIntent();
                    }
                }
            });
        }


    }
    /**
     * Signed in means a.a(mainActive) returns a non-null account; showLeaderboard and uploadScore
     * both check this first.
     */
    private boolean isSignedIn() {
        return a.a(mainActive) != null;
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    // Other control characters, the two characters JavaScript treats as line
                    // terminators, and angle brackets are written as four-digit hex escapes.
                    if (ch < 0x20 || ch == '\u2028' || ch == '\u2029' || ch == '<' || ch == '>') {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }


    /**
     * Without a stored account only a toast is shown; otherwise the leaderboard Intent delivered
     * to the callback is started with request code 9004, which onActivityResult does not handle.
     */
    public void showLeaderboard(String leaderboardId){
        // Show Leaderboard
        if (!isSignedIn()) {
            mainActive.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast hints = Toast.makeText(mainActive, "GooglePlay is not login!", Toast.LENGTH_SHORT);
                    hints.setGravity(Gravity.CENTER, 0, 0);
                    hints.show();
                }
            });
            return;
        }
        c_2.a(mainActive, a.a(mainActive)).a(leaderboardId).a(new e<Intent>() {
            @Override
            public void a(Intent intent) {
                mainActive.startActivityForResult(intent, 9004);
            }
        });
    }


    /**
     * Returns without any report when no account is stored, so scores sent before login are
     * dropped.
     */
    public void uploadScore(String leaderboardId,int score){
        // Submit score
        if (!isSignedIn()) {
            return;
        }
        c_2.a(mainActive, a.a(mainActive)).a(leaderboardId,score);
    }

    /**
     * Only request code 9001 is handled; reading the task either yields the account and reports
     * success, or throws b and reports 0 with an empty string plus a failure toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The signed in account is stored in the result.
        if (requestCode == 9001) {
            h<GoogleSignInAccount> task = a.a(intent);
            try {
                GoogleSignInAccount signInAccount = task.a(b.class);
                String jsbk = String.format("app.channel.onLogin(1,'%s')", escapeJsString(signInAccount.a()));
                AppActivity.evalString(jsbk);
                mainActive.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast hints = Toast.makeText(mainActive, "GooglePlay login success!", Toast.LENGTH_SHORT);
                        hints.setGravity(Gravity.CENTER, 0, 0);
                        hints.show();
                    }
                });
            } catch (b apiException) {
                AppActivity.evalString("app.channel.onLogin(0,'')");
                mainActive.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast hints = Toast.makeText(mainActive, "GooglePlay login failed!", Toast.LENGTH_SHORT);
                        hints.setGravity(Gravity.CENTER, 0, 0);
                        hints.show();
                    }
                });
            }
        }

    }


    private static c sTracker;

    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The event name is the category with dots replaced by underscores, e.g. "level.start" becomes
     * "level_start"; action, label and value go into the bundle under those keys.
     */
    public static void onEvent(String category, String action, String label, int value) {
        String logMessage = String.format("%s:%s:%s:%d", category, action, label,value);
        Log.d("onEvent", logMessage);

        String event =  category.replace('.','_');

        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        bundle.putInt("value", value);

        mFirebaseAnalytics.a(event, bundle);
    }

    /**
     * Static and separate from init; it needs only the Application and stores the resulting
     * tracker in sTracker.
     */
    public static void initAnalytics(Application theApplication) {
        sTracker = a_2.a(theApplication).a("YOUR_TRACKING_ID");
        sTracker.a("MainAppActivity");
    }

    /**
     * Lazily creates the instance on first call, with no locking.
     */
    public static GooglePlayHelper getInstance() {
        if (mInstace == null) {
            mInstace = new GooglePlayHelper();
        }
        return mInstace;
    }
}
