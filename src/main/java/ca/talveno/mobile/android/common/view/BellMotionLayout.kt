/*
 * Plays one MotionLayout transition from its start and makes sure the caller's completion callback
 * runs at most once. playTransition resets progress to 0 and lets the caller edit the transition
 * before updateState refreshes the constraint sets. It then installs a listener that forwards
 * progress and reports completion, and starts transitionToEnd. Completion can be reported by
 * onTransitionCompleted, by a check 250 ms after progress reaches 1, or by a lifecycle-bound
 * timeout. All three go through warnAndComplete, whose shared BooleanRef lets only the first
 * report invoke the callback.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ca.talveno.mobile.android.common.utils.TransitionListenerAdapter
import ca.talveno.mobile.android.main.activity.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Extended [MotionLayout] with some helpers and ease of use functions
 */
public class BellMotionLayout @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {
    companion object {
        private val logTag = BellMotionLayout::class.java.simpleName
    }

    /**
     * Used to play a [MotionScene.Transition]. Allows to set constraints on the transition before it plays
     *
     * @param activity activity whose lifecycle scopes the completion timeout
     * @param transitionId transition id, id of a [MotionScene.Transition]
     * @param onTransitionChange callback with the progress on each [MotionLayout.TransitionListener.onTransitionChange]
     * @param onTransitionCompleted callback when [MotionLayout.TransitionListener.onTransitionCompleted] is called or timed out for forgetting to call it
     * @param setConstraints lambda that lets us change the transition's constraints before it plays
     */
    public fun playTransition(
        activity: MainActivity,
        @IdRes transitionId: Int,
        onTransitionChange: ((Float) -> Unit)? = null,
        onTransitionCompleted: (() -> Unit)? = null,
        setConstraints: ((MotionScene.Transition) -> Unit)? = null,
    ) {
        val transition = getTransition(transitionId)
        // Shared by the listener and the timeout coroutine of this one call; it turns true on the
        // first completion report.
        val transitionHasCompleted = Ref.BooleanRef()
        this.setTransition(transition)
        this.progress = 0f
        // Edits must land after setTransition and before transitionToEnd so the animation plays
        // with them.
        if (setConstraints != null) {
            setConstraints.invoke(transition)
            updateState() // to update ConstraintSets
        }
        // Replaces any earlier listener, so only the latest playTransition call receives change
        // and completion events.
        this.setTransitionListener(
            object : TransitionListenerAdapter() {
                private fun scheduleCompletionCheck() {
                    postDelayed({ checkCompletion(transitionHasCompleted, onTransitionCompleted) }, 250)
                }

                private fun checkCompletion(
                    transitionHasCompleted: Ref.BooleanRef,
                    onTransitionCompleted: (() -> Unit)?,
                ) {
                    warnAndComplete(
                        transitionHasCompleted,
                        onTransitionCompleted,
                        "onTransitionChange() was called with p3 1.0 but onTransitionCompleted() was not called",
                    )
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {
                    onTransitionChange?.invoke(progress)
                    // If progress reaches 1 but onTransitionCompleted never arrives, the delayed
                    // check fires the callback 250 ms later; if it already arrived, the set flag
                    // makes the check do nothing.
                    if (progress == 1f) {
                        scheduleCompletionCheck()
                    }
                }

                override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int,
                ) {
                    warnAndComplete(transitionHasCompleted, onTransitionCompleted, null)
                }
            },
        )
        transitionToEnd()

        // Timeout: a 400 ms transition is completed here after 650 ms at the latest. The delay
        // only runs while the activity is at least STARTED and starts over after a stop and
        // restart; cancelling the launched job ends the repeat loop after its first pass.
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(transition.duration.toLong() + 250L)
                warnAndComplete(
                    transitionHasCompleted,
                    onTransitionCompleted,
                    "onTransitionChange() and onTransitionCompleted() were not called, timeouting completion",
                )
                this@launch.cancel()
            }
        }
    }

    // Logs only on the fallback paths, where log is non-null, and does nothing once the flag is
    // set.
    private fun warnAndComplete(
        transitionHasCompleted: Ref.BooleanRef,
        onTransitionCompleted: (() -> Unit)?,
        log: String?,
    ) {
        if (!transitionHasCompleted.element) {
            if (log != null) {
                Log.w(logTag, log)
            }
            onTransitionCompleted?.invoke()
            transitionHasCompleted.element = true
        }
    }
}
