/*
 * Property delegate for a View's hidden flag that fades the view out to GONE or in to VISIBLE over
 * the given duration. The first assignment sets visibility at once without animating; later ones
 * cancel any running fade, show the view at its start and set the final visibility at its end. The
 * delegate keeps its own state, so each property needs its own instance.
 */
package ca.talveno.mobile.android.common.view

import android.view.View

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Instrumented
class HiddenAnimatedProperty(private val duration: Long) : ReadWriteProperty<View, Boolean> {
    private var initialized: Boolean = false
    private var hidden: Boolean = false

    override fun getValue(thisRef: View, property: KProperty<*>): Boolean = hidden

    override fun setValue(thisRef: View, property: KProperty<*>, value: Boolean) {
        val wasHidden = hidden
        hidden = value

        if (!initialized) {
            thisRef.visibility = if (value) View.GONE else View.VISIBLE
            initialized = true
            return
        }

        // We only have interest in changes the current view is not reflecting directly.
        if ((thisRef.visibility == View.VISIBLE) == value || (wasHidden && !value)) {
            thisRef.run {
                animate().apply {
                    cancel()

                    val targetAlpha = if (value) 0f else 1f
                    alpha(targetAlpha)
                        .setDuration(duration)
                        .withStartAction { this@run.visibility = View.VISIBLE }
                        .withEndAction { this@run.visibility = if (value) View.GONE else View.VISIBLE }
                        .start()
                }
            }
        }
    }
}

fun hiddenAnimated(duration: Long = 300) = HiddenAnimatedProperty(duration)
