/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so subclasses of this
 * open class override only the events they handle.
 */
package com.dralanor.coffeeshop.util.adapter

import android.animation.Animator

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class AnimatorListenerAdapter : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        // empty
    }

    override fun onAnimationEnd(animator: Animator) {
        // empty
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so an end-only override still runs.
     */
    override fun onAnimationCancel(animator: Animator) {
        // empty
    }

    override fun onAnimationStart(animator: Animator) {
        // empty
    }
}
