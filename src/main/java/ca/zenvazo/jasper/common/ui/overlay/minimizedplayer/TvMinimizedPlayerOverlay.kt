/*
 * Shows the minimized player through data binding and fades it in or out. Its title is marked
 * selected while the player container has focus. bind must run before the hide and visibility
 * calls are useful, and key events are never consumed.
 */
package ca.zenvazo.jasper.common.ui.overlay.minimizedplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.TvBaseSubview
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvMinimizedPlayerOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TvBaseSubview(context, attrs, defStyleAttr) {

    private val binding by lazy {
        inflateBinding(context, this)
    }

    private companion object {
        fun inflateBinding(context: Context, overlay: TvMinimizedPlayerOverlay) =
            ViewJasperTvMinimizedPlayerOverlayBinding.inflate(LayoutInflater.from(context), overlay, true)

        fun onContainerFocusChanged(overlay: TvMinimizedPlayerOverlay, view: View, hasFocus: Boolean) {
            // The title's selected state mirrors the container's focus.
            overlay.binding.minimizedPlayerTitle.isSelected = hasFocus
        }
    }

    fun bind(minimizedPlayer: JasperMinimizedPlayerViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The lifecycle owner is set along with the view model so the bound layout follows the
        // caller's lifecycle.
        binding.setVariable(BR.viewModel, minimizedPlayer)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        binding.minimizedPlayerContainer.setOnFocusChangeListener { v, hasFocus ->
            onContainerFocusChanged(this, v, hasFocus)
        }
    }

    /**
     * The overlay counts as visible only if both the container and the root are VISIBLE; fading is
     * not taken into account.
     */
    fun isVisible() = binding.minimizedPlayerContainer.visibility == View.VISIBLE && binding.root.visibility == View.VISIBLE

    fun setOverlayHidden(fadeDurationInMs: Long, focusChange: (() -> Unit)? = null) {
        // The callback runs before the fade, and only when the container holds focus, so the
        // caller can move focus off the overlay as it disappears.
        if (binding.minimizedPlayerContainer.isFocused) {
            focusChange?.invoke()
        }
        fade(fadeDurationInMs, 0f)
    }

    fun setOverlayVisible(fadeDurationInMs: Long) {
        fade(fadeDurationInMs, 1f)
    }

    /**
     * Always returns false, so callers never treat a key event as handled here.
     */
    override fun tryToHandleKeyEvent(keyEvent: KeyEvent?): Boolean = false
}
