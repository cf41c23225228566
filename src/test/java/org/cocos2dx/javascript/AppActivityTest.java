/*
 * Starts the app the way the launcher would and checks three things: the launch intent names
 * AppActivity, the activity runs in the org.tg.javascript package, and a line passed to evalString
 * shows up in the log under the tag CocosJS.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsAppActivityAndItsLinesReachTheEngine() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so onCreate has stored it
        // for evalString.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertEquals("org.tg.javascript", activity.getPackageName());

        AppActivity.evalString("cc.tgi.hello()");
        assertTrue(ShadowLog.getLogsForTag("CocosJS").stream().anyMatch(item -> item.msg.equals("cc.tgi.hello()")));
    }
}
