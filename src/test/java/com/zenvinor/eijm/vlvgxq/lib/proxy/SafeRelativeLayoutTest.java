/*
 * Checks that SafeRelativeLayout catches an exception a child throws during touch dispatch and
 * reports the touch as not handled.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeRelativeLayoutTest {

    @Test
    public void aChildThrowingDuringTouchGivesFalse() {
        SafeRelativeLayout layout = new SafeRelativeLayout(RuntimeEnvironment.getApplication());
        boolean[] touched = new boolean[1];
        View child = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                touched[0] = true;
                throw new IllegalStateException("touch");
            }
        };
        // Parent and child both span 0 to 10, so the touch at (5,5) is routed to the child.
        layout.addView(child);
        layout.layout(0, 0, 10, 10);
        child.layout(0, 0, 10, 10);

        // false comes back in place of the exception, and touched proves that the child was
        // reached.
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(touched[0]);
    }
}
