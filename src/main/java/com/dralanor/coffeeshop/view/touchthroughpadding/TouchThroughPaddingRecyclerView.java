/*
 * Recycler view that declines touches above its first laid-out child, so the empty area before the
 * list content passes touches through.
 */
package com.dralanor.coffeeshop.view.touchthroughpadding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TouchThroughPaddingRecyclerView extends RecyclerView {
    public TouchThroughPaddingRecyclerView(Context context) {
        super(context);
    }

    public TouchThroughPaddingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchThroughPaddingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Uses the first child's y position instead of padding, so the threshold follows the
        // content; e.g. a first child at y=120 declines a touch at y=80, and with no children
        // every touch is handled normally.
        if (ev != null && getLayoutManager().getChildCount() > 0 && getLayoutManager().getChildAt(0) != null && ev.getY() < getLayoutManager().getChildAt(0).getY()) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
