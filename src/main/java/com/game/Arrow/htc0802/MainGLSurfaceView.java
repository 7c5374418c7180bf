package com.game.Arrow.htc0802;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. Its GL thread, started by start(), runs queued events and zero-delay posts.
 */
public class MainGLSurfaceView extends GLSurfaceView {

    public MainGLSurfaceView(Context context) {
        super(context);
    }

    public void start() {
        // setRenderer starts the GL thread. A GLSurfaceView accepts it only once, so start() must
        // not be called twice.
        setRenderer(new FrameRenderer());
    }

    public void onDestroy() {
        // This only pauses the GL thread.
        onPause();
    }

    /**
     * The engine draws from its own callbacks; each frame here only holds to AndroidHelper.mGameFps.
     */
    static class FrameRenderer implements GLSurfaceView.Renderer {
        /**
         * Zero makes the first frame's elapsed time huge, so the first frame never sleeps.
         */
        private long mLastFrame = 0;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // The frame budget minus the time since the last frame, using integer ms. At mGameFps
            // 30 the budget is 33, and 20 ms elapsed gives a 13 ms sleep. An mGameFps of 0 throws
            // ArithmeticException.
            long wait = 1000 / AndroidHelper.mGameFps - (SystemClock.uptimeMillis() - mLastFrame);
            if (wait > 0) {
                AndroidHelper.sleep(wait);
            }
            // Stamped after the sleep, so the next frame's wait counts from here.
            mLastFrame = SystemClock.uptimeMillis();
        }
    }
}
