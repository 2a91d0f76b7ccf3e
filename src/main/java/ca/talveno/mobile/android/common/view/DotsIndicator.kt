/*
 * Shows one dot per adapter item for a paged RecyclerView and keeps the selected dot in step with
 * the snapped page. init must be called first: it stores the RecyclerView, registers an observer
 * that rebuilds the dots when item ranges change, and attaches a snap helper that selects a dot
 * whenever it finds a snap view or a fling target.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var recyclerView: RecyclerView

    private class IndicatorSnapHelper(private val dotsIndicator: DotsIndicator) : PagerSnapHelper() {
        override fun findTargetSnapPosition(
            layoutManager: RecyclerView.LayoutManager,
            velocityX: Int,
            velocityY: Int
        ): Int {
            val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            // This updates the dots as soon as a fling picks its target, before the scroll ends.
            dotsIndicator.selectDot(targetSnapPosition)
            return targetSnapPosition
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val snapView = super.findSnapView(layoutManager)
            if (snapView != null) {
                // findSnapView is also consulted when a scroll settles without a fling, so this
                // keeps the dots right in that case too.
                dotsIndicator.selectDot(layoutManager.getPosition(snapView))
            }
            return snapView
        }
    }

    private fun selectDot(position: Int) {
        // Ensure position is valid
        if (position >= childCount || childCount < 1) {
            return
        }

        children.forEachIndexed { index, _ ->
            getChildAt(index).isSelected = index == position
        }
    }

    private fun rebuildIndicators(itemCount: Int) {
        // An unchanged count skips the rebuild, so the current selection stays as it is.
        if (itemCount != childCount) {
            removeAllViews()
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    LayoutInflater.from(context)?.inflate(R.layout.onboarding_indicator, this, true)
                }
                when (val currentItemPosition = getCurrentItemPosition()) {
                    // NO_POSITION comes before anything is laid out or with a non-linear layout
                    // manager, and dot 0 is chosen then.
                    RecyclerView.NO_POSITION -> selectDot(0)
                    else -> selectDot(currentItemPosition)
                }
            }
        }
    }

    /**
     * This is the first item even partly visible, which can differ from the snapped item while a
     * scroll is in progress.
     */
    private fun getCurrentItemPosition() = when(val layoutManager = recyclerView.layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> RecyclerView.NO_POSITION
    }

    fun init(adapter: ViewModelAdapter<*>, recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // Each callback passes the adapter's total item count as the dot count.
                rebuildIndicators(adapter.itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                rebuildIndicators(adapter.itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                rebuildIndicators(adapter.itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                rebuildIndicators(adapter.itemCount)
            }
        })
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener, so it must not carry another snap helper.
        IndicatorSnapHelper(this).attachToRecyclerView(recyclerView)
    }
}
