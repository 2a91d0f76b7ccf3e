/*
 * Makes a tinted copy of a bitmap drawable, centered on a transparent canvas that can be larger
 * than the bitmap. The source is either a Drawable set directly or a drawable resource id, and the
 * Drawable wins when both are set. The bitmap is drawn through a PorterDuff SRC_ATOP filter, so
 * every opaque pixel takes the tint color while the bitmap's alpha shape is kept.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TintedDrawableBuilder {
    private final Resources resources;
    private Integer width;
    private Integer height;
    private int drawableResource = 0;
    private int iconTintColor = 0xFFFFFFFF;
    /**
     * Takes priority over drawableResource in build.
     */
    private Drawable drawable;

    public TintedDrawableBuilder(Resources resouces) {
        this.resources = resouces;
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private BitmapDrawable tintDrawable(Drawable drawable) {
        Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
        Paint p = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP);
        p.setColorFilter(filter);

        int intrinsicWidth = srcBitmap.getWidth();
        int intrinsicHeight = srcBitmap.getHeight();
        // The canvas only grows: a width smaller than the bitmap, or null, keeps the bitmap's
        // width, so the icon is never scaled or cropped.
        int newWidth = width != null && width > intrinsicWidth ? width : intrinsicWidth;
        int newHeight = height != null && height > intrinsicHeight ? height : intrinsicHeight;
        Bitmap modifiableBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(modifiableBitmap);

        // Centers the bitmap with integer division; for example, a 24 pixel bitmap on a 41 pixel
        // canvas gets (41 - 24) / 2 = 8 pixels on the left and 9 on the right.
        int left = (newWidth - intrinsicWidth) / 2;
        int top = (newHeight - intrinsicHeight) / 2;
        canvas.drawBitmap(srcBitmap, left, top, p);
        return new BitmapDrawable(this.resources, modifiableBitmap);
    }

    /**
     * Returns null when neither a Drawable nor a non-zero resource id has been set.
     */
    public BitmapDrawable build() {
        if (drawable != null) {
            return tintDrawable(drawable);
        } else if (drawableResource != 0) {
            return tintDrawable(resources.getDrawable(drawableResource));
        }
        return null;
    }

    public TintedDrawableBuilder setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public TintedDrawableBuilder setDrawableResource(@DrawableRes int drawableResource) {
        this.drawableResource = drawableResource;
        return this;
    }

    public TintedDrawableBuilder setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public TintedDrawableBuilder setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
        return this;
    }

    public TintedDrawableBuilder setWidth(Integer width) {
        this.width = width;
        return this;
    }
}
