/*
 * Hosts the game engine and, once the engine's own creation has run, starts the ad, Google Play
 * and billing helpers with this activity and analytics with the application. Resume goes on to
 * billing and activity results to Google Play, and the static evalString lets any thread queue a
 * script line to run on the engine's GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.tg.javascript.AdMobHelper;
import org.tg.javascript.GooglePlayHelper;
import org.tg.javascript.IAPHelper;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate; evalString needs an activity created first.
     */
    private static AppActivity mainActive = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActive = this;
        AdMobHelper.getInstance().init(this);
        GooglePlayHelper.getInstance().init(this);
        IAPHelper.getInstance().init(this);
        GooglePlayHelper.initAnalytics(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        IAPHelper.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GooglePlayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void evalString(final String js) {
        mainActive.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}
