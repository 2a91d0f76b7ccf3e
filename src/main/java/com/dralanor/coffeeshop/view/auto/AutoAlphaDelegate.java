/*
 * Touch listener shared by the auto-alpha views that fades the touched view while it is pressed.
 * The alpha values come from the AutoAlphaImageView styleable attributes, with defaults of 0.5
 * pressed and 1 normal. Down sets the pressed alpha; up, cancel, outside, or dragging out of the
 * visible area restores the normal alpha. It always returns false, so the view still receives the
 * events for its own clicks and pressed state.
 */
package com.dralanor.coffeeshop.view.auto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralanor.coffeeshop.view.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@Instrumented
public class AutoAlphaDelegate implements View.OnTouchListener {

    private float pressedAlpha = 0.5f;
    private float normalAlpha = 1f;
    private boolean autoAlphaEnabled = true;
    
    public AutoAlphaDelegate(final Context context, final AttributeSet attrs) {
        // With no attributes, as from the one-argument view constructors, the field defaults are
        // kept.
        if(attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AutoAlphaImageView);
            pressedAlpha = styledAttrs.getFloat(R.styleable.AutoAlphaImageView_pressedAlpha, 0.5f);
            normalAlpha = styledAttrs.getFloat(R.styleable.AutoAlphaImageView_normalAlpha, 1f);
            styledAttrs.recycle();
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (!autoAlphaEnabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(pressedAlpha);
                break;

            case MotionEvent.ACTION_MOVE:
                final Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                // Event coordinates are local to the view, which matches the local visible rect.
                // Once the finger leaves, alpha stays normal until the next down.
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    view.setAlpha(normalAlpha);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                view.setAlpha(normalAlpha);
                break;
        }
        return false;
    }

    public void setAutoAlphaEnabled(final boolean autoAlphaEnabled) {
        this.autoAlphaEnabled = autoAlphaEnabled;
    }
}
