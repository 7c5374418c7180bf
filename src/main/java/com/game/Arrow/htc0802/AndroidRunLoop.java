/*
 * Bridges native scheduling onto Android threads: postMessage hands a native callback address to a
 * target handler, and the callback later runs through onSchedule. Zero-delay posts to the main
 * handler go to the GL thread through the bound GLSurfaceView as a RunLoopRunnable. Every other
 * post becomes a delayed message carrying the address. Statics hold the shared state: the main
 * handler, the bound view and the GL thread id. bindGLView must come before any zero-delay post to
 * the main handler, since that path uses mGLSurfaceView directly.
 */
package com.game.Arrow.htc0802;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.Arrow.htc0802.engine.platform.thread.looper.LooperThread;
import com.game.Arrow.htc0802.engine.platform.thread.looper.MainLooperHandler;

public class AndroidRunLoop {
    static final int RunLoopMsg = 0xff;
    /**
     * Stays -1 until the first RunLoopRunnable runs on the GL thread, so getThreadID on the main
     * handler returns -1 before then.
     */
    static long mGLThreadid = -1;
    static Handler mMainHandler = new MainLooperHandler(Looper.getMainLooper());
    public static GLSurfaceView mGLSurfaceView = null;

    public static native void onSchedule(long cbAddr);

    public static void bindGLView(GLSurfaceView view) {
        mGLSurfaceView = view;
    }

    public static Handler createNewHander() {
        LooperThread t = new LooperThread();
        t.start();
        // Wait until the new thread has created its handler.
        while (t.handler == null) {
            // An interrupt is only logged and polling goes on, so this returns only once the new
            // thread has set its handler.
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return t.handler;
    }

    static void exitLoop(Handler handler) {
        // The main looper is never quit; only loopers of worker threads get stopped.
        if (handler != mMainHandler) {
            handler.getLooper().quit();
        }
    }

    public static Handler getCurrentHandler() {
        Thread currentThread = Thread.currentThread();
        Handler handler = null;
        if (currentThread instanceof LooperThread) {
            handler = ((LooperThread) currentThread).handler;
        }
        else {
            handler = mMainHandler;
        }
        return handler;
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }

    static long getMainThreadID() {
        return Looper.getMainLooper().getThread().getId();
    }

    static long getThreadID(Handler handler) {
        // The main handler reports the GL thread's id because its zero-delay work runs there
        // through queueEvent.
        if (handler == mMainHandler) {
            return mGLThreadid;
        }
        return handler.getLooper().getThread().getId();
    }

    static long getThreadId() {
        return Thread.currentThread().getId();
    }

    public static  void postMessage(Handler handler, int dt, long cbAddr) {
        if (handler == mMainHandler) {
            // A zero delay skips the handler and queues straight onto the GL thread; a delay such
            // as 16 sends a RunLoopMsg message whose obj is cbAddr, due 16 ms later.
            if (dt == 0) {
                mGLSurfaceView.queueEvent(new RunLoopRunnable(cbAddr));
                return;
            }
            Message msg = handler.obtainMessage(RunLoopMsg, cbAddr);
            handler.sendMessageDelayed(msg, dt);
        }
        else {
            Message msg = handler.obtainMessage(RunLoopMsg, cbAddr);
            handler.sendMessageDelayed(msg, dt);
        }
    }

    public static class RunLoopRunnable implements Runnable {
        long mCBAddr = 0;

        public RunLoopRunnable(long cbAddr) {
            this.mCBAddr = cbAddr;
        }

        @Override
        public void run() {
            // The first run records its thread as the GL thread; later runs see a non-negative id
            // and leave it unchanged.
            if (AndroidRunLoop.mGLThreadid < 0) {
                AndroidRunLoop.mGLThreadid = Thread.currentThread().getId();
            }
            AndroidRunLoop.onSchedule(mCBAddr);
        }
    }

}
