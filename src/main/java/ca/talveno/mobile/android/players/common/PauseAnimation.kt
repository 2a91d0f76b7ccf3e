/*
 * Shows a pause icon centred in a root ConstraintLayout. The icon fades and grows in, then fades
 * and shrinks out, and is removed when it finishes. start() creates the icon and chains the two
 * animations through end actions. cancel() stops whichever icon is still tracked in currentView.
 */
package ca.talveno.mobile.android.players.common

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import ca.talveno.mobile.android.R
import com.dralanor.coffeeshop.extensions.dpToPx

class PauseAnimation(
    private val rootView: ViewGroup
) {
    /**
     * The icon currently on screen, or null once it has been removed or cancelled.
     */
    private var currentView: View? = null
    private var animationEnabled = true

    /**
     * After a 300 ms fade-in, this waits 200 ms and then fades out over 200 ms, so an uncancelled
     * icon lasts about 700 ms.
     */
    private fun fadeOut(view: AppCompatImageView, animation: PauseAnimation) {

        view.animate()
            .setInterpolator(FastOutLinearInInterpolator())
            .setStartDelay(200)
            .setDuration(200)
            .alpha(0.0f)
            .scaleX(0.8f)
            .scaleY(0.8f)
            .withEndAction { removeAfterFadeOut(animation, view) }
            .start()
    }

    /**
     * currentView is cleared first, if it still refers to this view, so a later cancel does not try
     * to remove a view that is already gone.
     */
    private fun removeAfterFadeOut(animation: PauseAnimation, view: AppCompatImageView) {
        if (animation.currentView === view) animation.currentView = null
        animation.rootView.removeView(view)
    }

    fun cancel() {
        // Cancelling the animator before removal stops the queued end action, so the fade-out and
        // second removal do not follow.
        currentView?.let { view ->
            view.animate().cancel()
            rootView.removeView(view)
        }
        currentView = null
    }

    /**
     * Does nothing when animationEnabled is false.
     */
    fun start() {
        if (!animationEnabled) {
            return
        }

        val view = AppCompatImageView(rootView.context)
        view.setImageResource(R.drawable.ic_video_player_pause)
        view.setBackgroundResource(R.drawable.background_player_pause_vertical)
        val paddingHorizontal = 37.dpToPx
        val paddingVertical = 27.5.dpToPx
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Constraining all four sides to the parent centres the wrap-content icon.
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        rootView.addView(view, params)

        // The icon starts invisible at 80% scale, the same values the fade-out ends at, so the
        // icon grows in from where it later shrinks to.
        view.alpha = 0.0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f

        // Captures this instance for the end action, which passes it on to fadeOut.
        val animation = this
        view.animate()
            .setInterpolator(LinearOutSlowInInterpolator())
            .setDuration(300)
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .withEndAction { fadeOut(view, animation) }
            .start()

        // currentView is only assigned after the animation starts, so cancel() can stop it from
        // this point on.
        currentView = view
    }

    private companion object {
    }
}
