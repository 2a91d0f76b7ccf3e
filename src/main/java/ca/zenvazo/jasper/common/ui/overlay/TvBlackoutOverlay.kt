/*
 * Shows a focusable TV blackout overlay that requests focus whenever its view model reports it
 * visible. It turns the back key into a remote action on that view model. bind must run before key
 * handling does anything, since tryToHandleKeyEvent returns false while the stored view model is
 * null. Visibility is filtered for repeats, and each switch of hidden to false launches one focus
 * request.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvBlackoutOverlayBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class TvBlackoutOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {
    private val binding: ViewJasperTvBlackoutOverlayBinding by lazy {
        ViewJasperTvBlackoutOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Set by bind and read by tryToHandleKeyEvent to reach the remote action.
     */
    private var viewModel: JasperTvBlackoutOverlayViewModel? = null

    init {
        isFocusable = true
    }

    fun bind(
        tvBlackoutOverlayViewModel: JasperTvBlackoutOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        viewModel = tvBlackoutOverlayViewModel
        binding.setVariable(BR.viewModel, tvBlackoutOverlayViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        bindViewModel(
            view = this,
            viewModel = tvBlackoutOverlayViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        // distinctUntilChanged keeps repeated false values from requesting focus again.
        tvBlackoutOverlayViewModel.hidden
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden ->
                if (!hidden) {
                    // Runs in the owner's lifecycleScope, so the request runs on the main
                    // dispatcher and is cancelled if the owner is destroyed first.
                    lifecycleOwnerWrapper.lifecycleOwner.lifecycleScope.launch {
                        binding.root.requestFocus()
                    }
                }
            }
    }

    /**
     * Returns the result of execute for mapped keys. It returns false when unbound, when the event
     * is null or when the key has no mapping. The key action is not checked, so both the down and
     * up BACK events reach execute.
     */
    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean =
        viewModel?.remoteAction?.let {
            val jasperEvent = event?.let { mapKeyToRemoteAction(it) }
            if (jasperEvent != null) {
                it.execute(jasperEvent)
            } else {
                false
            }
        } ?: false

    /**
     * Only KEYCODE_BACK maps to an action; every other key code yields null.
     */
    private fun mapKeyToRemoteAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? =
        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
}
