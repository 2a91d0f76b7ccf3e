/*
 * Fills this ConstraintLayout with one inflated data-bound child per item and links the children
 * left to right into a single horizontal chain. Either binding adapter enters through the list
 * overload, which clears existing children, inflates new ones through createChildViews and then
 * wires their constraints in layoutChildren; the view-model overload simply re-runs that path on
 * every emission of the elements stream. The chain style, item cap and gap are read once from XML
 * attributes in init and shared by both steps.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.getNullableInt
import ca.talveno.mobile.android.common.utils.setVariables
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class HorizontalChainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Optional chain style, read through the getNullableInt helper with -1 passed as its default;
     * while null, children are stretched instead of styled.
     */
    private var chainStyle: Int? = null
    /**
     * Optional cap on how many items become children; null means no cap.
     */
    private var maxChildrenCount: Int? = null
    private var spaceBetween: Int? = null

    init {
        attrs?.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.HorizontalChainLayout, defStyleAttr, 0).apply {
                try {
                    chainStyle = getNullableInt(R.styleable.HorizontalChainLayout_chainStyle, -1)
                    maxChildrenCount = getNullableInt(R.styleable.HorizontalChainLayout_maxChildrenCount, -1)
                    spaceBetween = getDimensionPixelSize(R.styleable.HorizontalChainLayout_spaceBetween, 0)
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Inflation attaches each root to this layout immediately, and each root gets a generated id
     * because layoutChildren constrains every child to its neighbours' ids.
     */
    private fun createChildViews(items: List<ViewModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper, @LayoutRes layoutId: Int): List<View> = items.take(maxChildrenCount ?: Integer.MAX_VALUE).map { viewModel ->
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, this, true).apply {
            setVariables(viewModel, lifecycleOwnerWrapper)
        }.root.apply {
            id = generateViewId()
        }
    }

    private fun layoutChildren(views: List<View>) {
        // For three views A, B, C the result is A.left to parent, A.right to B, B.left to A,
        // B.right to C, C.left to B, C.right to parent; a single view is pinned to both parent
        // edges.
        views.forEachIndexed { index, view ->
            val layoutParams = (view.layoutParams as LayoutParams).apply {
                // Without a chain style, children stretch to fill the chain (0 = match constraints)
                width = chainStyle?.let { width } ?: 0
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                // ConstraintLayout reads the chain style from the head of the chain, so only the
                // first child receives it.
                if (index == 0) {
                    leftToLeft = LayoutParams.PARENT_ID
                    chainStyle?.let { horizontalChainStyle = it }
                } else {
                    leftMargin = spaceBetween ?: 0
                    // Linking both to the previous view here and to the next view below makes each
                    // pair of neighbours constrained in both directions, which is what forms a
                    // chain.
                    leftToRight = views[index - 1].id
                }
                if (index == views.lastIndex) {
                    rightToRight = LayoutParams.PARENT_ID
                } else {
                    rightToLeft = views[index + 1].id
                }
            }
            // Assigning the params back, rather than only mutating them, requests a new layout
            // with the new constraints.
            view.layoutParams = layoutParams
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("view_model", "lifecycleOwnerWrapper", "layoutId")
        fun <T : ListItemViewModel> bind(view: HorizontalChainLayout, viewModel: ListViewModel<T>, lifecycleOwnerWrapper: LifecycleOwnerWrapper, @LayoutRes layoutId: Int) {
            // Each emission rebuilds every child from scratch through the list overload.
            viewModel.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) {
                bind(view, it, lifecycleOwnerWrapper, layoutId)
            }
        }

        @JvmStatic
        @BindingAdapter("items", "lifecycleOwnerWrapper", "layoutId")
        fun <T : ViewModel> bind(view: HorizontalChainLayout, items: List<T>, lifecycleOwnerWrapper: LifecycleOwnerWrapper, @LayoutRes layoutId: Int) {
            // Removing the old children first is required, since inflation attaches new ones and
            // they would otherwise pile up beside the old ones; an empty list leaves the layout
            // empty.
            view.removeAllViews()
            view.createChildViews(items, lifecycleOwnerWrapper, layoutId).let {
                view.layoutChildren(it)
            }
        }
    }
}
