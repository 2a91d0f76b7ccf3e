/*
 * Shows a TV error overlay driven by a JasperErrorOverlayViewModel. `bind` subscribes to the view
 * model's streams through the given lifecycle owner: the hidden flag fades the overlay in or out
 * and triggers a screen-reader announcement, and icon, title, message and accessibility label go
 * to their views. The buttons list is rebuilt into real Button views on every emission. D-pad and
 * Back keys reach the view model's remoteAction only after `bind` has run; before that,
 * `tryToHandleKeyEvent` returns false.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvErrorOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class TvErrorOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Set by bind; while it is null, tryToHandleKeyEvent declines every key.
     */
    private var errorOverlayViewModel: JasperErrorOverlayViewModel? = null
    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null
    /**
     * Its isEnabled flag decides whether the first button grabs focus after each rebuild.
     */
    private val accessibilityManager by lazy { context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    /**
     * Inflating with attachToParent true adds the layout as a child of this view, which happens on
     * first access inside bind.
     */
    private val binding by lazy { ViewJasperTvErrorOverlayBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bind(
        errorOverlayViewModel: JasperErrorOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        this.errorOverlayViewModel = errorOverlayViewModel
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper

        // distinctUntilChanged stops repeated equal values from restarting the fade or repeating
        // the announcement.
        errorOverlayViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            if (!hidden) {
                // Becoming visible fades toward 1f and then queues the accessibility announcement.
                fade(fadeDurationInMs, 1f)
                // Launched in the owner's lifecycleScope, so the announcement is cancelled if that
                // lifecycle is destroyed before it runs.
                lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                    announceForAccessibility(context.getString(R.string.accessibility_announcement_error_overlay_content))
                }
            } else {
                fade(fadeDurationInMs, 0f)
            }
        }
        binding.errorContainer.bindViewModel(errorOverlayViewModel, lifecycleOwnerWrapper)
        // The TV-specific label is set on the text container so the title and message are read as
        // one description.
        errorOverlayViewModel.androidTvAccessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { accessibilityLabel ->
            binding.errorTextContainer.contentDescription = accessibilityLabel
        }

        JasperImageViewModelBinder.bind(binding.errorImage, errorOverlayViewModel.icon, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.title, errorOverlayViewModel.title, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.errorMessage, errorOverlayViewModel.message, lifecycleOwnerWrapper)

        val buttonsContainer = binding.bottomButtonsContainer
        // Tracks the buttons of the current emission; it is cleared together with the container's
        // views at each rebuild.
        val buttons = arrayListOf<Button>()
        buttonsContainer.bindViewModel(errorOverlayViewModel.buttonsContainer, lifecycleOwnerWrapper)
        // Each emission discards every previous button and builds one new Button per view model,
        // in list order. For example, a list of two view models leaves exactly two buttons in the
        // container.
        errorOverlayViewModel.buttonsList.observe(lifecycleOwnerWrapper.lifecycleOwner) { viewModelsList ->
            buttonsContainer.removeAllViews()
            buttons.clear()
            viewModelsList.forEachIndexed { index, buttonViewModel ->
                val button = Button(ContextThemeWrapper(context, R.style.JasperTvButtonStyles), null, R.style.JasperTvButtonStyles).apply {
                    isFocusable = true
                    isClickable = true
                    ButtonViewModelBinder.bind(this, buttonViewModel, lifecycleOwnerWrapper)
                }
                buttonsContainer.addView(button)
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    val margin = 3.dpToPx
                    setMargins(margin, margin, margin, margin)
                    // Reassigning layoutParams makes the 3dp margins on each side take effect in
                    // the next layout.
                    button.layoutParams = this
                }
                buttons.add(button)
                // Give initial focus to the first button once laid out, unless a screen reader is active
                if (index == 0 && !accessibilityManager.isEnabled) {
                    // A one-shot listener: it removes itself on the first layout pass, so focus is
                    // requested once per rebuild, only after the button is measured.
                    button.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            button.requestFocus()
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns false when unbound, when the event is null, or when the key has no mapping;
     * otherwise it returns whatever the view model's remote action reports.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        val remoteAction = errorOverlayViewModel?.remoteAction ?: return false
        return remoteAction.execute(event?.toRemoteAction() ?: return false)
    }

    /**
     * Maps only the four D-pad directions and Back; any other key, such as D-pad center, yields
     * null and is left unhandled here.
     */
    private fun KeyEvent.toRemoteAction(): JasperTvGenericRemoteAction? {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }
}
