/*
 * Implements every MotionLayout transition callback as a no-op, so an open subclass can override
 * only the callbacks it needs; the MotionLayout argument may be null in each.
 */
package ca.talveno.mobile.android.common.utils

import androidx.constraintlayout.motion.widget.MotionLayout

open class TransitionListenerAdapter: MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
