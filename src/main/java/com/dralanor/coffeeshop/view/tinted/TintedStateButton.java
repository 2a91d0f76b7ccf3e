/*
 * Shows an image inside a FrameLayout and changes its tint to match the view's drawable state. The
 * constructor inflates the layout, finds the image view and reads the four tint colors, the image
 * and an optional square size from the TintedStateButton attributes. Whenever the drawable state
 * changes, exactly one tint is applied as a SRC_ATOP color filter, chosen in a fixed priority
 * order.
 */
package com.dralanor.coffeeshop.view.tinted;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralanor.coffeeshop.view.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TintedStateButton extends FrameLayout {
    /**
     * A tint attribute that is not given reads as 0, a fully transparent color; under SRC_ATOP a
     * transparent filter color leaves the pixels as they are, so that state shows the image
     * untinted.
     */
    private final int pressedTint;
    private final int selectedTint;
    private final int disabledTint;
    private ImageView imageView;
    private int tint;

    public TintedStateButton(Context context) {
        this(context, null);
    }

    public TintedStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintedStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this, with true, puts the inflated layout under this FrameLayout, so
        // findViewById can find the image view right after.
        LayoutInflater.from(getContext()).inflate(R.layout.barista_tinted_state_button, this, true);
        this.imageView = (ImageView) findViewById(R.id.tinted_button_image);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintedStateButton, 0, 0);
        try {
            this.pressedTint = a.getColor(R.styleable.TintedStateButton_image_pressed_tint, 0);
            this.selectedTint = a.getColor(R.styleable.TintedStateButton_image_selected_tint, 0);
            this.disabledTint = a.getColor(R.styleable.TintedStateButton_image_disabled_tint, 0);
            this.tint = a.getColor(R.styleable.TintedStateButton_image_tint, 0);
            this.imageView.setImageDrawable(a.getDrawable(R.styleable.TintedStateButton_image_src));
            // -1 marks a size attribute that was not given, and the image view keeps the layout's
            // own size.
            int imageSize = a.getDimensionPixelSize(R.styleable.TintedStateButton_image_size, -1);
            if (imageSize != -1) {
                // Writes into the existing layout params, so any other values the layout gave them
                // are kept.
                ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
                params.height = imageSize;
                params.width = imageSize;
                this.imageView.setLayoutParams(params);
            }
        } finally {
            // Done in finally so the TypedArray is recycled even if reading an attribute throws.
            a.recycle();
        }
    }

    /**
     * Linear scan of the state array; an empty array gives false.
     */
    public static boolean contains(int[] states, int state) {
        for (int curState : states) {
            if (curState == state) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Checked in order, and the first match wins: a state missing 16842910 takes the disabled
        // tint, even if it also contains 16842919 or 16842913.
        if (!contains(getDrawableState(), 16842910)) {
            this.imageView.setColorFilter(this.disabledTint, PorterDuff.Mode.SRC_ATOP);
        } else if (contains(getDrawableState(), 16842919)) {
            this.imageView.setColorFilter(this.pressedTint, PorterDuff.Mode.SRC_ATOP);
        } else if (contains(getDrawableState(), 16842913)) {
            this.imageView.setColorFilter(this.selectedTint, PorterDuff.Mode.SRC_ATOP);
        } else {
            this.imageView.setColorFilter(this.tint, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Returns the inner image view itself, so changes made to it affect this button directly.
     */
    public ImageView getAssets() {
        return this.imageView;
    }

    public void setImageDrawable(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int image) {
        this.imageView.setImageResource(image);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it first; refreshDrawableState
     * then calls drawableStateChanged, which applies the new tint at once when no other state tint
     * takes priority.
     */
    public void setTint(int color) {
        this.tint = getContext().getResources().getColor(color);
        refreshDrawableState();
    }
}
