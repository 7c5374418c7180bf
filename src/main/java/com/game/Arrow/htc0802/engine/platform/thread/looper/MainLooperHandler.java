package com.game.Arrow.htc0802.engine.platform.thread.looper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.Arrow.htc0802.AndroidRunLoop;

/**
 * Hands each posted callback address (msg.obj, a Long) to the engine on this looper's thread.
 */
public class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is taken as a scheduled callback, whatever its what. An obj that is not a
        // Long throws ClassCastException here.
        AndroidRunLoop.onSchedule((Long) msg.obj);
    }
}
