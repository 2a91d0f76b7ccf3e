/*
 * Renders the TV player's info header from a JasperTvHeaderViewModel. Most fields come from layout
 * data binding, with the tooltip bound separately. `bind` turns the infoHeader view into an
 * actionable element announced as a button, with a label and hint fed from the view model's
 * streams. Focus changes restyle the header: black text, a dark grey logo card and a visible
 * tooltip when focused, and white text with no tooltip otherwise.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoHeaderBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TvInfoHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by lazy { ViewJasperPlayerTvInfoHeaderBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bind(headerTvViewModel: JasperTvHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The layout expressions read the view model variable; giving the binding a lifecycle
        // owner lets them follow lifecycle-aware data.
        binding.setVariable(BR.viewModel, headerTvViewModel)
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        // Wires the view model's action to the infoHeader view so selecting it triggers that
        // action.
        binding.infoHeader.bindAction(headerTvViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.infoHeaderTooltip, headerTvViewModel.tooltip, lifecycleOwnerWrapper)

        // Replaces any focus listener already set on infoHeader.
        setUpInfoHeaderFocusListener(binding.infoHeader)
        bindAccessibility(binding.infoHeader, headerTvViewModel, lifecycleOwnerWrapper)
    }

    private fun bindAccessibility(view: View, viewModel: JasperTvHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // One delegate carries both the fixed "Button" role and the hint updates from the stream,
        // and is then installed on the view, so hint changes land in the installed instance.
        val mutableDelegate = JasperMutableAccessibilityDelegate().updateRole("Button")
        viewModel.accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { accessibilityLabel ->
            view.contentDescription = accessibilityLabel
        }
        view.observeAndroidTvAccessibilityHint(viewModel.androidTvAccessibilityHint, lifecycleOwnerWrapper, mutableDelegate)
        ViewCompat.setAccessibilityDelegate(view, mutableDelegate)
    }

    /**
     * Switches four text colours, the logo card background and the tooltip visibility together so
     * the focused state reads as a highlighted tile.
     */
    private fun setUpInfoHeaderFocusListener(view: View) {
        view.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.infoHeaderLiveChannelName.setTextColor(Color.BLACK)
                binding.infoHeaderContentMainTitle.setTextColor(Color.BLACK)
                binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.BLACK)
                binding.infoHeaderContentSchedule.setTextColor(Color.BLACK)
                // An opaque dark grey card (alpha 255, RGB 41) sits behind the logo only while
                // focused.
                binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(Color.argb(255, 41, 41, 41))
                binding.infoHeaderTooltip.visibility = View.VISIBLE
            } else {
                binding.infoHeaderLiveChannelName.setTextColor(Color.WHITE)
                binding.infoHeaderContentMainTitle.setTextColor(Color.WHITE)
                binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.WHITE)
                binding.infoHeaderContentSchedule.setTextColor(Color.WHITE)
                binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(Color.TRANSPARENT)
                // GONE rather than INVISIBLE, so the hidden tooltip takes no space in the layout.
                binding.infoHeaderTooltip.visibility = View.GONE
            }
        }
    }
}
