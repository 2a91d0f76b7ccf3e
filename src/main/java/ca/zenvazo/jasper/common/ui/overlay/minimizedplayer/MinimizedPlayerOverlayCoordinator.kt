/*
 * Moves a PlayerView between a fullscreen layout and a small box that copies the window position
 * and size of a mini-player holder view, animating each change with a 600 ms ChangeBounds
 * transition. The player's ConstraintLayout params object is read, changed in place and reassigned
 * on every step. Minimizing sets captions to a fixed 12 sp and rounds the corners once the move
 * ends. Going fullscreen removes the rounding and restores the caption size from
 * currentCaptionsStyle. Each presentation change also shows or hides the overlay container after a
 * delay.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.res.Resources
import android.graphics.Outline
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView

import ca.zenvazo.jasper.common.ui.SimpleTransitionListener
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class MinimizedPlayerOverlayCoordinator(
    private val playerView: PlayerView,
    private val miniPlayerHolderView: () -> View,
    private val overlayContainerView: View,
    private val resources: Resources,
) : MinimizedPlayerOverlayDelegate {

    /**
     * Caption style set by callers; it is read only when the fullscreen transition ends, so a
     * value set before then is the one used.
     */
    var currentCaptionsStyle: JasperTvCaptionsStyleConfiguration? = null

    override fun onLayoutChanged() {
        // Does nothing unless the player sits in a ConstraintLayout.
        val params = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return

        // The height is checked when the 300 ms callback runs, not now, so a player that is
        // MATCH_PARENT high by then is left fullscreen and only a minimized player is resynced to
        // the holder.
        playerView.postDelayed({
            if (params.height != ConstraintLayout.LayoutParams.MATCH_PARENT) {
                updateMiniPlayerLayout()
            }
        }, 300)
    }

    override fun onPlayerPresentationChanged(
        state: JasperMinimizedPlayerPresentation,
        animated: Boolean,
        completion: (() -> Unit)?,
    ) {
        val params = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return

        // The overlay is shown only for HIDDEN and removed for every other state. The 900 ms delay
        // equals the 300 ms fullscreen delay plus the 600 ms transition, so the change lands when
        // an animated fullscreen move would end.
        val isOverlayVisible = state == JasperMinimizedPlayerPresentation.HIDDEN
        overlayContainerView.postDelayed({
            overlayContainerView.visibility = if (isOverlayVisible) View.VISIBLE else View.GONE
        }, 900)

        // Only REDUCED minimizes; every other state takes the fullscreen path.
        if (state == JasperMinimizedPlayerPresentation.REDUCED) {
            // Posting defers the holder measurement and the transition to a later main-thread
            // message.
            playerView.post {
                animateToMinimized(completion)
            }
        } else {
            // Resets alpha and visibility before enlarging, because the player may have been faded
            // or hidden earlier.
            playerView.alpha = 1f
            playerView.visibility = View.VISIBLE
            if (animated) {
                playerView.postDelayed({
                    animateToFullscreen(params, completion)
                }, 300)
            } else {
                // Without animation the completion runs at once. On the animated path it runs from
                // the transition's end listener.
                setFullscreenLayout(params, animated = false)
                completion?.invoke()
            }
        }
    }

    private fun animateToFullscreen(
        params: ConstraintLayout.LayoutParams,
        completion: (() -> Unit)?,
    ) {
        val transition = fullscreenPlayerAnimation(params, completion)
        // The transition records the current bounds first, so the layout change on the next line
        // animates instead of jumping.
        TransitionManager.beginDelayedTransition(playerView, transition)
        setFullscreenLayout(params, animated = true)
    }

    private fun animateToMinimized(completion: (() -> Unit)?) {
        val transition = createMinimizeTransition(completion)
        TransitionManager.beginDelayedTransition(playerView, transition)
        updateMiniPlayerLayout()
    }

    private fun fullscreenPlayerAnimation(
        playerParams: ConstraintLayout.LayoutParams,
        completion: (() -> Unit)?,
    ): Transition {
        return ChangeBounds()
            .setDuration(600)
            .setInterpolator(AccelerateInterpolator())
            .addListener(object : SimpleTransitionListener() {
                override fun onTransitionEnd(transition: Transition) {
                    // The margins are zeroed and the params reassigned again after the animation,
                    // so the final layout has no offset left.
                    playerParams.topMargin = 0
                    playerParams.marginStart = 0
                    playerView.layoutParams = playerParams

                    // A null style or size leaves the 12 sp minimized caption size in place.
                    applySubtitleTextSize(getCaptionsTextSize())

                    // The listener removes itself so the completion cannot run twice.
                    transition.removeListener(this)

                    completion?.invoke()
                }
            })
    }

    private fun createMinimizeTransition(completion: (() -> Unit)?): Transition {
        return ChangeBounds().setDuration(600)
            .setInterpolator(AccelerateInterpolator())
            .addListener(object : SimpleTransitionListener() {
                override fun onTransitionStart(transition: Transition) {
                    // A fixed 12 sp is applied when shrinking starts, so captions fit the small
                    // box during the move.
                    val textSizeInSp = 12f
                    applySubtitleTextSize(textSizeInSp)
                }

                override fun onTransitionEnd(transition: Transition) {
                    playerView.apply {
                        // Corners are clipped to the rounded outline only after the move ends.
                        // setFullscreenLayout undoes this.
                        clipToOutline = true
                        outlineProvider = createOutlineProvider()
                    }
                    transition.removeListener(this)
                    completion?.invoke()
                }
            })
    }

    private fun updateMiniPlayerLayout() {
        // The margins are the holder's window position minus the player parent's, for example
        // holder (1200, 600) and parent (0, 40) give start 1200 and top 560. If the parent is not
        // a View, hostLocation stays (0, 0).
        val params = playerView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val miniPlayerView = miniPlayerHolderView()
        val location = IntArray(2)
        miniPlayerView.getLocationInWindow(location)
        val hostLocation = IntArray(2)
        (playerView.parent as? View)?.getLocationInWindow(hostLocation)
        val topMargin = location[1] - hostLocation[1]
        val startMargin = location[0] - hostLocation[0]

        params.width = miniPlayerView.width
        params.height = miniPlayerView.height
        params.topMargin = topMargin
        params.marginStart = startMargin
        // Anchoring to the parent's top and start makes the margins absolute offsets inside the
        // parent.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        playerView.layoutParams = params
    }

    private fun setFullscreenLayout(params: ConstraintLayout.LayoutParams, animated: Boolean) {
        // Clipping is turned off before the size change, so the fullscreen player is not drawn
        // with rounded corners.
        playerView.clipToOutline = false
        playerView.outlineProvider = null

        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.topMargin = 0
        params.marginStart = 0
        playerView.layoutParams = params
    }

    private fun createOutlineProvider(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The 8 dp radius is converted to pixels on each outline request, for example 16
                // px at density 2.
                val radius =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        resources.displayMetrics,
                    )
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    /**
     * Null when no style or no size is set.
     */
    internal fun getCaptionsTextSize(): Float? = currentCaptionsStyle?.size?.toAndroidSize()
    /**
     * Null input leaves the subtitle view unchanged. Values are applied as fixed sp.
     */
    internal fun applySubtitleTextSize(textSizeInSp: Float?) {
        textSizeInSp?.let {
            playerView.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
    }
}
