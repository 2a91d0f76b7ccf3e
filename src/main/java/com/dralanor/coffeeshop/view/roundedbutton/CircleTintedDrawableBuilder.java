/*
 * Draws a circle with an icon centered on it, returned as a two-layer LayerDrawable. The circle is
 * an oval ShapeDrawable, outlined only or filled as well, and the icon comes from
 * TintedDrawableBuilder, tinted and padded out to the circle size. Stroke width and icon padding
 * fall back to DimenUtils.getDensityPixels of 1.0f and 2.0f when they are null. Every build call
 * makes new drawables from the current fields, so one builder can be changed and built again.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.annotation.DrawableRes;

import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class CircleTintedDrawableBuilder {
    private final Resources resources;
    /**
     * Passed to the icon builder as both width and height; null keeps the icon at its bitmap size.
     */
    private Integer circleCircumference;
    private int circleColor = 0xFF00FF00;
    private boolean circleIsFilled = false;
    private int iconDrawableResource;
    private Integer iconPadding;
    private int iconTintColor = 0xFFFFFFFF;
    private Integer strokeWidth;

    public CircleTintedDrawableBuilder(Resources resources, @DrawableRes int drawableRes) {
        this.resources = resources;
        this.iconDrawableResource = drawableRes;
    }

    private int getIconPadding() {
        return iconPadding == null ? DimenUtils.getDensityPixels(resources, 2.0f) : iconPadding;
    }

    private LayerDrawable buildLayerDrawable() {
        // The stroke is drawn centered on the oval's edge, so half of it would fall outside the
        // bounds; insetting the circle layer by half the width, rounded up, keeps it visible. For
        // example, a stroke of 3 gives ceil(1.5) = 2 on each side.
        int inset = (int) Math.ceil(getStrokeWidth() / 2.0f);

        BitmapDrawable iconDrawable = new TintedDrawableBuilder(resources)
                .setDrawableResource(iconDrawableResource)
                .setIconTintColor(iconTintColor)
                .setWidth(circleCircumference).setHeight(circleCircumference)
                .build();
        ShapeDrawable circleDrawable = createCircleShape(circleIsFilled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        // Layer order sets drawing order: the circle comes first, so the icon is drawn over it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{circleDrawable, iconDrawable});
        // Insets only layer 0, the circle; the icon layer keeps the full bounds.
        layerDrawable.setLayerInset(0, inset, inset, inset, inset);
        return layerDrawable;
    }

    private ShapeDrawable createCircleShape(Paint.Style style){
        // Margin
        int circleIconPadding = getIconPadding();

        int strokeWidth = getStrokeWidth();

        ShapeDrawable backgroundCircleDrawable = new ShapeDrawable(new OvalShape());
        backgroundCircleDrawable.getPaint().setColor(circleColor);
        // LayerDrawable nests each layer's padding into the layers after it by default, so this
        // padding pushes the icon inward from the circle's edge.
        backgroundCircleDrawable.setPadding(circleIconPadding, circleIconPadding, circleIconPadding, circleIconPadding);
        backgroundCircleDrawable.getPaint().setStyle(style);
        // With Style.STROKE only the outline is drawn; FILL_AND_STROKE also paints the inside in
        // circleColor.
        backgroundCircleDrawable.getPaint().setStrokeWidth(strokeWidth);

        return backgroundCircleDrawable;
    }

    private int getStrokeWidth() {
        return strokeWidth == null ? DimenUtils.getDensityPixels(resources, 1.0f) : strokeWidth;
    }

    /**
     * Builds a new LayerDrawable on every call.
     */
    public LayerDrawable build() {
        return buildLayerDrawable();
    }

    public CircleTintedDrawableBuilder setCircleCircumference(Integer circleCircumference) {
        this.circleCircumference = circleCircumference;
        return this;
    }

    public CircleTintedDrawableBuilder setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    public CircleTintedDrawableBuilder setCircleIsFilled(boolean isFilled) {
        this.circleIsFilled = isFilled;
        return this;
    }
    public CircleTintedDrawableBuilder setIconDrawableResource(@DrawableRes int drawableResource) {
        this.iconDrawableResource = drawableResource;
        return this;
    }

    public CircleTintedDrawableBuilder setIconPadding(Integer iconPadding) {
        this.iconPadding = iconPadding;
        return this;
    }

    public CircleTintedDrawableBuilder setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
        return this;
    }

    public CircleTintedDrawableBuilder setStokeWidth(Integer strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
