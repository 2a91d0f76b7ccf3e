/*
 * Nested scroll view that lets touches landing in its visible top padding fall through to views
 * behind it instead of starting a scroll.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TouchThroughPaddingNestedScrollView extends NestedScrollView {
    public TouchThroughPaddingNestedScrollView(Context context) {
        super(context);
    }

    public TouchThroughPaddingNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchThroughPaddingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The padding's visible bottom edge is paddingTop minus scrollY, e.g. padding 200 at
        // scrollY 50 declines touches above y=150, and past scrollY 200 the threshold reaches
        // zero.
        if (ev != null && ev.getY() < getPaddingTop() - getScrollY()) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
