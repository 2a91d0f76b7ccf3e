/*
 * A Button that fades its background while touched. On attach it installs a touch listener that
 * puts a DST_IN color filter on the background at down. The filter is removed at up, cancel,
 * outside, or when the finger moves out of the visible area. The listener returns false, so normal
 * click handling and pressed states still run, and drawableStateChanged posts a redraw on each
 * state change.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AutoButton extends Button {

    /**
     * Alpha is 50 of 255. With DST_IN only this alpha counts, so the background keeps about
     * 50/255, roughly 20%, of its own opacity, and the grey channels have no effect.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoButton(final Context context) {
        super(context);
    }

    public AutoButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A button without a background is skipped rather than dereferenced.
     */
    private void setColorFilter(final ColorFilter filter) {
        if(getBackground() != null) {
            getBackground().setColorFilter(filter);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.DST_IN));
                    break;
                case MotionEvent.ACTION_MOVE:
                    final Rect rect = new Rect();
                    view.getLocalVisibleRect(rect);
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        setColorFilter(null);
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    setColorFilter(null);
                    postInvalidate();
                    break;
                }
                return false;
            }
        });
    }

    /**
     * A new color takes effect from the next down, since the filter is built from this field each
     * time.
     */
    public void setOverlayColor(final int overlayColor) {
        this.overlayColor = overlayColor;
    }
}
