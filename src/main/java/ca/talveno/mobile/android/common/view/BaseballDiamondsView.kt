/*
 * Custom ConstraintLayout that inflates a baseball-diamond layout into itself and sizes its three
 * base views from a single height. setViewModel hands the view model and lifecycle wrapper both to
 * the inflated binding and to this view. The companion's binding adapter lets layout XML reach
 * that same path through the view_model and lifecycleOwnerWrapper attributes. updateHeight sets
 * the root height, then gives firstBase, secondBase and thirdBase one square size, with top and
 * side margins on the first and third only.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewBaseballDiamondBinding
import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setMarginEnd
import com.dralanor.coffeeshop.extensions.setMarginStart
import com.dralanor.coffeeshop.extensions.setMarginTop
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.math.sqrt

class BaseballDiamondsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access, from setViewModel or updateHeight, so the child views are added to
     * this layout only then.
     */
    private val binding: ViewBaseballDiamondBinding
            by lazy { inflateBinding(context, this) }

    fun setViewModel(
        viewModel: BaseballDiamondsViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        binding.setVariables(viewModel, lifecycleOwnerWrapper)
        this.bindViewModel(viewModel, lifecycleOwnerWrapper)
    }

    fun updateHeight(height: Int) {
        // x + y = height
        // y = x * sqrt(2)
        val x = height.toDouble() / (1.0 + sqrt(2.0))
        // Worked example: height 241 gives x ≈ 241 / 2.414 ≈ 99.83 and y the same, so
        // expectedWidth = sqrt(2 · 99.83²) ≈ 141.18, truncated to 141, and margin = 99.83 · 0.7 ≈
        // 69.88, truncated to 69.
        val y = x
        // the diamond is rotated, so its width is the diagonal: sqrt(2(y^2))
        val expectedWidth = sqrt(y * y * 2).toInt()
        binding.root.setHeight(height = height)
        val margin = (x * 0.7f).toInt()

        binding.firstBase.apply {
            setWidth(expectedWidth)
            setHeight(expectedWidth)
            setMarginTop(margin)
            setMarginStart(margin)
        }
        // Second base gets no margins here and keeps whatever the layout gives it; only first and
        // third bases are pushed down and inward.
        binding.secondBase.apply {
            setWidth(expectedWidth)
            setHeight(expectedWidth)
        }
        binding.thirdBase.apply {
            setWidth(expectedWidth)
            setHeight(expectedWidth)
            setMarginTop(margin)
            setMarginEnd(margin)
        }
    }

    companion object {
        @BindingAdapter(
            "view_model",
            "lifecycleOwnerWrapper",
        )
        @JvmStatic
        fun bindViewModel(
            view: BaseballDiamondsView,
            viewModel: BaseballDiamondsViewModel,
            lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        ) {
            view.setViewModel(viewModel, lifecycleOwnerWrapper)
        }
    }

    private fun inflateBinding(
        context: Context,
        view: BaseballDiamondsView,
    ): ViewBaseballDiamondBinding {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToParent true, the inflated layout becomes a child of this view at once.
        val binding =
            ViewBaseballDiamondBinding.inflate(layoutInflater, view, true)
        return binding
    }
}
