/*
 * Runs a block once, at the first pre-draw pass in which the view has a nonzero width or height.
 * The listener registers for pre-draw and attach-state events and records the current
 * ViewTreeObserver on attach. It unregisters from both after the block runs or on detach, so a
 * view detached before being measured never runs the block.
 */
package ca.talveno.mobile.android.common.utils

import android.view.View
import android.view.ViewTreeObserver
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class OneShotPreDrawListenerWhenMeasured private constructor(
    private val measuredView: View,
    private val onViewMeasuredBlock: () -> Unit
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    private var treeObserver: ViewTreeObserver = measuredView.viewTreeObserver

    companion object {
        /**
         * Adds a [OneShotPreDrawListenerWhenMeasured] to the view, the [onViewMeasuredBlock] is executed only when
         * [View.getHeight] or [View.getWidth] > 0.
         */
        fun add(view: View, block: () -> Unit): OneShotPreDrawListenerWhenMeasured = OneShotPreDrawListenerWhenMeasured(view, block).apply {
            view.viewTreeObserver.addOnPreDrawListener(this)
            view.addOnAttachStateChangeListener(this)
        }
    }

    private fun unregister() {
        // An observer captured earlier may no longer be alive, and removal then goes through the
        // view's current observer.
        if (treeObserver.isAlive) treeObserver.removeOnPreDrawListener(this)
        else measuredView.viewTreeObserver.removeOnPreDrawListener(this)
        measuredView.removeOnAttachStateChangeListener(this)
    }

    override fun onPreDraw(): Boolean {
        if (measuredView.width > 0 || measuredView.height > 0) {
            unregister()
            onViewMeasuredBlock.invoke()
        }
        // Returning true lets the frame draw whether or not the block ran.
        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        treeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        unregister()
    }
}
