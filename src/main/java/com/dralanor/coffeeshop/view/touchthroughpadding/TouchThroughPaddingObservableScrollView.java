package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dralanor.coffeeshop.view.ObservableScrollView;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TouchThroughPaddingObservableScrollView extends ObservableScrollView {
    public TouchThroughPaddingObservableScrollView(Context context) {
        super(context);
    }

    public TouchThroughPaddingObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchThroughPaddingObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The threshold shrinks as content scrolls: padding 300 with scrollY 100 gives 200, so a
        // touch at y=150 returns false while y=250 scrolls normally.
        if (ev != null && ev.getY() < getPaddingTop() - getScrollY()) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
