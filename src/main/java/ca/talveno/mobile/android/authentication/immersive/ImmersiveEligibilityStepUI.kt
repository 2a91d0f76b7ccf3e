package ca.talveno.mobile.android.authentication.immersive

import android.view.View
import com.evtara.media.sdk.viewmodel.featuredialog.VerificationStep

/**
 * An UI component associated to a particular step of the eligibility flow.
 */
abstract class ImmersiveEligibilityStepUI {

    /**
     * The list of views to animate on enter or exit.
     */
    abstract val views: List<View>

    /**
     * The view that should receive focus. By default, there's no view that needs focus.
     */
    open val focusedView: View? = null

    /**
     * Called when this step UI is about to be shown before the animation starts.
     */
    open fun onBeforeAnimateEnter(onComplete: () -> Unit) {
        // Overrides must eventually call onComplete; otherwise animateEnter never runs the enter
        // animation.
        onComplete()
    }

    /**
     * Called when this step UI has finished showing.
     */
    open fun onAfterEnterAnimationComplete() {}

    /**
     * Called when this step UI is about to be hidden before the animation starts.
     */
    open fun onBeforeAnimateExit(nextStep: VerificationStep, onComplete: () -> Unit) {
        // Overrides must eventually call onComplete; otherwise animateExit never animates the
        // views out.
        onComplete()
    }

    /**
     * Called after the views of this step UI have been made visible.
     */
    open fun onAfterShow() {

    }

    /**
     * Selects which of the [views] of this step are animated on exit. By default, all views are.
     */
    open fun exitAnimationFilterPredicate(nextStep: VerificationStep): (View) -> Boolean {
        return { true }
    }

    /**
     * Use this to decided if close the keyboard when animating this steps into view.
     * By default, the keyboard should remain open.
     */
    open fun hidesKeyboard(): Boolean = false

    /**
     * Order: onBeforeAnimateEnter, then the enter animation, then onAfterEnterAnimationComplete,
     * then the caller's onComplete.
     */
    fun animateEnter(onComplete: (() -> Unit)? = null) {
        onBeforeAnimateEnter {
            views.eligibilityAnimateEnter {
                onAfterEnterAnimationComplete()
                onComplete?.invoke()
            }
        }
    }

    fun animateExit(nextStep: VerificationStep, onComplete: (() -> Unit)? = null) {
        onBeforeAnimateExit(nextStep) {
            // The predicate is built only after onBeforeAnimateExit completes; views it rejects
            // are not animated and keep their current state.
            val filterPredicate = exitAnimationFilterPredicate(nextStep)
            val viewsToAnimate = views.filter { filterPredicate.invoke(it) }
            viewsToAnimate.eligibilityAnimateExit(onComplete)
        }
    }

    /**
     * Hides the views of this step.
     */
    fun hide() {
        views.forEach { view ->
            view.visibility = View.GONE
        }
    }

    fun show() {
        views.forEach { view ->
            view.visibility = View.VISIBLE
        }
        // Runs only after every view is VISIBLE.
        onAfterShow()
    }
}
