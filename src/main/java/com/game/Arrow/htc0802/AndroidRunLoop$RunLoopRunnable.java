package com.game.Arrow.htc0802;

public class AndroidRunLoop$RunLoopRunnable implements Runnable {
    long mCBAddr = 0;

    public AndroidRunLoop$RunLoopRunnable(long cbAddr) {
        this.mCBAddr = cbAddr;
    }

    @Override
    public void run() {
        // Records whichever thread first runs one of these. When queued via queueEvent, that is
        // the GL thread.
        if (AndroidRunLoop.mGLThreadid < 0) {
            AndroidRunLoop.mGLThreadid = Thread.currentThread().getId();
        }
        AndroidRunLoop.onSchedule(mCBAddr);
    }
}
