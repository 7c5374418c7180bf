/*
 * Checks that SafeActivity's framework callbacks reach their *Safe counterparts and swallow
 * whatever those throw. ThrowingScreen throws from each one after recording its name. The tests
 * confirm that the lifecycle keeps going, that each callback ran in the expected order, and that
 * every input handler then reports false.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenvinor.eijm.vlvgxq.lib.proxy.ext.LibActivityBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {

    /** A plug-in screen whose every *Safe method throws, after its super call. */
    public static class ThrowingScreen extends LibActivityBase {
        /**
         * Callback names in the order they ran; both tests compare against this list.
         */
        final List<String> ran = new ArrayList<>();

        /**
         * Declared boolean so the input overrides can return it, though it never returns normally.
         */
        private boolean fail(String callback) {
            ran.add(callback);
            throw new IllegalStateException(callback);
        }

        /**
         * Each lifecycle override calls super first, so the base work is done before the throw.
         */
        @Override public void onCreateSafe(Bundle state) { super.onCreateSafe(state); fail("create"); }
        @Override public void onStartSafe() { super.onStartSafe(); fail("start"); }
        @Override public void onPostCreateSafe(Bundle state) { super.onPostCreateSafe(state); fail("postCreate"); }
        @Override public void onResumeSafe() { super.onResumeSafe(); fail("resume"); }
        /**
         * newIntent and activityResult skip super and throw at once.
         */
        @Override public void onNewIntentSafe(Intent intent) { fail("newIntent"); }
        @Override public void onActivityResultSafe(int request, int result, Intent data) { fail("activityResult"); }
        @Override public void onConfigurationChangedSafe(Configuration config) { super.onConfigurationChangedSafe(config); fail("configurationChanged"); }
        @Override public void onPauseSafe() { super.onPauseSafe(); fail("pause"); }
        @Override public void onStopSafe() { super.onStopSafe(); fail("stop"); }
        @Override public void onRestartSafe() { super.onRestartSafe(); fail("restart"); }
        @Override public void onDestroySafe() { super.onDestroySafe(); fail("destroy"); }
        @Override public boolean onKeyDownSafe(int keyCode, KeyEvent event) { return fail("keyDown"); }
        @Override public boolean onKeyUpSafe(int keyCode, KeyEvent event) { return fail("keyUp"); }
        @Override public boolean onKeyLongPressSafe(int keyCode, KeyEvent event) { return fail("keyLongPress"); }
        @Override public boolean onKeyMultipleSafe(int keyCode, int count, KeyEvent event) { return fail("keyMultiple"); }
        @Override public boolean onTouchEventSafe(MotionEvent event) { return fail("touch"); }
        @Override public boolean onTrackballEventSafe(MotionEvent event) { return fail("trackball"); }
    }

    @Test
    public void lifecycleCallbacksSwallowWhatTheirSafeMethodsThrow() {
        ActivityController<ThrowingScreen> controller = Robolectric.buildActivity(ThrowingScreen.class).setup();
        ThrowingScreen screen = controller.get();
        // After setup the activity is finishing, yet the callbacks below still reach their *Safe
        // methods.
        assertTrue(screen.isFinishing());

        controller.newIntent(new Intent());
        screen.onActivityResult(1, 0, null);
        screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
        // restart is followed by a second start, which is why "start" appears twice in the
        // expected list.
        controller.pause().stop().restart().destroy();

        assertEquals(List.of("create", "start", "postCreate", "resume", "newIntent", "activityResult",
                "configurationChanged", "pause", "stop", "restart", "start", "destroy"), screen.ran);
    }

    @Test
    public void throwingInputHandlersReportNotHandled() {
        ThrowingScreen screen = Robolectric.buildActivity(ThrowingScreen.class).setup().get();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);

        // Every handler throws, and the guard turns each throw into false, meaning not handled.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_ENTER, key));
        assertFalse(screen.onKeyUp(KeyEvent.KEYCODE_ENTER, key));
        assertFalse(screen.onKeyLongPress(KeyEvent.KEYCODE_ENTER, key));
        assertFalse(screen.onKeyMultiple(KeyEvent.KEYCODE_ENTER, 2, key));
        assertFalse(screen.onTouchEvent(motion));
        assertFalse(screen.onTrackballEvent(motion));
        // subList(4, ...) skips create, start, postCreate and resume, which setup recorded.
        assertEquals(List.of("keyDown", "keyUp", "keyLongPress", "keyMultiple", "touch", "trackball"),
                screen.ran.subList(4, screen.ran.size()));
    }
}
