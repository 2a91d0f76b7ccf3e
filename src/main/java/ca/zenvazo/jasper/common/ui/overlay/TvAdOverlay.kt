/*
 * Shows an ad overlay on a TV player: an ad counter, a skip button and a progress bar whose
 * position and opacity follow the view model's HIDDEN, COLLAPSED and EXPANDED states. `bind` wires
 * everything. It sets up data binding, subscribes to the state stream (which animates margins,
 * fades the bar and moves focus) and then configures accessibility. Fire TV and other Android TV
 * devices get different accessibility delegates. Remote key events are mapped to generic actions
 * and passed to the view model's remote action. The overlay registers itself as an accessibility
 * state listener during `bind`, so `unbindAccessibilityStateChangeListener` must be called to
 * remove it.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.DecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.AccessibilityCustomEventHandler
import ca.zenvazo.jasper.common.ui.AndroidTvDpadAccessibilityHelper
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperTvPlayerAdOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.reactivestreams.Publisher

/**
 * Both key entry points return false until `bind` has stored a view model.
 */
@Instrumented
class TvAdOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr), AccessibilityCustomEventHandler,
    AccessibilityManager.AccessibilityStateChangeListener {

    /**
     * Margins are in dp and are converted with `dpToPx` when applied. When collapsed, the bar's
     * margin is 0 and the counter sits at 72 dp. When expanded, the bar moves up to 72 dp and the
     * counter to 148 dp, so the counter always stays above the bar.
     */
    companion object {
        const val EXPANDED_PROGRESS_BAR_BOTTOM_MARGIN_IN_DP = 72
        const val EXPANDED_AD_COUNTER_BOTTOM_MARGIN_IN_DP = 148
        const val ANIMATION_DURATION_IN_MS = 300L
    }

    /**
     * Stays null until `bind` is called, which makes the remote-action lookups in the key handlers
     * yield false.
     */
    private var adOverlayViewModel: JasperTvPlayerAdOverlayViewModel? = null

    /**
     * Posting to the main looper lets `setProgressBarPosition` cancel a pending transition that
     * has not run yet, so only the latest state is animated.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The layout is inflated and attached to this view the first time `binding` is read, which
     * normally happens inside `bind`.
     */
    private val binding: ViewJasperTvPlayerAdOverlayBinding by lazy {
        ViewJasperTvPlayerAdOverlayBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    /**
     * BACK and ENTER are checked before the D-pad keys, and both ENTER and DPAD_CENTER map to
     * SELECT. Any other key returns null, which the callers report as not handled.
     */
    private fun mapKeyEventToAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            return JasperTvGenericRemoteAction.BACK
        }
        if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            return JasperTvGenericRemoteAction.SELECT
        }
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_CENTER -> JasperTvGenericRemoteAction.SELECT
            else -> null
        }
    }

    /**
     * Does nothing if the container's layout params are not margin params. Assigning
     * `layoutParams` back is what makes the view pick up the changed margin.
     */
    private fun setAdCounterMargin(isProgressBarCollapsed: Boolean) {
        (binding.tvAdOverlayAdCounterContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            with(binding.tvAdOverlayAdCounterContainer) {
                it.bottomMargin = (if (isProgressBarCollapsed) {
                    EXPANDED_PROGRESS_BAR_BOTTOM_MARGIN_IN_DP
                } else {
                    EXPANDED_AD_COUNTER_BOTTOM_MARGIN_IN_DP
                }).dpToPx
                layoutParams = it
            }
        }
    }

    /**
     * Updates the bar and then the counter inside the same call, so a transition started just
     * before animates both views together.
     */
    private fun setProgressBarMargin(isProgressBarCollapsed: Boolean) {
        (binding.tvAdOverlayProgressBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            with(binding.tvAdOverlayProgressBar) {
                it.bottomMargin = if (isProgressBarCollapsed) {
                    0
                } else {
                    EXPANDED_PROGRESS_BAR_BOTTOM_MARGIN_IN_DP.dpToPx
                }
                layoutParams = it
            }
        }
        setAdCounterMargin(isProgressBarCollapsed = isProgressBarCollapsed)
    }

    /**
     * When collapsed, focus goes to the skip button if it is visible. Otherwise it goes to the
     * counter when accessibility is on, and to the progress bar when it is off. When expanded,
     * focus goes to the bar. Any other state, such as HIDDEN, leaves focus unchanged.
     */
    private fun updateAccessibilityFocus(
        state: JasperTvAdOverlayState,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val viewToFocus = when (state) {
            JasperTvAdOverlayState.COLLAPSED -> if (binding.adSkipButton.isVisible) {
                binding.adSkipButton
            } else {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                if (accessibilityManager?.isEnabled == true) {
                    binding.tvAdOverlayAdCounterContainer
                } else {
                    binding.tvAdOverlayProgressBar
                }
            }

            JasperTvAdOverlayState.EXPANDED -> binding.tvAdOverlayProgressBar
            else -> null
        } ?: return

        // Wait for the position animation to finish before moving the focus
        lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
            delay(ANIMATION_DURATION_IN_MS)
            // `requestFocus` must run on the UI thread, whichever dispatcher the delayed coroutine
            // resumes on.
            withContext(Dispatchers.Main) {
                viewToFocus.requestFocus()
            }
        }
    }

    private fun setProgressBarPosition(isCollapsed: Boolean) {
        // Dropping all queued messages means a quick COLLAPSED-to-EXPANDED switch runs only the
        // last posted transition.
        mainHandler.removeCallbacksAndMessages(null)

        mainHandler.post {
            val transition = ChangeBounds().apply {
                duration = ANIMATION_DURATION_IN_MS
                interpolator = DecelerateInterpolator()
            }
            // The transition has to begin before the margins change, so `ChangeBounds` records the
            // old bounds and animates to the new ones over 300 ms.
            TransitionManager.beginDelayedTransition(binding.tvAdOverlayRootView, transition)
            setProgressBarMargin(isProgressBarCollapsed = isCollapsed)
            // Fades the bar to alpha 0 when collapsed and to 1 when expanded, with the same
            // duration as the bounds change.
            binding.tvAdOverlayProgressBar.fade(
                ANIMATION_DURATION_IN_MS,
                if (isCollapsed) 0F else 1F,
                DecelerateInterpolator(),
                0
            )
        }
    }

    private fun observeViewModel(
        adOverlayViewModel: JasperTvPlayerAdOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {

        // Null labels are ignored. On Fire TV, the live-region helper is updated only while the
        // progress bar holds accessibility focus. On other devices it is updated on every label
        // change.
        adOverlayViewModel.adBreakCounterOrAdIsPlayingLabel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) { _adLabel ->
            _adLabel?.let {
                binding.tvAdOverlayAdCounterContainer.contentDescription = it
                context.apply {
                    if (isFireTv()) {
                        if (binding.tvAdOverlayProgressBar.isAccessibilityFocused) {
                            binding.tvAdOverlayLiveRegionAccessibilityHelper.contentDescription =
                                it
                        }
                    } else {
                        binding.tvAdOverlayLiveRegionAccessibilityHelper.contentDescription = it
                    }
                }
            }
        }

        // The progress bar is announced with the play/pause button's accessibility label.
        adOverlayViewModel.playPauseButton.accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            binding.tvAdOverlayProgressBar.contentDescription = it
        }

        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).apply {
            // Registers this view on every call, so each `bind` needs a matching
            // `unbindAccessibilityStateChangeListener`.
            addAccessibilityStateChangeListener(this@TvAdOverlay)
            // The counter is focusable only while accessibility is enabled.
            // `onAccessibilityStateChanged` keeps this in sync afterwards.
            binding.tvAdOverlayAdCounterContainer.isFocusable = isEnabled
        }

        setupAdCounterAccessibility()

        val playPauseButtonAndroidTvAccessibilityHint =
            adOverlayViewModel.playPauseButtonAndroidTvAccessibilityHint

        setupProgressBarAccessibility(
            playPauseButtonAndroidTvAccessibilityHint,
            lifecycleOwnerWrapper
        )
        // On Fire TV, the skip button is announced as a button and receives the view model's skip
        // hint through the same delegate.
        if (context.isFireTv()) {
            with(JasperMutableAccessibilityDelegate().setButtonClassName()) {
                ViewCompat.setAccessibilityDelegate(binding.adSkipButton, this)

                binding.adSkipButton.observeAndroidTvAccessibilityHint(
                    adOverlayViewModel.skipButtonAndroidTvAccessibilityHint,
                    lifecycleOwnerWrapper,
                    accessibilityDelegate = this
                )
            }
        }
    }

    /**
     * Applies the collapsed layout and zero alpha at once, with no transition or fade.
     */
    private fun hideProgressBar() {
        setProgressBarMargin(isProgressBarCollapsed = true)
        binding.tvAdOverlayProgressBar.alpha = 0F
    }

    /**
     * Fire TV skips this, so its counter keeps its default accessibility handling. Elsewhere, the
     * counter gets a D-pad helper with UP registered.
     */
    private fun setupAdCounterAccessibility() {
        if (context.isFireTv()) {
            return
        }
        binding.tvAdOverlayAdCounterContainer.apply {
            accessibilityDelegate = AndroidTvDpadAccessibilityHelper(
                "Ad counter", binding.tvAdOverlayAdCounterContainer, this@TvAdOverlay, true
            ).apply {
                addDirection(AndroidTvDpadAccessibilityHelper.Direction.UP)
            }
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun setupProgressBarAccessibility(
        accessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // On Fire TV, the bar is exposed as a button whose hint comes from the delegate.
        // Elsewhere, a D-pad helper carries the hint and acts as the delegate.
        if (context.isFireTv()) {
            with(JasperMutableAccessibilityDelegate().setButtonClassName()) {
                ViewCompat.setAccessibilityDelegate(binding.tvAdOverlayProgressBar, this)
                binding.tvAdOverlayProgressBar.observeAndroidTvAccessibilityHint(
                    accessibilityHint,
                    lifecycleOwnerWrapper,
                    accessibilityDelegate = this
                )
            }
        } else {
            binding.tvAdOverlayProgressBar.apply {
                val accessibilityHelper = object : AndroidTvDpadAccessibilityHelper(
                    "Progress bar", binding.tvAdOverlayProgressBar, this@TvAdOverlay, true
                ) {}
                observeAndroidTvAccessibilityHint(
                    accessibilityHint,
                    lifecycleOwnerWrapper,
                    accessibilityDelegate = null,
                    dpadAccessibilityHelper = accessibilityHelper
                )
                // DOWN is registered on the bar, mirroring the UP registered on the counter.
                accessibilityHelper.addDirection(AndroidTvDpadAccessibilityHelper.Direction.DOWN)
                accessibilityDelegate = accessibilityHelper
            }
        }
    }

    /**
     * The order matters. The binding is configured first, then the bar starts hidden, then it is
     * bound, then state is observed, and finally accessibility and skip-button focus are wired.
     */
    fun bind(
        adOverlayViewModel: JasperTvPlayerAdOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        this.adOverlayViewModel = adOverlayViewModel
        binding.setVariable(BR.viewModel, adOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // Puts the bar in its collapsed, invisible layout before the first state arrives, so the
        // first EXPANDED state animates up from there.
        hideProgressBar()

        binding.tvAdOverlayProgressBar.bind(adOverlayViewModel, lifecycleOwnerWrapper)

        // `distinctUntilChanged` stops a repeated state from restarting the animation or moving
        // focus again.
        adOverlayViewModel.state.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) {
            // The whole overlay is visible for every state except HIDDEN.
            this.isVisible = !it.equals(JasperTvAdOverlayState.HIDDEN)
            when (it) {
                JasperTvAdOverlayState.HIDDEN -> hideProgressBar()
                JasperTvAdOverlayState.COLLAPSED -> {
                    setProgressBarPosition(isCollapsed = true)
                    // While collapsed, the bar is excluded from accessibility, so focus falls to
                    // the skip button or the counter.
                    binding.tvAdOverlayProgressBar.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                JasperTvAdOverlayState.EXPANDED -> {
                    setProgressBarPosition(isCollapsed = false)
                    binding.tvAdOverlayProgressBar.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
            updateAccessibilityFocus(it, lifecycleOwnerWrapper)
        }
        observeViewModel(adOverlayViewModel, lifecycleOwnerWrapper)
        // Reports every focus gain or loss on the skip button to the view model.
        binding.adSkipButton.setOnFocusChangeListener { _, hasFocus ->
            adOverlayViewModel.setSkipButtonFocus(hasFocus)
        }
    }

    /**
     * Returns false for a null event, an unmapped key or a missing view model or remote action.
     * Otherwise it returns the result of `execute`.
     */
    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
        val action = event?.let {
            mapKeyEventToAction(it)
        }
        return adOverlayViewModel?.remoteAction?.let { remoteAction ->
            action?.let {
                return remoteAction.execute(action)
            }
        } ?: false
    }

    /**
     * Keeps the counter's focusability matching the system accessibility state after registration.
     */
    override fun onAccessibilityStateChanged(accessibilityEnabled: Boolean) {
        binding.tvAdOverlayAdCounterContainer.isFocusable = accessibilityEnabled
    }

    /**
     * Uses the same mapping and fallback to false as the accessibility key-down handler.
     */
    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean {
        val action = keyEvent?.let {
            mapKeyEventToAction(it)
        }
        return adOverlayViewModel?.remoteAction?.let { remoteAction ->
            action?.let {
                return remoteAction.execute(action)
            }
        } ?: false
    }

    /**
     * Removes the listener added in `observeViewModel`. Without this call, the system
     * accessibility manager keeps referencing this view.
     */
    fun unbindAccessibilityStateChangeListener() {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager.removeAccessibilityStateChangeListener(this)
    }
}
