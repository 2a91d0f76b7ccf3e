package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ca.zenvazo.jasper.common.ui.AccessibilityCustomEventHandler
import ca.zenvazo.jasper.common.ui.JasperTvAccessibilityDirectionHandler
import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.SeekBarBinder
import ca.zenvazo.jasper.common.ui.shouldPreventRepeatedActions
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTvBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * The SeekBar Container used in the TV App.
 *
 * This constraint layout is responsible for containing the different views for the TV SeekBar.
 */

class TvSeekBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccessibilityCustomEventHandler, JasperTvAccessibilityDirectionHandler {

    private var viewModel: JasperTvSeekBarViewModel? = null

    /**
     * Read on each access; it is null until bind installs a JasperMutableAccessibilityDelegate, so
     * earlier calls do nothing.
     */
    private val customAccessibilityDelegate: JasperMutableAccessibilityDelegate?
        get() = ViewCompat.getAccessibilityDelegate(this) as? JasperMutableAccessibilityDelegate

    private val binding: ViewJasperPlayerOverlaySeekbarTvBinding by lazy {
        ViewJasperPlayerOverlaySeekbarTvBinding.inflate(LayoutInflater.from(context), this)
    }

    companion object {
        private fun TvSeekBarContainer.setButtonAccessibilityClass(shouldSetButtonClass: Boolean) {
            if (shouldSetButtonClass) {
                customAccessibilityDelegate?.setButtonClassName()
            } else {
                customAccessibilityDelegate?.updateClassName("")
            }
        }

        private fun TvSeekBarContainer.applyFocusState(focusState: JasperTvSeekbarFocusState) {
            binding.playPauseButton.updateFocusState(focusState)
            binding.seekBar.updateFocusState(focusState)
        }

        /**
         * Unmapped keys give null, which lets onKeyDown fall through to super. Shoulder buttons
         * and media next/previous all count as skips.
         */
        private fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> JasperTvGenericRemoteAction.SELECT
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_MEDIA_PAUSE -> JasperTvGenericRemoteAction.PAUSE
            KeyEvent.KEYCODE_MEDIA_PLAY -> JasperTvGenericRemoteAction.PLAY
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> JasperTvGenericRemoteAction.PLAY_PAUSE
            KeyEvent.KEYCODE_BUTTON_R1, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> JasperTvGenericRemoteAction.SKIP_FORWARD
            KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> JasperTvGenericRemoteAction.SKIP_BACKWARD
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    init {
        isFocusable = true
        isClickable = true

        // When the container is focused, inform the viewModel to update the
        // focus state.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel?.onContainerFocusChanged(true)
            }
        }
    }

    // Makes the live region assertive until the next frame, then turns it off again
    private fun setAccessibilityLiveRegionAssertiveTemporarily() {
        // Assertive only long enough for the pending announcement. The posted reset runs later on
        // the main thread, so later label changes are not announced assertively.
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
        post {
            accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
        }
    }

    fun bind(seekBarViewModel: JasperTvSeekBarViewModel, playerOverlayViewModel: JasperControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = seekBarViewModel

        bindViewModel(seekBarViewModel, lifecycleOwnerWrapper)

        // Must come before the hint and class-name bindings below, since they read
        // customAccessibilityDelegate when called.
        ViewCompat.setAccessibilityDelegate(
            this,
            JasperMutableAccessibilityDelegate().setButtonClassName()
        )

        seekBarViewModel.accessibilityAnnouncementPublisher.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            val asText = it.toString()
            setAccessibilityLiveRegionAssertiveTemporarily()
            announceForAccessibility(asText)
        }

        seekBarViewModel.androidTvAccessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            contentDescription = it
        }

        // distinctUntilChanged avoids resetting the class name when the same value is emitted
        // again.
        seekBarViewModel.androidTvShouldSetSeekbarAsButtonClass.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { shouldSeekbarHaveButtonAccessibilityClass ->
            setButtonAccessibilityClass(shouldSeekbarHaveButtonAccessibilityClass)
        }

        observeAndroidTvAccessibilityHint(
            seekBarViewModel.androidTvAccessibilityHint,
            lifecycleOwnerWrapper,
            customAccessibilityDelegate
        )

        SeekBarBinder.bind(binding, seekBarViewModel, lifecycleOwnerWrapper)

        ImageButtonBinder.bind(binding.playPauseButton, playerOverlayViewModel.playPauseButton, lifecycleOwnerWrapper, HiddenVisibility.INVISIBLE)

        // Set tooltip
        binding.seekBar.setTooltip(binding.seekbarTooltip)

        ButtonViewModelBinder.bind(binding.liveIndicatorButton, playerOverlayViewModel.liveIndicator, lifecycleOwnerWrapper)

        // Starts in the unfocused state until the container actually gains focus.
        viewModel?.onContainerFocusChanged(false)

        // One focus state drives both the play/pause button and the seekbar drawable states.
        seekBarViewModel.focusState.observe(lifecycleOwnerWrapper.lifecycleOwner) { focusState ->
            applyFocusState(focusState)
        }
    }

    /**
     * Handles accessibility custom direction events.
     * This method is called when an accessibility event related to custom element direction occurs.
     * It maps the accessibility direction to the corresponding [JasperTvGenericRemoteAction]
     * and executes it using the key down remote action.
     * @param direction The direction of the accessibility event.
     * values are: View.FOCUS_LEFT, View.FOCUS_RIGHT, View.FOCUS_UP, View.FOCUS_DOWN,
     * @return `true` if the event was handled, `false` otherwise.
     */
    override fun handleAccessibilityCustomDirection(direction: Int): Boolean {
        // Only left and right are handled, as REWIND and FORWARD. Other directions return false so
        // default accessibility navigation applies.
        return viewModel?.keyDownRemoteAction?.let { remoteAction ->
            when (direction) {
                View.FOCUS_LEFT -> JasperTvGenericRemoteAction.REWIND
                View.FOCUS_RIGHT -> JasperTvGenericRemoteAction.FORWARD
                else -> null
            }?.let { remoteAction.execute(it) } ?: false
        } ?: false
    }

    /**
     * Handles accessibility custom key down events.
     * This method is called when an accessibility event related to a custom key down occurs.
     * It maps the key event to the corresponding [JasperTvGenericRemoteAction]
     * and executes it on [keyDownRemoteAction].
     * @param event The key event.
     * @return `true` if the event was handled, `false` otherwise.
     */
    override fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean {
        return viewModel?.keyDownRemoteAction?.let { remoteAction ->
            event?.toRemoteAction()?.let {
                when (it) {
                    // The accessibility path turns LEFT/RIGHT into REWIND/FORWARD, while onKeyDown
                    // sends plain LEFT/RIGHT.
                    JasperTvGenericRemoteAction.LEFT -> JasperTvGenericRemoteAction.REWIND
                    JasperTvGenericRemoteAction.RIGHT -> JasperTvGenericRemoteAction.FORWARD
                    else -> it
                }
            }?.let { remoteAction.execute(it) } ?: false
        } ?: false
    }

    /**
     * Handles accessibility custom key up events.
     * This method is called when an accessibility event related to a custom key up occurs.
     * It maps the key event to the corresponding [JasperTvGenericRemoteAction]
     * and executes it on [keyUpRemoteAction].
     * @param event The key event.
     * @return `true` if the event was handled, `false` otherwise.
     */
    override fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean {
        return viewModel?.keyUpRemoteAction?.let { remoteAction ->
            event?.toRemoteAction()?.let {
                when (it) {
                    JasperTvGenericRemoteAction.LEFT -> JasperTvGenericRemoteAction.REWIND
                    JasperTvGenericRemoteAction.RIGHT -> JasperTvGenericRemoteAction.FORWARD
                    else -> it
                }
            }?.let { remoteAction.execute(it) } ?: false
        } ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Such events are consumed here, before reaching the view model or super.
        if (event.shouldPreventRepeatedActions()) return true
        // Before bind there is no view model, so default key handling applies.
        val remoteAction = viewModel?.keyDownRemoteAction ?: return super.onKeyDown(keyCode, event)
        val actionFromEvent = event?.toRemoteAction()
        val executedAction = actionFromEvent?.let { remoteAction.execute(it) } ?: false
        // Unmapped keys, and actions whose execute returns false, still get default handling.
        return executedAction || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Unlike onKeyDown, key-up has no repeat check, so every key-up is offered to the view
        // model.
        val remoteAction = viewModel?.keyUpRemoteAction ?: return super.onKeyUp(keyCode, event)
        val actionFromEvent = event?.toRemoteAction()
        val executedAction = actionFromEvent?.let { remoteAction.execute(it) } ?: false
        return executedAction || super.onKeyUp(keyCode, event)
    }
}
