/*
 * Checks that SafeService's onStartCommand, onBind and onUnbind fall back to fixed answers when
 * their *Safe method throws: START_NOT_STICKY, null and false.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvinor.eijm.vlvgxq.lib.proxy.ext.LibServiceBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeServiceTest {

    public static class ThrowingService extends LibServiceBase {
        @Override
        public int onStartCommandSafe(Intent intent, int flags, int startId) {
            throw new IllegalStateException("start");
        }

        @Override
        public IBinder onBindSafe(Intent intent) {
            throw new IllegalStateException("bind");
        }

        @Override
        public boolean onUnbindSafe(Intent intent) {
            throw new IllegalStateException("unbind");
        }
    }

    @Test
    public void throwingCallbacksGiveTheirSafeAnswers() {
        // Only create is driven; the three callbacks are then called directly, as the system would
        // call them.
        ThrowingService service = Robolectric.buildService(ThrowingService.class).create().get();
        Intent intent = new Intent();

        // Each call must return its fallback instead of passing the exception on.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        assertNull(service.onBind(intent));
        assertFalse(service.onUnbind(intent));
    }
}
