/*
 * Implements all five Transition.TransitionListener callbacks with empty bodies, so an open
 * subclass overrides only the events it needs, such as onTransitionEnd alone, instead of
 * implementing the whole interface.
 */
package com.dralanor.coffeeshop.util.adapter

import android.transition.Transition

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class TransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        // empty
    }

    override fun onTransitionResume(transition: Transition) {
        // empty
    }

    override fun onTransitionPause(transition: Transition) {
        // empty
    }

    override fun onTransitionCancel(transition: Transition) {
        // empty
    }

    override fun onTransitionEnd(transition: Transition) {
        // empty
    }
}
