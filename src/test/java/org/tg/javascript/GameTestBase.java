package org.tg.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each test is a fresh start of the game: the helpers' singletons are dropped, then AppActivity starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    @Before
    public void startGame() throws Exception {
        dropHelpers();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    protected static void dropHelpers() throws Exception {
        for (Class<?> helper : new Class<?>[] {AdMobHelper.class, GooglePlayHelper.class, IAPHelper.class}) {
            Field instance = helper.getDeclaredField("mInstace");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The lines the game's script has heard, or what a library logged under a tag. */
    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
