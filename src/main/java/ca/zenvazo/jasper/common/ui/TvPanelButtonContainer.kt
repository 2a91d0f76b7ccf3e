/*
 * Hosts one panel button that shows either a small image button or an expanded button, switched by
 * the view model's type stream, while the container itself takes focus and accessibility. bind
 * wires both inner buttons to the same view model and starts observing type and hidden, so
 * visibility follows the view model from then on. Focus changes are forwarded to the expanded
 * button only while it is visible, and a tooltip view supplied from outside is shown only when
 * this container is focused in small mode.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.utils.setAccessibilityRole
import ca.zenvazo.jasper.databinding.JasperTvOptionContainerButtonBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import kotlin.jvm.JvmOverloads

class TvPanelButtonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = DEFAULT_STYLE_ATTR,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The container, not its children, is the focusable and accessible element, and a generated id
     * gives focus navigation an id to refer to.
     */
    init {
        id = generateViewId()
        isFocusable = true
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Inflated and attached on first access, so the layout appears when bind or onFocusChanged
     * first touches it.
     */
    private val binding: JasperTvOptionContainerButtonBinding by lazy {
        JasperTvOptionContainerButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var tooltipView: View? = null

    fun bind(viewModel: JasperPanelButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // Descendants of each inner container are blocked from focus and hidden from
        // accessibility, so focus and spoken feedback stay on this container.
        binding.smallButtonContainer.apply {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        ImageButtonBinder.bind(binding.smallButton, viewModel, lifecycleOwnerWrapper)
        binding.expandedButtonContainer.apply {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        binding.expandedButton.bind(viewModel, lifecycleOwnerWrapper)
        binding.expandedButton.setAccessibilityRole("button")

        viewModel.type.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            updateVisibility(it)
        }
        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            visibility = if (it) GONE else VISIBLE
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (binding.expandedButtonContainer.visibility == VISIBLE) {
            binding.expandedButton.updateFocusState(gainFocus)
        }
        // Hidden on focus loss, and also while the expanded container is showing, even if this
        // container is focused.
        tooltipView?.visibility =
            if (gainFocus && binding.smallButtonContainer.visibility == VISIBLE) VISIBLE else GONE
    }

    private fun updateVisibility(type: JasperTvButtonType) = when (type) {
        JasperTvButtonType.SMALL -> {
            binding.expandedButtonContainer.visibility = GONE
            binding.smallButtonContainer.visibility = VISIBLE
        }

        JasperTvButtonType.EXPANDED -> {
            binding.smallButtonContainer.visibility = GONE
            binding.expandedButtonContainer.visibility = VISIBLE
        }
    }

    fun setTooltipView(view: View) {
        tooltipView = view
    }

    companion object {
        internal const val DEFAULT_STYLE_ATTR = 0
    }
}
