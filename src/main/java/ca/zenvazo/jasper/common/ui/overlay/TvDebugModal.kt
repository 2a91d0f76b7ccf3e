/*
 * A modal view that shows debug information from a view model and handles TV remote keys while
 * open. bind inflates the binding on first use, attaches the view model, makes the view visible
 * and posts a focus and scroll reset on its scroll view. hideAndUnbind hides it and releases the
 * binding and view model only when inflation has happened. While bound, center and enter map to
 * select and back maps to back, and both are passed to the view model's remote action.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugModalBinding
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvDebugModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    /**
     * Null while unbound; key handling then reports every event as unhandled.
     */
    private var viewModel: JasperDebugInfoModalViewModel? = null
    /**
     * Kept as a Lazy object so hideAndUnbind can check for inflation without triggering it.
     */
    private val bindingLazy = lazy {
        inflateBinding(context, this)
    }
    private val binding by bindingLazy
    private val hasBeenInflated get() = bindingLazy.isInitialized()

    companion object {
        private fun inflateBinding(context: Context, tvDebugModal: TvDebugModal) =
            ViewJasperTvDebugModalBinding.inflate(LayoutInflater.from(context), tvDebugModal, true)

        private fun TvDebugModal.focusAndResetScroll() {
            binding.tvDebugModalScrollview.requestFocus()
            // Each opening starts the content back at the top.
            binding.tvDebugModalScrollview.scrollTo(0, 0)
        }
    }

    private fun showModal() {
        visibility = VISIBLE
        // Posted so focus and scroll reset run after the visibility change has been laid out.
        post {
            focusAndResetScroll()
        }
    }

    /**
     * Any other key maps to null and is reported as unhandled.
     */
    private fun mapKeyEventToAction(keyEvent: KeyEvent): JasperTvGenericRemoteAction? {
        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> JasperTvGenericRemoteAction.SELECT
            KeyEvent.KEYCODE_BACK -> JasperTvGenericRemoteAction.BACK
            else -> null
        }
    }

    fun bind(
        viewModel: JasperDebugInfoModalViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        this.viewModel = viewModel

        with(binding) {
            setVariable(BR.viewModel, viewModel)
            this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }

        bindViewModel(this, viewModel, lifecycleOwnerWrapper)
        showModal()
    }

    /**
     * Every focus search goes to the scroll view whatever the direction, so directional navigation
     * stays on it.
     */
    override fun focusSearch(focused: View?, direction: Int): View {
        return binding.tvDebugModalScrollview
    }

    fun hideAndUnbind() {
        visibility = GONE
        // Skips unbinding when bind never ran, which avoids inflating the layout just to unbind
        // it.
        if (!hasBeenInflated) return
        binding.unbind()
        viewModel = null
    }

    override fun tryToHandleKeyEvent(event: KeyEvent?): Boolean {
        // Gives false when unbound, when the event is null or unmapped, or when there is no remote
        // action; otherwise it gives execute's result.
        return viewModel?.remoteAction?.let { action ->
            event
                ?.let(::mapKeyEventToAction)
                ?.let(action::execute)
        } ?: false
    }
}
