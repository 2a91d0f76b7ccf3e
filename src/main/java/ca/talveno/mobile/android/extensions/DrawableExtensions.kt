/*
 * Tints a Drawable by wrapping it with DrawableCompat and applying the colour, then returns the
 * wrapped, tinted drawable rather than the receiver.
 */
package ca.talveno.mobile.android.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
fun Drawable.setColor(@ColorInt color: Int): Drawable = this.let {
    DrawableCompat.wrap(it).also { drawable ->
        DrawableCompat.setTint(drawable, color)
    }
}
