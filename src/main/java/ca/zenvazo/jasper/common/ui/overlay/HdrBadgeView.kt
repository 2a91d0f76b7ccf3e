/*
 * Shows an HDR badge driven by a view model. The layout is inflated lazily into this LinearLayout
 * on first use of binding. bind hands the view model and lifecycle to the data binding and then
 * observes two streams for as long as that lifecycle runs. One stream toggles the separator. The
 * other resizes the badge image according to which badge resource is emitted.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperHdrBadgeBinding
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

/**
 * A view that displays an HDR or Dolby Vision badge
 */
internal class HdrBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view, and that happens
     * only when binding is first read, normally inside bind.
     */
    private val binding: ViewJasperHdrBadgeBinding by lazy {
        ViewJasperHdrBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Binds the HDR badge view model to the view
     * @param viewModel the HDR badge view model
     * @param lifecycleOwnerWrapper owner of the lifecycle
     */
    fun bind(viewModel: HdrBadgeViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.viewModel = viewModel
        binding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        // The observer lives as long as the given lifecycle owner, so calling bind twice leaves
        // both subscriptions active.
        viewModel.isSeparatorVisibleMobile.observe(lifecycleOwnerWrapper.lifecycleOwner) { isSeparatorVisibleMobile ->
            setSeparatorVisible(isSeparatorVisibleMobile)
        }
        // The flow is requested with zero width and height, and only the resource type of each
        // emission is used below to pick the size.
        viewModel.imageFlow(ImageWidth(0), ImageHeight(0)).observe(lifecycleOwnerWrapper.lifecycleOwner) { imageFlow ->
            updateBadgeSize(imageFlow)
        }
    }

    private fun setSeparatorVisible(visible: Boolean) {
        binding.separator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateBadgeSize(imageFlow: ImageFlow) {
        // A resource that is neither badge, or is not a JasperImageResource, leaves the layout
        // params as they are, but requestLayout below still runs.
        when (imageFlow.imageResource as? JasperImageResource) {
            JasperImageResource.HDR10_BADGE -> {
                // For example, an HDR10 badge becomes 10dp tall with no top margin, while Dolby
                // Vision gets 12dp with a 1dp offset.
                binding.badgeImage.layoutParams.height = 10.dpToPx
                (binding.badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            }
            JasperImageResource.DOLBY_VISION_BADGE -> {
                binding.badgeImage.layoutParams.height = 12.dpToPx
                (binding.badgeImage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 1.dpToPx
            }
            else -> {}
        }
        // The layout params are changed in place, which alone does not schedule a new layout pass,
        // so one is requested here.
        binding.badgeImage.requestLayout()
    }
}
