package com.game.Arrow.htc0802.engine.platform.thread.looper;

import android.os.Handler;
import android.os.Looper;

/**
 * A worker thread with its own Looper; it loops until AndroidRunLoop.exitLoop quits it.
 */
public class LooperThread extends Thread {
    /**
     * Set once the Looper is prepared; read from other threads.
     */
    public volatile Handler handler = null;

    @Override
    public void run() {
        Looper.prepare();
        // Created only after prepare, so the handler is bound to this thread's Looper. Until then
        // the field is null.
        handler = new MainLooperHandler(Looper.myLooper());
        // Blocks until the Looper is quit.
        Looper.loop();
    }
}
