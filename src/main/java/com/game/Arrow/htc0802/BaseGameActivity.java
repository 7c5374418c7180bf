/*
 * Hosts the game in a single GL view. onCreate builds the view, sets up the helpers, binds the
 * view to the run loop, shows it and starts it. Key and lifecycle events are all forwarded to that
 * view. onDestroy shuts the view and audio down and then ends the whole process.
 */
package com.game.Arrow.htc0802;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class BaseGameActivity extends Activity {

    // =========================================================
    // Fields
    // =========================================================

    public MainGLSurfaceView mGLView;

    protected LinearLayout mLayout = null;

    // =========================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGLView = new MainGLSurfaceView(this);

        AndroidHelper.init(this);

        // This comes before start(), so the run loop already has the view when the view begins
        // running.
        AndroidRunLoop.bindGLView(mGLView);

        AndroidAudioHelper.init(this);

        setContentView(this.mGLView);
        mGLView.start();
    }

    @Override
    protected void onDestroy() {
        
        mGLView.onDestroy();
        AndroidAudioHelper.Finalize();

        super.onDestroy();
        // Ending the process means static state, such as the run loop's fields, is never carried
        // over into a later activity.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mGLView.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mGLView.onKeyUp(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        // The view is paused before the activity and resumed after it, so the pause and resume
        // steps run in mirrored order.
        mGLView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
    }
    
    // =========================================================
    // Methods
    // =========================================================
    
    public void postEventInMain(Runnable r, long delayMills) {
        // postDelayed runs r on the UI thread, while queueEvent below runs r on the GL thread.
        mGLView.postDelayed(r, delayMills);
    }
    
    public void queueEvent(Runnable r) {
        mGLView.queueEvent(r);
    }

}
