/*
 * Shows a TV loading overlay with a spinner and a timeout warning that has a retry button, and
 * passes remote-control keys to its view model. bind turns the view model's hidden streams into
 * LiveData observed on the given lifecycle owner. The overlay's own hidden flag drives a fade to
 * alpha 0 or 1, and the warning's hidden flag moves focus between the retry button and the
 * spinner. Focus returns to the overlay after its first layout and after each fade. Observers from
 * an earlier bind are removed before new ones are added.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvLoadingOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class TvLoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    private val binding = ViewJasperTvLoadingOverlayBinding.inflate(LayoutInflater.from(context), this, true)

    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null
    private var viewModel: JasperLoadingOverlayViewModel? = null
    private var hiddenData: LiveData<Boolean>? = null
    private var hiddenDataTimeout: LiveData<Boolean>? = null

    init {
        isFocusable = true
        // The listener removes itself on its first callback, so the overlay asks for focus only
        // once, after it has been laid out.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@TvLoadingOverlay.requestFocus()
            }
        })
    }

    fun bind(loadingOverlayViewModel: JasperLoadingOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fadeDurationInMs: Long) {
        this.viewModel = loadingOverlayViewModel
        unbind()
        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        // distinctUntilChanged stops a repeated value from starting the same fade again. For
        // example, true, true, false gives one fade to 0 and then one fade to 1.
        hiddenData = loadingOverlayViewModel.hidden.distinctUntilChanged().asLiveData()
        hiddenData?.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden: Boolean -> fadeOverlay(this, fadeDurationInMs, hidden) }

        hiddenDataTimeout = loadingOverlayViewModel.loadingTimeoutWarning.hidden.distinctUntilChanged().asLiveData()

        binding.loadingTimeoutWarning.root.bindViewModel(loadingOverlayViewModel.loadingTimeoutWarning, lifecycleOwnerWrapper)
        binding.loadingSpinner.bindViewModel(loadingOverlayViewModel.loadingIndicator, lifecycleOwnerWrapper)

        // Showing the warning (hidden = false) moves focus to the retry button. Hiding it
        // announces the spinner instead.
        hiddenDataTimeout?.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
            onTimeoutWarningChanged(lifecycleOwnerWrapper, hidden)
        }

        LabelViewModelBinder.bind(binding.loadingTimeoutWarning.loadingTimeoutWarningTitle, loadingOverlayViewModel.loadingTimeoutWarning.title, lifecycleOwnerWrapper)

        ButtonViewModelBinder.bind(getRetryButton(), loadingOverlayViewModel.loadingTimeoutWarning.retryButton, lifecycleOwnerWrapper)
    }

    private fun onTimeoutWarningChanged(lifecycleOwnerWrapper: LifecycleOwnerWrapper, hidden: Boolean) {
        if (!hidden) {
            getRetryButton().requestFocus()
            // Focus is asked for right away and again from a coroutine in the owner's lifecycle
            // scope, which is cancelled if that lifecycle is destroyed.
            lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                getRetryButton().requestFocus()
            }
        } else {
            binding.loadingSpinner.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Returns false when no view model is bound or when the key has no mapping. Otherwise it
     * returns whatever execute reports.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        return viewModel?.remoteAction?.let { remoteAction ->
            event?.toRemoteAction()?.let { remoteAction.execute(it) }
        } ?: false
    }

    private fun unbind() {
        lifecycleOwnerWrapper?.let { hiddenData?.removeObservers(it.lifecycleOwner) }
        lifecycleOwnerWrapper?.let { hiddenDataTimeout?.removeObservers(it.lifecycleOwner) }
        binding.unbind()
    }

    /**
     * Only Back and the four D-pad directions are mapped. Any other key, such as D-pad center,
     * gives null and is left unhandled here.
     */
    private fun KeyEvent.toRemoteAction() =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            KeyEvent.KEYCODE_DPAD_UP -> JasperTvGenericRemoteAction.UP
            KeyEvent.KEYCODE_DPAD_RIGHT -> JasperTvGenericRemoteAction.RIGHT
            KeyEvent.KEYCODE_DPAD_DOWN -> JasperTvGenericRemoteAction.DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> JasperTvGenericRemoteAction.LEFT
            else -> null
        }

    internal fun getRetryButton(): AppCompatButton = binding.loadingTimeoutWarning.loadingTimeoutWarningRetryButton

    companion object {
        private fun fadeOverlay(loadingOverlay: TvLoadingOverlay, duration: Long, hidden: Boolean) {
            // hidden = true fades to alpha 0 and false fades to 1. The completion block asks for
            // focus on the overlay in both cases.
            loadingOverlay.fade(duration, (if (hidden) 0f else 1f)) {
                requestOverlayFocus(loadingOverlay)
            }
        }

        private fun requestOverlayFocus(loadingOverlay: TvLoadingOverlay) {
            loadingOverlay.requestFocus()
        }
    }
}
