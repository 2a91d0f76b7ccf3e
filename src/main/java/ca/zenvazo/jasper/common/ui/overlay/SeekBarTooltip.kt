/*
 * Seek bar tooltip that inflates its own layout, fills the binding with the tooltip view model and
 * lifecycle owner, and then passes both to the base tooltip's bind. setTooltipSize changes the
 * elapsed time text size and its bottom margin.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipBinding
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

internal class SeekBarTooltip @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSeekBarTooltip<JasperSeekBarTooltipViewModel>(context, attributeSet, defStyleAttr) {

    private val binding: ViewJasperPlayerOverlaySeekbarTooltipBinding by lazy {
        ViewJasperPlayerOverlaySeekbarTooltipBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bind(viewModel: JasperSeekBarTooltipViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        with(binding) {
            setVariable(BR.viewModel, viewModel)
            this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        }
        // Runs after the binding variables and lifecycle owner are set.
        super.bind(viewModel, lifecycleOwnerWrapper)
    }

    fun setTooltipSize(textSize: Float, bottomMarginInDp: Int) {
        with(binding.elapsedTime) {
            // The float overload of setTextSize reads the value as scaled pixels.
            setTextSize(textSize)
            // The cast requires the parent to give the text view margin layout parameters; setting
            // them back afterwards makes the new margin take effect.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMarginInDp.dpToPx
            setLayoutParams(layoutParams)
        }
    }

    override fun unbind() {
        binding.unbind()
    }
}
