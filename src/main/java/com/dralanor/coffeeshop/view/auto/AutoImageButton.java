/*
 * An ImageButton that tints its image and overlays a color while pressed. Down sets overlayColor
 * as the image's color filter, and up or cancel clears it. Separately, onDraw fills the whole
 * canvas with the same color whenever the button reports the pressed state. drawableStateChanged
 * posts a redraw so that this overlay follows press changes.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class AutoImageButton extends ImageButton {

    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoImageButton(final Context context) {
        super(context);
    }

    public AutoImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setColorFilter(overlayColor);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // null resolves to the ColorFilter overload and clears the tint. Move and
                    // outside events leave the tint unchanged.
                    setColorFilter(null);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            // drawColor covers the whole view after the image is drawn, so with the default alpha
            // of 50 the content still shows through.
            canvas.drawColor(overlayColor);
        }
    }

    public void setOverlayColor(final int overlayColor) {
        this.overlayColor = overlayColor;
    }

}
