/*
 * Service base that follows the same pattern as SafeActivity. Each final callback forwards to an
 * overridable *Safe method and catches any Throwable. Void callbacks return quietly; onBind falls
 * back to null, onUnbind to false and onStartCommand to START_NOT_STICKY, so the system does not
 * recreate the service for a start whose handler threw.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

// Service callbacks delegate to the *Safe methods and swallow anything they throw.
public abstract class SafeService extends Service {
    /**
     * Service's default onStartCommand calls onStart, which reaches onStartSafe through the final
     * wrapper below, so overriding either one sees each start.
     */
    public int onStartCommandSafe(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public IBinder onBindSafe(Intent intent) {
        // Binding yields no binder unless a subclass overrides this.
        return null;
    }

    public void onCreateSafe() {
        super.onCreate();
    }

    public void onStartSafe(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public void onConfigurationChangedSafe(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void onDestroySafe() {
        super.onDestroy();
    }

    public void onRebindSafe(Intent intent) {
        super.onRebind(intent);
    }

    public void onLowMemorySafe() {
        super.onLowMemory();
    }

    public boolean onUnbindSafe(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        try {
            return onBindSafe(intent);
        } catch (Throwable t) {
        }
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        try {
            onConfigurationChangedSafe(newConfig);
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onCreate() {
        try {
            onCreateSafe();
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            onDestroySafe();
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onLowMemory() {
        try {
            onLowMemorySafe();
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onRebind(Intent intent) {
        try {
            onRebindSafe(intent);
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        try {
            onStartSafe(intent, startId);
        } catch (Throwable t) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            return onStartCommandSafe(intent, flags, startId);
        } catch (Throwable t) {
        }
        // Not sticky: if the process is killed, this start is not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        try {
            return onUnbindSafe(intent);
        } catch (Throwable t) {
        }
        // false means onRebind will not be called for later binds.
        return false;
    }
}
