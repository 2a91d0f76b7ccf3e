/*
 * Builds tinted drawables from drawable resources and places them as compound drawables around a
 * TextView. addTintedCompoundDrawables takes its context from the TextView and calls
 * createDrawable once per side. createDrawable resolves a color resource, while
 * createDrawableFromColor takes an ARGB value directly; both then wrap, mutate and tint in the
 * same way. A resource id of 0 yields null.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TintHelper {

    public static void addTintedCompoundDrawables(final TextView textView,
                                                  @ColorRes final int tint,
                                                  @DrawableRes final int drawableLeft,
                                                  @DrawableRes final int drawableTop,
                                                  @DrawableRes final int drawableRight,
                                                  @DrawableRes final int drawableBottom) {
        // A null TextView is ignored: nothing is set and no error is raised.
        if (textView != null) {
            final Context context = textView.getContext();
            // Each side is built separately with the same tint. Passing 0 for a side gives null
            // there, so no drawable is shown on that side.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    TintHelper.createDrawable(tint, drawableLeft, context),
                    TintHelper.createDrawable(tint, drawableTop, context),
                    TintHelper.createDrawable(tint, drawableRight, context),
                    TintHelper.createDrawable(tint, drawableBottom, context));
        }
    }

    public static Drawable createDrawable(@ColorRes final int tint, @DrawableRes final int drawable, final Context context) {
        if (drawable == 0) {
            return null;
        }

        final Drawable resDrawable = context.getResources().getDrawable(drawable);
        // mutate gives the wrapper its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        final Drawable drawableRes = DrawableCompat.wrap(resDrawable).mutate();
        DrawableCompat.setTint(drawableRes, ContextCompat.getColor(context, tint));
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint, so an
        // icon becomes a solid shape of that color.
        DrawableCompat.setTintMode(drawableRes, PorterDuff.Mode.SRC_IN);
        return drawableRes;
    }

    public static Drawable createDrawableFromColor(@ColorInt final int tint, @DrawableRes final int drawable, final Context context) {
        if (drawable == 0) {
            return null;
        }

        final Drawable resDrawable = context.getResources().getDrawable(drawable);
        final Drawable drawableRes = DrawableCompat.wrap(resDrawable).mutate();
        DrawableCompat.setTint(drawableRes, tint);
        DrawableCompat.setTintMode(drawableRes, PorterDuff.Mode.SRC_IN);
        return drawableRes;
    }
}
