/*
 * Plain scroll view that returns touches in its visible top padding unhandled, letting them fall
 * through to views behind it.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TouchThroughPaddingScrollView extends ScrollView {
    public TouchThroughPaddingScrollView(Context context) {
        super(context);
    }

    public TouchThroughPaddingScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // paddingTop minus scrollY is where the padding ends on screen; padding 100 unscrolled
        // declines y below 100, and once scrollY reaches 100 no positive y is declined.
        if (ev != null && ev.getY() < getPaddingTop() - getScrollY()) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
