/*
 * RelativeLayout whose scroll, touch, attach, detach and visibility callbacks call the
 * RelativeLayout version inside a try that catches every Throwable. The two touch methods return
 * false, meaning not consumed, when one is thrown. All of these overrides are final except
 * dispatchTouchEvent, which subclasses may still override.
 */
package com.zenvinor.eijm.vlvgxq.lib.proxy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SafeRelativeLayout extends RelativeLayout {
    /**
     * Both constructors pass their arguments straight to RelativeLayout.
     */
    public SafeRelativeLayout(final Context context) {
        super(context);
    }

    public SafeRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void computeScroll() {
        try {
            super.computeScroll();
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        try {
            // A throw during dispatch reports the event as not consumed, so later events of the
            // same gesture may not reach this view.
            return super.dispatchTouchEvent(event);
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (Throwable t) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Throwable t) {
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        try {
            super.onWindowVisibilityChanged(visibility);
        } catch (Throwable t) {
        }
    }
}
