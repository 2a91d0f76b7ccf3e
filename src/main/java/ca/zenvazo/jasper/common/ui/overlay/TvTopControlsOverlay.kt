/*
 * A ConstraintLayout that inflates its layout into itself and shows a horizontal row of top
 * control buttons supplied by a view model. bind installs the adapter and layout manager, then
 * observes the view model's button list and passes each emitted list to the adapter.
 * getFirstVisibleButtonId reads the rows that are currently laid out.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zenvazo.jasper.common.ui.binding.TvTopControlsOverlayAdapter
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

class TvTopControlsOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflation attaches the layout to this view the first time any member reads binding, such as
     * through recyclerView.
     */
    private val binding: ViewJasperTvTopControlsOverlayBinding by lazy {
        ViewJasperTvTopControlsOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val recyclerView: RecyclerView
        get() = binding.topControlButtonsRecyclerView

    fun bind(viewModel: JasperTvControlOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        recyclerView.adapter = TvTopControlsOverlayAdapter(lifecycleOwnerWrapper.lifecycleOwner)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, list updates from submitList are applied without change
        // animations.
        recyclerView.itemAnimator = null
        // The cast inside the observer depends on the adapter set above.
        viewModel.topButtonsList.elements.observe(lifecycleOwnerWrapper.lifecycleOwner) { elements ->
            (recyclerView.adapter as TvTopControlsOverlayAdapter).submitList(elements)
        }
        recyclerView.addItemDecoration(createRecyclerViewItemDecoration())
    }

    private fun createRecyclerViewItemDecoration() = object : RecyclerView.ItemDecoration() {}

    /**
     * Checks only the attached child views, in child order. It returns View.NO_ID when none is
     * visible or none exist, for example before bind or before the first list arrives.
     */
    fun getFirstVisibleButtonId(): Int {
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (child.visibility == VISIBLE) {
                return child.id
            }
        }
        return View.NO_ID
    }
}
