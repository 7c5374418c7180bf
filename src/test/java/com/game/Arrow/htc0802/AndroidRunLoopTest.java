/*
 * Plays the engine's side against AndroidRunLoop in a launched game. A zero-delay post on the main
 * handler ends up on the GL thread, while a delayed post waits on the main looper. A new handler
 * gets its own LooperThread, which runs until exitLoop. The await helper queues a marker after
 * work already queued, so reaching the marker means the earlier posts were handled.
 */
package com.game.Arrow.htc0802;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.game.Arrow.htc0802.engine.platform.thread.looper.LooperThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the native engine: calls AndroidRunLoop as JNI does, in the launched game.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidRunLoopTest {
    private BaseGameActivity activity;

    @Before
    public void launchGame() throws Exception {
        activity = LaunchTest.launch();
    }

    /** Runs r where the given queue runs, after what is queued there, and waits for it. */
    static void await(java.util.function.Consumer<Runnable> queue, Runnable r) throws InterruptedException {
        // The latch trips once r has run. The 5-second limit makes a stuck queue fail the test
        // instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        queue.accept(() -> { r.run(); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void zeroDelayPostOnTheMainHandlerRunsOnTheGLThread() throws Exception {
        AndroidRunLoop.mGLThreadid = -1; // as in a new process
        Handler main = AndroidRunLoop.getMainHandler();
        AndroidRunLoop.postMessage(main, 0, 1L);
        long[] glThread = new long[1];
        // The marker runs on the GL thread after the post, so its thread id is the one the post
        // should have recorded.
        await(activity.mGLView::queueEvent, () -> glThread[0] = Thread.currentThread().getId());

        // getThreadID of the main handler then reports the GL thread, which differs from the main
        // thread.
        assertEquals(glThread[0], AndroidRunLoop.getThreadID(main));
        assertNotEquals(AndroidRunLoop.getMainThreadID(), glThread[0]);
    }

    @Test
    public void delayedPostOnTheMainHandlerWaitsOnTheMainLooper() {
        Handler main = AndroidRunLoop.getMainHandler();
        AndroidRunLoop.postMessage(main, 100, 2L);
        assertSame(Looper.getMainLooper(), main.getLooper());

        // Robolectric's clock is virtual: at 99 ms the 100 ms message is still queued, and at 100
        // ms it has been handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertTrue(main.hasMessages(AndroidRunLoop.RunLoopMsg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(main.hasMessages(AndroidRunLoop.RunLoopMsg));
    }

    @Test
    public void newHandlerRunsItsOwnLoopUntilExitLoop() throws Exception {
        Handler main = AndroidRunLoop.getMainHandler();
        // createNewHander starts a LooperThread, and getThreadID reports that thread's id.
        Handler worker = AndroidRunLoop.createNewHander();
        Thread thread = worker.getLooper().getThread();
        assertTrue(thread instanceof LooperThread);
        assertEquals(thread.getId(), AndroidRunLoop.getThreadID(worker));
        // getCurrentHandler answers per calling thread: the main handler on the test thread, and
        // the worker handler inside the worker.
        assertSame(main, AndroidRunLoop.getCurrentHandler());
        Handler[] current = new Handler[1];
        await(worker::post, () -> current[0] = AndroidRunLoop.getCurrentHandler());
        assertSame(worker, current[0]);

        // A 0 ms post is handled before the marker. A 50 ms post stays pending until the test
        // advances the shared clock by 50 ms through the main looper, after which the worker
        // handles it.
        AndroidRunLoop.postMessage(worker, 0, 3L);
        await(worker::post, () -> { });
        assertFalse(worker.hasMessages(AndroidRunLoop.RunLoopMsg));
        AndroidRunLoop.postMessage(worker, 50, 4L);
        await(worker::post, () -> { });
        assertTrue(worker.hasMessages(AndroidRunLoop.RunLoopMsg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        await(worker::post, () -> { });
        assertFalse(worker.hasMessages(AndroidRunLoop.RunLoopMsg));

        // exitLoop ends the worker's loop, so its thread finishes.
        AndroidRunLoop.exitLoop(worker);
        thread.join(5000);
        assertFalse(thread.isAlive());
        // exitLoop on the main handler leaves the main looper working: a later post still runs.
        AndroidRunLoop.exitLoop(main);
        boolean[] ran = new boolean[1];
        main.post(() -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
