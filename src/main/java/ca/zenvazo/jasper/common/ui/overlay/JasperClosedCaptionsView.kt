/*
 * Hosts closed-caption text driven by a text-track view model, and shows or hides itself from that
 * model's hidden stream. Touches are never intercepted, so they reach the child views. bind must
 * come before setUpClosedCaptionsViewListener, since the listener is forwarded only to a model
 * that has already been stored. setupPlayer hands this view to the player to configure.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.databinding.ViewJasperClosedCaptionBinding
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewListener
import ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class JasperClosedCaptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The binding is public and inflated lazily on first access, attaching the layout under this
     * view.
     */
    val binding by lazy { ViewJasperClosedCaptionBinding.inflate(LayoutInflater.from(context), this, true) }

    private var textTrackViewModel: JasperTextTrackViewModel? = null

    fun bind(viewModel: JasperTextTrackViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        textTrackViewModel = viewModel.apply {
            binding.setVariable(BR.viewModel, this)
            binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            binding.setLifecycleOwner(lifecycleOwnerWrapper.lifecycleOwner)
            // GONE removes the captions from layout space entirely, so true gives GONE and false
            // gives VISIBLE.
            hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) { isHidden ->
                binding.root.visibility = if (isHidden) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false lets every touch reach the child views instead of being taken by this
        // layout.
        return false
    }

    fun setUpClosedCaptionsViewListener(listener: JasperTextTrackViewListener?) {
        // Before bind, no model is stored, so the listener is silently ignored.
        textTrackViewModel?.setUpTextTrackViewListener(listener)
    }

    fun setupPlayer(player: JasperMobilePlayerView) {
        player.configureClosedCaptionsView(this)
    }

    fun unbind() {
        binding.unbind()
    }
}
