/*
 * Drives an up-next overlay shown over a fullscreen player. bind wires a view model, a minimized
 * player overlay and a delegate together, then observes the view model's hidden stream to switch
 * between a HIDDEN and a REDUCED presentation. Each switch updates the minimized player and calls
 * the delegate's onPlayerPresentationChanged with a callback, and that callback checks that the
 * presentation has not changed since, so a stale callback does nothing. setViewDisplaySize
 * restyles text, buttons and the background image for compact or larger player sizes; until bind
 * runs it only restyles views, because the minimized player and delegate are still null.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperUpNextOverlayBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class FullscreenUpNextOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFullscreenMinimizedPlayerOverlay(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access and attached to this view, so the first read of binding adds the
     * layout as a child.
     */
    internal val binding: ViewJasperUpNextOverlayBinding by lazy {
        ViewJasperUpNextOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // The play button when it is shown, otherwise the upsell button
    private val actionButton: View
        get() = if (binding.playButton.visibility == View.VISIBLE) binding.playButton else binding.upsellButton

    private lateinit var upNextViewModel: JasperUpNextMinimizedPlayerOverlayViewModel
    private var minimizedPlayer: MinimizedPlayerOverlay? = null
    private var delegate: MinimizedPlayerOverlayDelegate? = null

    /**
     * Becomes true only when the delegate's REDUCED callback runs, and is reset to false each time
     * the overlay is shown; on hide it decides whether the watch-next container takes focus and is
     * passed on to the delegate.
     */
    private var focusRequested = false
    /**
     * Latest presentation set by observeHidden; delegate callbacks compare against it so they act
     * only if no newer switch has happened.
     */
    private var presentation = JasperMinimizedPlayerPresentation.HIDDEN

    /**
     * Turning focusable off lets focus leave the watch-next container once the overlay is faded
     * out or the action button takes over.
     */
    private fun clearWatchNextFocus() {
        binding.watchNextContainer.isFocusable = false
    }

    /**
     * The container must be focusable before requestFocus can land on it; the accessibility
     * announcement waits 500 ms on the lifecycle owner's scope, so it is dropped if that scope is
     * cancelled first.
     */
    private fun requestWatchNextFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.watchNextContainer.isFocusable = true
        binding.watchNextContainer.requestFocus()
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                binding.watchNextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * actionButton is read when the coroutine resumes, so after 500 ms it announces whichever of
     * the play and upsell buttons is visible at that moment.
     */
    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun observeHidden(upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fadeDurationInMs: Long, minimizedPlayerOverlay: MinimizedPlayerOverlay, overlayDelegate: MinimizedPlayerOverlayDelegate) {
        // distinctUntilChanged keeps a repeated value from rerunning the same transition and its
        // fades.
        upNextOverlayViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (hidden) {
                minimizedPlayerOverlay.setOverlayHidden(0)
                if (focusRequested) {
                    requestWatchNextFocus(lifecycleOwnerWrapper)
                }
                presentation = JasperMinimizedPlayerPresentation.HIDDEN
                overlayDelegate.onPlayerPresentationChanged(presentation, focusRequested) {
                    // Example: if hidden flips to false before the delegate calls back,
                    // presentation is REDUCED here, so the fade to 0f and focus clearing are
                    // skipped.
                    if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) return@onPlayerPresentationChanged
                    fade(fadeDurationInMs, 0f)
                    clearWatchNextFocus()
                }
            } else {
                // The minimized player stays invisible until the delegate's callback calls
                // setOverlayVisible.
                minimizedPlayerOverlay.visibility = View.INVISIBLE
                clearWatchNextFocus()
                // Watch-next holds focus until the delegate confirms the REDUCED presentation; the
                // callback then moves focus to the action button.
                focusRequested = false
                requestWatchNextFocus(lifecycleOwnerWrapper)
                presentation = JasperMinimizedPlayerPresentation.REDUCED
                // true is passed here, while the hidden branch passes the current focusRequested
                // value.
                overlayDelegate.onPlayerPresentationChanged(presentation, true) {
                    if (presentation != JasperMinimizedPlayerPresentation.REDUCED) return@onPlayerPresentationChanged
                    focusRequested = true
                    minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
                    actionButton.requestFocus()
                    setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
                }
                // Unlike the hidden branch, this fade to 1f starts at once instead of waiting for
                // the delegate.
                fade(fadeDurationInMs, 1f)
            }
        }
    }

    fun bind(upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel, minimizedPlayerOverlay: MinimizedPlayerOverlay, overlayDelegate: MinimizedPlayerOverlayDelegate, fadeDurationInMs: Long, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        upNextViewModel = upNextOverlayViewModel
        delegate = overlayDelegate

        minimizedPlayer = minimizedPlayerOverlay

        // Setting the lifecycle owner lets the data binding expressions react to the view model's
        // streams.
        binding.setVariable(BR.viewModel, upNextOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // The minimized player is bound to its own view model before observeHidden, so the first
        // hidden value acts on an already bound overlay.
        minimizedPlayerOverlay.bind(upNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)

        observeHidden(upNextOverlayViewModel, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay, overlayDelegate)
    }

    override fun setViewDisplaySize(value: JasperPlayerViewDisplaySize) {
        // Forwarded before this overlay's own changes so both match the same size.
        minimizedPlayer?.setViewDisplaySize(value)

        // MINI and SMALL share the compact styling; every other size gets the larger one.
        when (value) {
            JasperPlayerViewDisplaySize.MINI,
            JasperPlayerViewDisplaySize.SMALL -> {
                // Only the start padding changes; top, right and bottom keep their current values.
                binding.recommendedContentContainer.setPadding(8.dpToPx, binding.recommendedContentContainer.paddingTop, binding.recommendedContentContainer.paddingRight, binding.recommendedContentContainer.paddingBottom)
                // Height 0 with a 16:9 ratio lets ConstraintLayout derive the height from the
                // width, for example 320 px wide gives 180 px high.
                binding.backgroundImage.layoutParams = (binding.backgroundImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    dimensionRatio = "16:9"
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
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
                binding.recommendedContentContainer.setPadding(32.dpToPx, binding.recommendedContentContainer.paddingTop, binding.recommendedContentContainer.paddingRight, binding.recommendedContentContainer.paddingBottom)
                // Clearing dimensionRatio undoes the compact 16:9 setting, and both dimensions
                // then fill the parent.
                binding.backgroundImage.layoutParams = binding.backgroundImage.layoutParams.apply {
                    (this as? ConstraintLayout.LayoutParams)?.apply {
                        dimensionRatio = null
                    }
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = ConstraintLayout.LayoutParams.MATCH_PARENT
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
        // Called after every layout change so the delegate sees the final sizes.
        delegate?.onLayoutChanged()
    }

    companion object
}
