/*
 * An end-screen overlay with back and restart buttons, driven by the view model's hidden stream.
 * bind stores the view model, sets the binding variables, observes hidden, and links a tooltip to
 * each button. When hidden turns false, the overlay calls fade toward 1f and then focuses restart;
 * when hidden turns true, it calls fade toward 0f. The Back key goes to the view model's remote
 * action.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvEndScreenOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvEndScreenOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    /**
     * bind reads binding first, which inflates the layout into this view.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding get() = bindingLazy.value
    private var viewModel: JasperTvEndScreenOverlayViewModel? = null
    /**
     * Set when showing and cleared when hiding. If hidden flips back to true before the fade-in
     * ends, the end callback sees false and skips the focus request.
     */
    private var restartFocusPending: Boolean = false

    fun bind(
        endScreenViewModel: JasperTvEndScreenOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        fadeDurationInMs: Long
    ) {
        viewModel = endScreenViewModel
        binding.setVariable(BR.viewModel, endScreenViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)

        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        // Repeated equal values are dropped, so they neither restart the fade nor reset the
        // pending flag.
        endScreenViewModel.hidden.distinctUntilChanged().observe(
            lifecycleOwnerWrapper.lifecycleOwner
        ) { hidden -> onHiddenChanged(fadeDurationInMs, hidden) }

        binding.backButton.let {
            it.linkTooltip(binding.tooltipBack)
        }
        binding.restartButton.let {
            it.linkTooltip(binding.tooltipRestart)
        }
    }

    private fun onHiddenChanged(fadeDurationInMs: Long, hidden: Boolean) {
        if (!hidden) {
            restartFocusPending = true
            fade(fadeDurationInMs, 1f, onEnd = {
                focusRestartIfVisible()
            })
        } else {
            restartFocusPending = false
            fade(fadeDurationInMs, 0f)
        }
    }

    private fun focusRestartIfVisible() {
        // Both conditions are needed: the overlay must be visible, and no hide may have come in
        // since the fade-in started.
        if (visibility == View.VISIBLE && restartFocusPending) {
            binding.restartButton.requestFocus()
        }
    }

    private fun View.linkTooltip(tooltip: View) {
        // Replaces any focus listener already set on the button, so each button shows its tooltip
        // only while it has focus.
        onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            toggleTooltipOnFocus(
                tooltip, view, hasFocus
            )
        }
    }

    private fun toggleTooltipOnFocus(tooltip: View, focusedView: View, hasFocus: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tooltip takes up no layout space.
        tooltip.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    private fun inflateBinding(
        context: Context, viewGroup: ViewGroup
    ) = ViewJasperTvEndScreenOverlayBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        val viewModel = viewModel ?: return false
        val remoteAction = viewModel.remoteAction ?: return false
        // Only Back maps to an action; any other key, or a missing view model or remote action,
        // returns false.
        val action = event?.toBackAction() ?: return false
        return remoteAction.execute(action)
    }

    private fun KeyEvent.toBackAction() =
        if (keyCode == KeyEvent.KEYCODE_BACK) JasperTvGenericRemoteAction.BACK else null
}
