/*
 * A TV overlay view that shows watch-next recommendations over a fullscreen player and reacts to
 * two streams from its view model: whether it is hidden, and which content id is current. bind
 * stores the view model and delegate, wires data binding, the minimized player overlay and the
 * shared view holder, adds the buttons and tooltips built in code, and then starts observing. A
 * hidden value of false runs presentFull, which goes through presentReduced; true runs
 * presentHidden. Each transition records its target presentation and hands the delegate a callback
 * that returns early if a newer transition has replaced it. Back and media-previous keys are
 * forwarded to the view model as a BACK remote action once bind has run.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvWatchNextOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class TvFullscreenWatchNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    /**
     * Created eagerly with the view; binds the base layout and supplies the scale listeners and
     * accessibility hints used in bindButtons.
     */
    private val viewHolder = TvFullscreenBaseViewHolder(context)
    /**
     * Last presentation requested; the delegate callbacks compare against it so that a callback
     * arriving after a newer transition does nothing.
     */
    private var presentation: JasperMinimizedPlayerPresentation? = null
    /**
     * Set to true only in the reduced callback and reset to false by presentFull; presentHidden
     * uses it to decide whether to refocus the container and passes it to the delegate.
     */
    private var contentVisible = false
    private var overlayDelegate: MinimizedPlayerOverlayDelegate? = null
    /**
     * Null until bind, so key events are not handled before then.
     */
    private var viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel? = null

    /**
     * Created on first access, which is normally bindButtons adding it to the play button
     * container; adding the same instance a second time would throw, because a view that already
     * has a parent is rejected by ViewGroup.addView.
     */
    private val upsellButton: TextView by lazy {
        createUpsellButton(context)
    }

    private val previousButton: TvImageButtonWithBorder by lazy {
        createPreviousButton(context)
    }

    private val nextButton: TvImageButtonWithBorder by lazy {
        createNextButton(context)
    }

    private val previousButtonTooltip: TextView by lazy {
        createPreviousButtonTooltip()
    }

    private val nextButtonTooltip: TextView by lazy {
        createNextButtonTooltip()
    }

    /**
     * Inflated on first access and attached to this view, so the layout only exists once something
     * touches binding.
     */
    private val binding: ViewJasperTvWatchNextOverlayBinding by lazy {
        inflateBinding(context)
    }

    /**
     * Returns the remote action's own result when the view model exposes one and the key maps;
     * otherwise returns false so the caller can handle the key. For example, KEYCODE_BACK maps to
     * BACK and returns whatever execute returns, while a D-pad key maps to null and returns false.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        (viewModel as? JasperBaseMinimizedPlayerOverlayViewModel)?.remoteAction?.let { remoteAction ->
            (event?.toRemoteAction())?.let { return remoteAction.execute(it) }
        }
        return false
    }

    /**
     * Re-evaluated on every access, so focus and accessibility events go to whichever of the play
     * button or the upsell button is visible at that moment.
     */
    private val actionButton: View
        get() = if (binding.base.playButton.visibility == VISIBLE) {
            binding.base.playButton
        } else {
            upsellButton
        }

    /**
     * Media-previous and back both map to BACK; every other key code maps to null.
     */
    private fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    /**
     * Observers are registered last, after the buttons and tooltips are in place, because the
     * hidden transitions focus actionButton and the watch-next container.
     */
    fun bind(
        watchNextOverlayViewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.viewModel = watchNextOverlayViewModel
        this.overlayDelegate = overlayDelegate

        // Sets the layout variable and the lifecycle owner so that data-binding expressions in the
        // layout follow the view model.
        binding.setVariable(BR.viewModel, watchNextOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // The minimized player overlay gets the nested minimized player view model, not the
        // watch-next one.
        minimizedPlayerOverlay.bind(watchNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)
        viewHolder.bind(binding.base, watchNextOverlayViewModel, minimizedPlayerOverlay, lifecycleOwnerWrapper)

        bindButtons(watchNextOverlayViewModel, lifecycleOwnerWrapper)

        observeHidden(watchNextOverlayViewModel, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay, overlayDelegate)
        observeContentId(watchNextOverlayViewModel, lifecycleOwnerWrapper)
    }

    private fun observeContentId(
        viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // distinctUntilChanged keeps a repeated id from restarting the text fade.
        viewModel.contentId
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { onContentIdChanged(it) }
    }

    /**
     * The id itself is not used; each change first hides the text container with a zero-duration
     * fade, keeping its layout space through INVISIBLE, and then fades it back in over 500 ms in
     * the completion callback.
     */
    private fun onContentIdChanged(id: String) {
        binding.base.textContainer.fade(0, 0F, hiddenVisibility = View.INVISIBLE) {
            binding.base.textContainer.fade(DefaultAnimationDurationInMs, 1F)
        }
    }

    private fun observeHidden(
        viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        // Repeated equal hidden values are dropped, so a transition only starts on an actual
        // change.
        viewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                onHiddenChanged(it, minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper, overlayDelegate)
            }
    }

    private fun onHiddenChanged(
        hidden: Boolean,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        if (hidden) {
            presentHidden(minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper, overlayDelegate)
        } else {
            presentFull(overlayDelegate, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay)
        }
    }

    /**
     * Hides the minimized player and resets contentVisible before requesting the reduced
     * presentation, whose callback later restores both. The fade to opaque starts immediately
     * rather than waiting for the delegate.
     */
    private fun presentFull(
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay
    ) {
        minimizedPlayerOverlay.visibility = INVISIBLE
        disableFocus()
        contentVisible = false
        presentReduced(lifecycleOwnerWrapper, overlayDelegate, minimizedPlayerOverlay, fadeDurationInMs)
        this.fade(fadeDurationInMs, 1F)
    }

    private fun presentHidden(
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        // Hides the minimized player overlay with zero duration.
        minimizedPlayerOverlay.setOverlayHidden(0)
        if (contentVisible) {
            focusWatchNextContainer(lifecycleOwnerWrapper)
        }
        presentation = JasperMinimizedPlayerPresentation.HIDDEN
        // The delegate is told HIDDEN along with whether reduced content had been shown. The
        // callback fades this view out and makes the container unfocusable. If, for example,
        // hidden goes true and then false before this callback runs, presentation is already
        // REDUCED and the callback returns without fading.
        overlayDelegate.onPlayerPresentationChanged(
            JasperMinimizedPlayerPresentation.HIDDEN,
            contentVisible
        ) {
            if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) return@onPlayerPresentationChanged
            this.fade(fadeDurationInMs, 0F)
            disableFocus()
        }
    }

    private fun presentReduced(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long
    ) {
        // The container takes focus first; once the delegate's callback runs, focus moves on to
        // actionButton.
        focusWatchNextContainer(lifecycleOwnerWrapper)
        presentation = JasperMinimizedPlayerPresentation.REDUCED
        overlayDelegate.onPlayerPresentationChanged(
            JasperMinimizedPlayerPresentation.REDUCED,
            true
        ) {
            if (presentation != JasperMinimizedPlayerPresentation.REDUCED) return@onPlayerPresentationChanged
            // The only place contentVisible becomes true, and only if this reduced transition is
            // still the current one.
            contentVisible = true
            minimizedPlayerOverlay.setOverlayVisible(fadeDurationInMs)
            actionButton.requestFocus()
            setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper)
            // The recommended content fades in last, after focus has moved to the action button.
            binding.base.recommendedContentContainer.fade(fadeDurationInMs, 1F)
        }
    }

    /**
     * Waits 500 ms before announcing focus to accessibility services; the coroutine runs in the
     * lifecycle scope, so it is cancelled if that lifecycle is destroyed first.
     */
    private fun setPlayButtonAccessibilityFocus(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main) {
                actionButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Focusability is set before requestFocus because requestFocus does nothing on a view that is
     * not focusable; the accessibility announcement is delayed by 500 ms in the same way as for
     * the play button.
     */
    private fun focusWatchNextContainer(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.tvWatchNextContainer.isFocusable = true
        binding.tvWatchNextContainer.requestFocus()
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(500L)
            withContext(Dispatchers.Main) {
                binding.tvWatchNextContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * Only clears focusability; presentFull and the hidden callback call it, and
     * focusWatchNextContainer turns it back on.
     */
    private fun disableFocus() {
        binding.tvWatchNextContainer.isFocusable = false
    }

    private fun inflateBinding(context: Context): ViewJasperTvWatchNextOverlayBinding {
        // attachToParent is true, so the inflated root becomes a child of this view.
        return ViewJasperTvWatchNextOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindButtons(viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The order of addView calls sets the child order in the play button container: upsell,
        // previous, then next. The tooltips go into the watch-next container instead and are
        // placed by coordinates in alignTooltip.
        binding.base.playButtonContainer.addView(upsellButton)
        binding.base.playButtonContainer.addView(previousButton)
        binding.tvWatchNextContainer.addView(previousButtonTooltip)
        binding.base.playButtonContainer.addView(nextButton)
        binding.tvWatchNextContainer.addView(nextButtonTooltip)

        LabelViewModelBinder.bind(upsellButton, viewModel.upsellButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(previousButton, viewModel.previousRecommendationButton, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(nextButton, viewModel.nextRecommendationButton, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(
            previousButtonTooltip,
            viewModel.previousRecommendationButtonToolTip,
            lifecycleOwnerWrapper
        )
        LabelViewModelBinder.bind(nextButtonTooltip, viewModel.nextRecommendationButtonToolTip, lifecycleOwnerWrapper)

        // The scale listener's boolean shows the tooltip when true and hides it when false, while
        // keeping its space.
        viewHolder.setScaleListener(previousButton) {
            previousButtonTooltip.visibility = if (it) VISIBLE else INVISIBLE
        }
        alignTooltipOnLayout(previousButton, previousButtonTooltip)

        viewHolder.setScaleListener(nextButton) {
            nextButtonTooltip.visibility = if (it) VISIBLE else INVISIBLE
        }
        alignTooltipOnLayout(nextButton, nextButtonTooltip)

        // The upsell button scales like the others but has no tooltip.
        viewHolder.setScaleListener(upsellButton)

        viewHolder.setupAndroidTvAccessibilityHint(upsellButton, viewModel.upsellButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
        viewHolder.setupAndroidTvAccessibilityHint(nextButton, viewModel.nextRecommendationButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
        viewHolder.setupAndroidTvAccessibilityHint(previousButton, viewModel.previousRecommendationButtonAndroidTvAccessibilityHint, lifecycleOwnerWrapper)
    }

    private fun alignTooltipOnLayout(anchorView: View, tooltip: TextView) {
        // The listener is never removed, so the tooltip is re-aligned on every global layout pass
        // of the anchor's view tree.
        anchorView.viewTreeObserver.addOnGlobalLayoutListener {
            alignTooltip(anchorView, tooltip)
        }
    }

    // Centers the tooltip horizontally under its anchor view.
    private fun alignTooltip(anchorView: View, tooltip: TextView) {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)

        // Measuring with 0 for both specs means UNSPECIFIED, which gives the text's natural width
        // even before the tooltip has been laid out.
        tooltip.measure(0, 0)
        val tooltipWidth = tooltip.measuredWidth

        val offset = 8.dpToPx

        // Centers by integer math: an anchor at window x 300 with width 96 px and a tooltip 60 px
        // wide gives 300 + (96 - 60) / 2 = 318. A tooltip wider than its anchor gives a negative
        // term and extends past both sides.
        val tooltipX = location[0] + (anchorView.width - tooltipWidth) / 2

        // Places the tooltip below the anchor's bottom edge plus 8 dp.
        val tooltipY = location[1] + anchorView.height + offset

        tooltip.x = tooltipX.toFloat()
        tooltip.y = tooltipY.toFloat()
    }

    /**
     * A focusable 48 dp square with a 24 dp start margin; the generated id gives it a unique
     * identity among views created in code.
     */
    private fun createPreviousButton(context: Context): TvImageButtonWithBorder {
        return TvImageButtonWithBorder(context).apply {
            id = View.generateViewId()
            val params = FrameLayout.LayoutParams(48.dpToPx, 48.dpToPx).apply {
                marginStart = 24.dpToPx
            }
            layoutParams = params
            isFocusable = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun createPreviousButtonTooltip(): TextView {
        return createTooltip()
    }

    /**
     * The text size setter used here interprets 11 as sp; the color state list lets the text color
     * follow the button's state.
     */
    private fun createUpsellButton(context: Context): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            this.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            background = ContextCompat.getDrawable(context, R.drawable.jasper_tv_rectangle_minimized_player_upsell_button_background)
            isFocusable = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            textSize = 11f
            setTypeface(null, Typeface.BOLD)
            setPadding(24.dpToPx, 12.dpToPx, 24.dpToPx, 12.dpToPx)
            setTextColor(
                ContextCompat.getColorStateList(context, R.color.jasper_tv_context_button_upsell_text_selector)
            )
        }
    }

    private fun createNextButton(context: Context): TvImageButtonWithBorder {
        return TvImageButtonWithBorder(context).apply {
            id = View.generateViewId()
            val params = FrameLayout.LayoutParams(48.dpToPx, 48.dpToPx).apply {
                marginStart = 24.dpToPx
            }
            layoutParams = params
            isFocusable = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun createNextButtonTooltip(): TextView {
        return createTooltip()
    }

    /**
     * Both tooltips share this setup. Each starts INVISIBLE and is excluded from accessibility, so
     * only its button's hint is announced. Its final position comes from x and y in alignTooltip.
     */
    private fun createTooltip(): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            this.background = AppCompatResources.getDrawable(context, R.drawable.jasper_tv_tooltip_background)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTypeface(null, Typeface.BOLD)
            setPadding(10.dpToPx, 4.dpToPx, 10.dpToPx, 5.dpToPx)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setTextColor(AppCompatResources.getColorStateList(context, R.color.dralanor_white))
            val params = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                topMargin = 8.dpToPx
            }
            this.layoutParams = params
            visibility = INVISIBLE
        }
    }

    companion object {
        /**
         * Duration of the text container's fade-in after a content change.
         */
        private const val DefaultAnimationDurationInMs = 500L
    }
}
