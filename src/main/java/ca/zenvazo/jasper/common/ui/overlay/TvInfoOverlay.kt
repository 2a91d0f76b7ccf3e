/*
 * Hosts the TV player's info overlay, whose content is supplied to the layout by data binding from
 * a JasperInfoOverlayViewModel. `bind` sets the binding variables and streams the accessibility
 * label into the content characteristics view. Callers can move focus to the panel and call
 * `unbind` to detach the data binding.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class TvInfoOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { ViewJasperPlayerTvInfoOverlayBinding.inflate(LayoutInflater.from(context), this, true) }

    private var viewModel: JasperInfoOverlayViewModel? = null

    fun bind(viewModel: JasperInfoOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        // Each emitted label replaces the content description of the characteristics view.
        binding.contentCharacteristicsView.bindAccessibilityLabel(viewModel.accessibilityLabel, lifecycleOwnerWrapper)
    }

    /**
     * Targets the overlay's panel view; the result of requestFocus is not checked, so nothing
     * happens if the panel can't take focus.
     */
    fun requestFocusOnContentCharacteristicsView() {
        binding.infoOverlayPanelView.requestFocus()
    }

    fun unbind() {
        // Detaches the layout's binding expressions; the accessibility-label subscription is tied
        // to the lifecycle owner passed to bind, not to this call.
        binding.unbind()
    }

    /**
     * Observation follows the given lifecycle owner, and each emission overwrites the receiver's
     * content description.
     */
    private fun View.bindAccessibilityLabel(accessibilityLabel: Publisher<String>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { contentDescription = it }
    }
}
