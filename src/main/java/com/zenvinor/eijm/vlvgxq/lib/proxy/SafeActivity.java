/*
 * Activity base whose lifecycle and input overrides are final and forward to overridable *Safe
 * counterparts. By default each counterpart calls the matching Activity method. Any Throwable is
 * caught: void callbacks just return, and boolean event callbacks report false, meaning not
 * handled. onCreate alone reacts to a failure, by finishing the activity. Subclasses customize
 * behaviour only through the *Safe methods.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

// Lifecycle and input callbacks delegate to the *Safe methods and swallow anything they throw.
public abstract class SafeActivity extends Activity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The requestCode and resultCode pass through unchanged; a throw here drops the result
            // silently.
            onActivityResultSafe(requestCode, resultCode, data);
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides should call super so Activity's own result handling still runs.
     */
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        try {
            onConfigurationChangedSafe(newConfig);
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides should call super; the framework expects the Activity version to run for
     * configuration changes the activity handles itself.
     */
    public void onConfigurationChangedSafe(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        try {
            onCreateSafe(savedInstanceState);
        } catch (Throwable t) {
            // Closing the activity keeps a half-built screen from being shown after setup threw.
            finish();
        }
    }

    /**
     * Overrides must still reach super.onCreate, since the framework checks that the Activity
     * method ran once the wrapper returns.
     */
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void onDestroy() {
        try {
            onDestroySafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides should call super last, after releasing their own resources.
     */
    public void onDestroySafe() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A throwing handler reports the key as not handled, the same as an unconsumed key.
            return onKeyDownSafe(keyCode, event);
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * The default passes to Activity, which handles back-key tracking among other keys.
     */
    public boolean onKeyDownSafe(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            // Long-press handling follows the same rule: false on any throw.
            return onKeyLongPressSafe(keyCode, event);
        } catch (Throwable t) {
        }
        return false;
    }

    public boolean onKeyLongPressSafe(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            // repeatCount is passed through unchanged to the *Safe method.
            return onKeyMultipleSafe(keyCode, repeatCount, event);
        } catch (Throwable t) {
        }
        return false;
    }

    public boolean onKeyMultipleSafe(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Key-up handling follows the same rule: false on any throw.
            return onKeyUpSafe(keyCode, event);
        } catch (Throwable t) {
        }
        return false;
    }

    public boolean onKeyUpSafe(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        try {
            onNewIntentSafe(intent);
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides should call super so Activity's own intent handling still runs.
     */
    public void onNewIntentSafe(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected final void onPause() {
        try {
            onPauseSafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides must reach super.onPause, which the framework requires for each lifecycle step.
     */
    public void onPauseSafe() {
        super.onPause();
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        try {
            onPostCreateSafe(savedInstanceState);
        } catch (Throwable t) {
        }
    }

    /**
     * Runs after onStart and state restore; overrides should call super.
     */
    public void onPostCreateSafe(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected final void onRestart() {
        try {
            onRestartSafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides must reach super, like the other lifecycle *Safe methods.
     */
    public void onRestartSafe() {
        super.onRestart();
    }

    @Override
    protected final void onResume() {
        try {
            onResumeSafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides must reach super.onResume for the framework check to pass.
     */
    public void onResumeSafe() {
        super.onResume();
    }

    @Override
    protected final void onStart() {
        try {
            onStartSafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides must reach super.onStart for the framework check to pass.
     */
    public void onStartSafe() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        try {
            onStopSafe();
        } catch (Throwable t) {
        }
    }

    /**
     * Overrides must reach super.onStop for the framework check to pass.
     */
    public void onStopSafe() {
        super.onStop();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // Touches not consumed by any view arrive here; a throw reports them as not handled.
            return onTouchEventSafe(event);
        } catch (Throwable t) {
        }
        return false;
    }

    public boolean onTouchEventSafe(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        try {
            return onTrackballEventSafe(event);
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * The default passes to Activity; trackball events follow the same false-on-throw rule.
     */
    public boolean onTrackballEventSafe(MotionEvent event) {
        return super.onTrackballEvent(event);
    }
}
