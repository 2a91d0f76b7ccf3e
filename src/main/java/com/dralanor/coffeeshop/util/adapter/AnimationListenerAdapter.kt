/*
 * Implements every Animation.AnimationListener callback with an empty body, so an open subclass
 * overrides only the events it needs; all three callbacks accept a null animation.
 */
package com.dralanor.coffeeshop.util.adapter

import android.view.animation.Animation

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        // empty
    }

    override fun onAnimationEnd(animation: Animation?) {
        // empty
    }

    override fun onAnimationStart(animation: Animation?) {
        // empty
    }
}
