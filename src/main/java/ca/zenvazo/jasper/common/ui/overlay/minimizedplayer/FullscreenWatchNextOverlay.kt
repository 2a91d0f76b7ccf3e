/*
 * A fullscreen overlay that shows a watch-next recommendation panel next to a minimized player.
 * `bind` stores the view model, the minimized player overlay and the delegate, wires data binding,
 * and installs a swipe detector on the background image. It then observes the view model's
 * `hidden` stream to fade the panel in or out. `presentation` and `hasPlayButtonFocus` hold the
 * state that each transition sets. The delegate's completion callbacks read that state and do
 * nothing if a newer transition has replaced theirs. `setViewDisplaySize` switches between compact
 * and large dimensions, and its calls to the overlay and delegate are skipped until `bind` has
 * run.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperWatchNextOverlayBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FullscreenWatchNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFullscreenMinimizedPlayerOverlay(context, attrs, defStyleAttr) {
    /**
     * Set only in `bind` and null before it, so the safe calls in `setViewDisplaySize` do nothing
     * until then.
     */
    private var overlayDelegate: MinimizedPlayerOverlayDelegate? = null
    private var watchNextViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel? = null
    private var minimizedPlayerOverlay: MinimizedPlayerOverlay? = null
    /**
     * Becomes true only when the reduced-presentation callback runs, and is reset when showing
     * starts. When it is true at hide time, focus moves to the container.
     */
    private var hasPlayButtonFocus = false
    /**
     * The last presentation requested, which the delegate callbacks compare against so that a late
     * callback for an older state is ignored.
     */
    private var presentation = JasperMinimizedPlayerPresentation.HIDDEN
    /**
     * The first access inflates the layout and attaches it to this view.
     */
    internal val binding: ViewJasperWatchNextOverlayBinding by lazy { createBinding(context, this) }

    override fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        minimizedPlayerOverlay?.setViewDisplaySize(value)
        when (value) {
            // Only SMALL and MINI get compact sizing, and every other display size falls to the
            // large branch.
            JasperPlayerViewDisplaySize.SMALL, JasperPlayerViewDisplaySize.MINI -> {
                // Only the left padding changes, and the other three sides are read back
                // unchanged.
                binding.recommendedContentContainer.setPadding(
                    /*left*/ 8.dpToPx,
                    /*top*/ binding.recommendedContentContainer.paddingTop,
                    /*right*/ binding.recommendedContentContainer.paddingRight,
                    /*bottom*/ binding.recommendedContentContainer.paddingBottom
                )
                // With height 0 and a 16:9 ratio, ConstraintLayout derives the height from the
                // width, so a 320 px width gives 180 px, centred vertically by the 0.5 bias.
                binding.backgroundImage.layoutParams =
                    (binding.backgroundImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        dimensionRatio = "16:9"
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = 0
                        verticalBias = 0.5f
                    }
                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                binding.watchNextContentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.watchNextContentName.maxLines = 2
                binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 8.dpToPx
                    width = 40.dpToPx
                    height = 40.dpToPx
                }
                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                binding.fullscreenButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 8.dpToPx
                    bottomMargin = 8.dpToPx
                    width = 40.dpToPx
                    height = 40.dpToPx
                }
            }
            else -> {
                binding.recommendedContentContainer.setPadding(
                    /*left*/ 32.dpToPx,
                    /*top*/ binding.recommendedContentContainer.paddingTop,
                    /*right*/ binding.recommendedContentContainer.paddingRight,
                    /*bottom*/ binding.recommendedContentContainer.paddingBottom
                )
                // Clearing the ratio lets the image fill the whole overlay in both directions.
                binding.backgroundImage.layoutParams = binding.backgroundImage.layoutParams.apply {
                    (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = null
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                binding.watchNextContentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                binding.watchNextContentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f)
                binding.watchNextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                binding.watchNextContentName.maxLines = 3
                binding.backButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 20.dpToPx
                    width = 48.dpToPx
                    height = 48.dpToPx
                }
                binding.upsellButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.fullscreenButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 20.dpToPx
                    bottomMargin = 20.dpToPx
                    width = 48.dpToPx
                    height = 48.dpToPx
                }
            }
        }
        // Called once, after every size change, so the delegate sees the final layout.
        overlayDelegate?.onLayoutChanged()
    }

    /**
     * Resolved on each read, so it gives the play button while that is visible and the upsell
     * button otherwise.
     */
    private val actionButton: View
        get() = if (binding.playButton.isVisible) binding.playButton else binding.upsellButton

    private fun createBinding(context: Context, overlay: FullscreenWatchNextOverlay): ViewJasperWatchNextOverlayBinding =
        ViewJasperWatchNextOverlayBinding.inflate(LayoutInflater.from(context), overlay, true)

    /**
     * Only turns off focusability and makes no separate call to clear focus.
     */
    private fun clearContainerFocus() {
        binding.watchNextContainer.isFocusable = false
    }

    /**
     * Makes the container focusable and requests focus at once, then announces it to accessibility
     * 500 ms later on the main thread. The coroutine runs in the lifecycle scope, so it ends if
     * that lifecycle is destroyed first.
     */
    private fun requestContainerFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.watchNextContainer.isFocusable = true
        binding.watchNextContainer.requestFocus()

        // Sends the accessibility focus event after a short delay
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.watchNextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun initializeGestureRecognition(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(startEvent: MotionEvent?, endEvent: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // Without a start event no distance can be measured, so the fling is reported
                    // as not handled.
                    if (startEvent == null) return false
                    val swipeDistance = endEvent.x - startEvent.x
                    val verticalDistance = endEvent.y - startEvent.y
                    // A fling counts only if it is mostly horizontal, covers more than 100 px and
                    // moves faster than 100 px/s horizontally. For example, dx = -150, dy = 40 and
                    // vx = -800 passes and goes to the next recommendation, while dx = 80 fails.
                    if (abs(swipeDistance) > abs(verticalDistance) && abs(swipeDistance) > 100 && abs(velocityX) > 100) {
                        // A positive dx is a rightward swipe and selects the previous
                        // recommendation, and a leftward swipe selects the next one.
                        if (swipeDistance > 0) {
                            // `first()` takes a single emission of the current action, so one
                            // fling runs at most one action.
                            watchNextOverlayViewModel.previousRecommendationButton
                                .action
                                .first()
                                .observe(lifecycleOwnerWrapper.lifecycleOwner, ::executePreviousRecommendation)
                        } else {
                            watchNextOverlayViewModel.nextRecommendationButton
                                .action
                                .first()
                                .observe(lifecycleOwnerWrapper.lifecycleOwner, ::executeNextRecommendation)
                        }
                        // Returning true marks the gesture as consumed.
                        return true
                    }
                    return false
                }

                private fun executePreviousRecommendation(it: ViewModelAction) {
                    it.execute()
                }

                private fun executeNextRecommendation(it: ViewModelAction) {
                    it.execute()
                }
            }
        )
        // Clickable and focusable so the image can take touches. Every touch event calls
        // `performClick`, and the listener's result is whatever the detector reports.
        binding.backgroundImage.let {
            it.isClickable = true
            it.isFocusable = true
            it.setOnTouchListener { view, event ->
                view.performClick()
                return@setOnTouchListener gestureDetector.onTouchEvent(event)
            }
        }
    }

    /**
     * Uses the same 500 ms delay, and `actionButton` is resolved when the event is sent, so it
     * reflects the buttons' visibility at that moment.
     */
    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun observeHidden(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        // `distinctUntilChanged` keeps a repeated value from restarting the same transition.
        watchNextOverlayViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (hidden) {
                 // The minimized player is hidden with no fade, while this overlay fades only
                 // later in the delegate callback.
                 minimizedPlayerOverlay.setOverlayHidden(0L)
                 if (hasPlayButtonFocus) {
                     requestContainerFocus(lifecycleOwnerWrapper)
                 }
                 presentation = JasperMinimizedPlayerPresentation.HIDDEN
                 // The callback fades to transparent and drops container focusability only if the
                 // presentation is still HIDDEN. If the overlay was shown again in the meantime,
                 // the callback does nothing.
                 overlayDelegate.onPlayerPresentationChanged(presentation, hasPlayButtonFocus) {
                     if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) return@onPlayerPresentationChanged
                     fade(fadeDurationInMs, 0f)
                     clearContainerFocus()
                 }
            } else {
                // The minimized player stays invisible until the delegate confirms the reduced
                // presentation.
                minimizedPlayerOverlay.visibility = INVISIBLE
                clearContainerFocus()
                hasPlayButtonFocus = false
                // Focus is cleared and then re-requested on the container, so the container holds
                // focus before the action button takes it in the callback.
                requestContainerFocus(lifecycleOwnerWrapper)
                presentation = JasperMinimizedPlayerPresentation.REDUCED
                // On the show path the delegate always receives true for the focus flag. The
                // callback runs only while the presentation is still REDUCED, and it then marks
                // the play button as focused, fades in the minimized player, focuses the action
                // button and schedules its accessibility announcement.
                overlayDelegate.onPlayerPresentationChanged(presentation, true) {
                    if (presentation != JasperMinimizedPlayerPresentation.REDUCED) return@onPlayerPresentationChanged
                    hasPlayButtonFocus = true
                    minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
                    actionButton.requestFocus()
                    setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
                }
                // The fade-in of this overlay starts at once and does not wait for the delegate
                // callback.
                fade(fadeDurationInMs, 1f)
            }
        }
    }

    /**
     * The references are stored first so that display-size changes can reach them. The minimized
     * player is bound before the gesture and `hidden` observers are installed, because the
     * `hidden` handler changes its visibility.
     */
    fun bind(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        minimizedPlayerOverlay: MinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.watchNextViewModel = watchNextOverlayViewModel
        this.overlayDelegate = overlayDelegate
        this.minimizedPlayerOverlay = minimizedPlayerOverlay
        // Exposes the view model to the layout's binding expressions under the `viewModel`
        // variable.
        binding.setVariable(BR.viewModel, watchNextOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        minimizedPlayerOverlay.bind(watchNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)
        initializeGestureRecognition(watchNextOverlayViewModel, lifecycleOwnerWrapper)
        observeHidden(watchNextOverlayViewModel, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay, overlayDelegate)
    }

    companion object
}
