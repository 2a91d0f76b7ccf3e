/*
 * A ToggleButton with the same touch fading as AutoButton. On attach, a touch listener applies a
 * DST_IN filter built from overlayColor to the background at down. It clears the filter at up,
 * cancel, outside, or when the finger leaves the visible area. Returning false lets the toggle
 * still receive the touch and flip its checked state on click.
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
import android.widget.ToggleButton;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AutoToggleButton extends ToggleButton {

    /**
     * Only the alpha of 50 matters under DST_IN, which leaves the background at about 20% opacity
     * while pressed.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoToggleButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoToggleButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToggleButton(final Context context) {
        super(context);
    }

    /**
     * Filters the background drawable, not the text, and does nothing when no background is set.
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
                    // Coordinates are view-local, like the visible rect. Moving back inside does
                    // not reapply the filter until the next down.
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

    public void setOverlayColor(final int overlayColor) {
        this.overlayColor = overlayColor;
    }

}
