/*
 * Runs a TV fullscreen up-next overlay that sits above a minimized player and is driven by a view
 * model. bind wires data binding, the minimized player, the shared base views and a code-built
 * upsell button, then observes the view model's debounced hidden stream. A false value fades this
 * view in and asks the delegate for the REDUCED presentation, and a true value asks for HIDDEN.
 * Each delegate completion runs only if presentation still holds the value it was requested with,
 * so a stale completion from an earlier transition does nothing. Back and media-previous keys go
 * to the view model's remote action.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class TvFullscreenUpNextOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    private lateinit var overlayDelegate: MinimizedPlayerOverlayDelegate
    /**
     * Stays null until bind, so key handling before then reports every key as unhandled.
     */
    private var upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel? = null
    /**
     * Becomes true only once a reduce transition completes, and nothing here resets it; after
     * that, hides also reset focus and pass true to the delegate.
     */
    private var reducedShown = false
    /**
     * Most recently requested presentation, set before each delegate call and compared in the
     * completions.
     */
    private var presentation: JasperMinimizedPlayerPresentation? = null
    private val viewHolder: TvFullscreenBaseViewHolder = TvFullscreenBaseViewHolder(context)

    /**
     * Inflates with attachToParent true, so the first access also adds the layout as a child of
     * this view.
     */
    private val binding: ViewJasperTvUpNextOverlayBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * Returns true only when the key maps to an action and the view model's remote action reports
     * it handled; unmapped keys or a missing view model return false so the caller can handle
     * them.
     */
    internal override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        event?.mapKeyToRemoteAction()?.let {
            return upNextOverlayViewModel?.remoteAction?.execute(it) ?: false
        }
        return false
    }

    /**
     * Built once and reused; bindUpsellButton attaches it to the base text container.
     */
    private val upsellButton by lazy { createUpsellButton(context) }

    /**
     * Stores the view model and delegate first, then binds views, and subscribes to hidden last.
     */
    fun bind(
        upNextOverlayViewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        this.upNextOverlayViewModel = upNextOverlayViewModel
        this.overlayDelegate = overlayDelegate

        bindViewModel(upNextOverlayViewModel, lifecycleOwnerWrapper)

        // Bind Minimized player
        minimizedPlayerOverlay.bind(upNextOverlayViewModel.minimizedPlayer, lifecycleOwnerWrapper)

        // Bind base view items
        viewHolder.bind(
            binding.base,
            upNextOverlayViewModel,
            minimizedPlayerOverlay,
            lifecycleOwnerWrapper
        )
        bindUpsellButton(upNextOverlayViewModel, lifecycleOwnerWrapper)
        // Bind visibility
        observeHiddenFor(
            upNextOverlayViewModel,
            lifecycleOwnerWrapper,
            fadeDurationInMs,
            minimizedPlayerOverlay,
            overlayDelegate
        )
    }

    private fun bindViewModel(
        viewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Exposes the view model to the layout's data-binding expressions, with the wrapper's
        // lifecycle owner driving their updates.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
    }

    private fun bindUpsellButton(
        viewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The button is attached here because the inflated layout does not contain it.
        binding.base.textContainer.addView(upsellButton)
        ButtonViewModelBinder.bind(
            upsellButton,
            viewModel.upsellButton,
            lifecycleOwnerWrapper
        )

        // Gives the upsell button the same accessibility hint and focus-scale behaviour as the
        // other base buttons.
        viewHolder.setupAndroidTvAccessibilityHint(
            upsellButton,
            viewModel.upsellButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper
        )
        viewHolder.setScaleListener(upsellButton)
    }

    /**
     * Only back and media-previous are mapped, both to BACK; every other key returns null.
     */
    private fun KeyEvent.mapKeyToRemoteAction(): JasperTvGenericRemoteAction? {
        return when (this.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    private fun observeHiddenFor(
        viewModel: JasperUpNextMinimizedPlayerOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        minimizedPlayerOverlay: TvMinimizedPlayerOverlay,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        // Debouncing by the fade duration collapses toggles that arrive during one fade to the
        // last value, and distinctUntilChanged then drops repeats, so true, true yields a single
        // hide.
        viewModel
            .hidden
            .debounce(fadeDurationInMs.toDuration(DurationUnit.MILLISECONDS))
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                onHiddenChanged(
                    hidden,
                    minimizedPlayerOverlay,
                    fadeDurationInMs,
                    lifecycleOwnerWrapper,
                    overlayDelegate
                )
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
            hideOverlay(minimizedPlayerOverlay, fadeDurationInMs, lifecycleOwnerWrapper, overlayDelegate)
        } else {
            showOverlay(overlayDelegate, lifecycleOwnerWrapper, fadeDurationInMs, minimizedPlayerOverlay)
        }
    }

    private fun disableWatchNextFocus() {
        binding.tvWatchNextContainer.isFocusable = false
    }

    /**
     * Re-enables watch-next focus, then moves focus to the play or upsell button unless the back
     * button holds focus while the player does not. For example, back focused and player unfocused
     * leaves focus where it is.
     */
    private fun updateFocusForHide(
        overlay: TvMinimizedPlayerOverlay,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        binding.tvWatchNextContainer.isFocusable = true
        val isPlayerFocused = overlay.isFocused
        val isBackButtonFocused = binding.base.backButton.isFocused
        if (isPlayerFocused || !isBackButtonFocused) {
            focusPlayButton(lifecycleOwnerWrapper)
        }
    }

    private fun hideOverlay(
        overlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate
    ) {
        // Hides the minimized player overlay at once, with no fade, before the delegate starts its
        // transition.
        overlay.setOverlayHidden(0L)
        if (reducedShown) {
            updateFocusForHide(overlay, lifecycleOwnerWrapper)
        }

        // Set before the delegate call so finishHide runs only if no later show replaced it.
        presentation = JasperMinimizedPlayerPresentation.HIDDEN
        overlayDelegate.onPlayerPresentationChanged(
            presentation!!,
            reducedShown,
            completion = {
                finishHide(fadeDurationInMs, overlay)
            }
        )
    }

    private fun finishHide(
        fadeDurationInMs: Long,
        overlay: TvMinimizedPlayerOverlay
    ) {
        // A show that started before this completion set REDUCED, so this hide stops here and the
        // view stays visible.
        if (presentation != JasperMinimizedPlayerPresentation.HIDDEN) return

        // Fades this view out and removes watch-next focusability so it cannot hold focus while
        // hidden.
        fade(fadeDurationInMs, 0f)
        disableWatchNextFocus()
        overlay.setOverlayHidden(0L)
    }

    private fun reduceOverlay(
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        overlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long
    ) {
        // Focus moves before the transition so the play or upsell button can take it as the
        // overlay shrinks.
        updateFocusForHide(overlay, lifecycleOwnerWrapper)

        presentation = JasperMinimizedPlayerPresentation.REDUCED
        overlayDelegate.onPlayerPresentationChanged(
            presentation!!,
            animated = true,
            completion = {
                finishReduce(overlay, fadeDurationInMs, lifecycleOwnerWrapper)
            }
        )
    }

    private fun finishReduce(
        overlay: TvMinimizedPlayerOverlay,
        fadeDurationInMs: Long,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Ignores the completion if a hide has been requested since this reduce began.
        if (presentation != JasperMinimizedPlayerPresentation.REDUCED) return

        // Marks the reduced state as reached, fades the minimized player overlay back in and moves
        // focus to the active button.
        reducedShown = true
        overlay.setOverlayVisible(fadeDurationInMs)
        focusPlayButton(lifecycleOwnerWrapper)
    }

    private fun showOverlay(
        overlayDelegate: MinimizedPlayerOverlayDelegate,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long,
        overlay: TvMinimizedPlayerOverlay
    ) {
        // Kept invisible during the reduce transition; finishReduce brings it back with
        // setOverlayVisible.
        overlay.visibility = View.INVISIBLE
        reduceOverlay(lifecycleOwnerWrapper, overlayDelegate, overlay, fadeDurationInMs)
        // Fades in only when not already visible, so showing an on-screen overlay does not restart
        // the fade.
        if (this.visibility != View.VISIBLE) {
            fade(fadeDurationInMs, 1f)
        }
    }

    private fun focusPlayButton(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Uses the play button when visible, otherwise the upsell button.
        val viewToFocus =
            if (binding.base.playButton.visibility == View.VISIBLE) binding.base.playButton else upsellButton
        viewToFocus.requestFocus()

        // Announce the focused view once the transition has settled
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            // Waits half a second for the presentation change to settle before announcing focus.
            delay(500L)
            withContext(Dispatchers.Main) {
                viewToFocus.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    companion object {
        private fun inflateBinding(
            context: Context,
            parent: TvFullscreenUpNextOverlay
        ): ViewJasperTvUpNextOverlayBinding {
            // Passing true attaches the inflated root to this view.
            return ViewJasperTvUpNextOverlayBinding.inflate(LayoutInflater.from(context), parent, true)
        }

        private fun createUpsellButton(context: Context): TextView {
            return TextView(context).apply {
                // A generated id lets focus navigation and accessibility refer to the button,
                // since it is not declared in the layout.
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.jasper_tv_rectangle_minimized_player_upsell_button_background
                )
                isFocusable = true
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                // Plain TextView.setTextSize uses scaled pixels, so this is 11sp.
                textSize = 11f
                setTypeface(null, Typeface.BOLD)

                // Horizontal padding is 12dp and vertical padding 8dp, converted to pixels for
                // setPadding.
                setPadding(12.dpToPx, 8.dpToPx, 12.dpToPx, 8.dpToPx)
                // A colour state list lets the text colour follow the button's focus and pressed
                // states.
                setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.jasper_tv_context_button_upsell_text_selector
                    )
                )
            }
        }
    }
}
