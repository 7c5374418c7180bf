/*
 * Checks on a launched game how BaseGameActivity forwards to its GL view and to the main looper.
 * Key events go to mGLView and its answer is returned, pause and resume reach whichever view
 * mGLView holds, postEventInMain runs after its delay on the main thread, and queueEvent runs on a
 * different thread. onDestroy must abandon the audio focus taken at launch and then exit the
 * process. A security manager turns that exit into an exception the test can catch.
 */
package com.game.Arrow.htc0802;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseGameActivityTest {
    private BaseGameActivity activity;

    @Before
    public void launchGame() throws Exception {
        activity = LaunchTest.launch();
    }

    @Test
    public void keysGoToTheGLViewAndItsAnswerComesBack() {
        // A click listener makes the view clickable, so ENTER fires the click on key up and both
        // key calls return true.
        boolean[] clicked = new boolean[1];
        activity.mGLView.setOnClickListener(v -> clicked[0] = true);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertTrue(clicked[0]);
        // The activity alone would take BACK; the view does not.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void pauseAndResumeReachTheGLView() {
        List<String> calls = new ArrayList<>();
        // Replaces mGLView with a recorder, so the activity must call through whatever the field
        // holds at pause and resume time.
        activity.mGLView = new MainGLSurfaceView(activity) {
            @Override
            public void onPause() {
                calls.add("pause");
                super.onPause();
            }

            @Override
            public void onResume() {
                calls.add("resume");
                super.onResume();
            }
        };
        activity.onPause();
        activity.onResume();

        assertEquals(List.of("pause", "resume"), calls);
    }

    @Test
    public void postEventInMainRunsOnTheMainThreadAfterItsDelay() {
        Thread[] ranOn = new Thread[1];
        activity.postEventInMain(() -> ranOn[0] = Thread.currentThread(), 100);

        // At 99 ms the 100 ms event has not run; at 100 ms it runs on the main looper's thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertSame(null, ranOn[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void queueEventRunsOnTheGLThread() throws Exception {
        Thread[] ranOn = new Thread[1];
        AndroidRunLoopTest.await(activity::queueEvent, () -> ranOn[0] = Thread.currentThread());

        // queueEvent hands the runnable to a thread other than the main one.
        assertNotEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    /**
     * A type of its own lets the test tell the exit check apart from any other SecurityException.
     */
    static class ExitCaught extends SecurityException {
    }

    @Test
    public void destroyGivesBackTheAudioFocusAndEndsTheProcess() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Captures the listener that launch passed to requestAudioFocus, so it can be compared
        // with the one abandoned.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // checkExit throws instead of letting System.exit end the JVM. The empty checkPermission
        // allows everything else, including removing this manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCaught();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onDestroy();
            // Reaching this line means onDestroy returned without calling System.exit.
            fail("the process did not end");
        } catch (ExitCaught expected) {
        } finally {
            // Cleared in finally so that later tests run without the manager.
            System.setSecurityManager(null);
        }
        // The listener abandoned must be the very one requested at launch.
        assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
