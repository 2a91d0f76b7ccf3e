/*
 * Frame layout that asks a pluggable handler first about intercepting and handling touches, and
 * falls back to normal frame layout behaviour only when the handler declines.
 */
package com.dralanor.coffeeshop.view.touchhandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TouchHandlerFrameLayout extends FrameLayout {
    public TouchHandlerFrameLayout(Context context) {
        super(context);
    }

    public TouchHandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHandlerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be set through setTouchHandler before the first touch arrives, because both overrides
     * call it with no null check.
     */
    private TouchHandler touchHandler;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means the superclass is never consulted once the handler
        // returns true.
        return touchHandler.onInterceptTouchEvent(ev, this) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchHandler.onTouchEvent(ev, this) || super.onTouchEvent(ev);
    }

    public void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }
}
