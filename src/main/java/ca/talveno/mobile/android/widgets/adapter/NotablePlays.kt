package ca.talveno.mobile.android.widgets.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.view.CarouselPagerSnapHelper
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel

/**
 * Sets [view] up as the notable plays carousel: one [layoutRes] card a play, snapped one card at a
 * time, the neighbouring cards peeking [peekDistance] px in from each side. [onItemScrollChanged]
 * gets the index of the card the carousel settles on, once a new card settles. A vertical bar
 * stacks the cards from top to bottom; [forceHover] shows every card in its hovered state.
 */
fun setupNotablePlays(
    viewLifecycleOwner: LifecycleOwner,
    view: RecyclerView,
    @LayoutRes layoutRes: Int,
    isVerticalBar: Boolean,
    peekDistance: Int,
    forceHover: Boolean,
    onItemScrollChanged: (Int) -> Unit,
) {
    val layoutManager = LinearLayoutManager(
        view.context,
        if (isVerticalBar) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
        false
    )
    view.layoutManager = layoutManager
    view.adapter = viewModelAdapter<NotablePlayViewModel>(layoutId = layoutRes, lifecycleOwner = viewLifecycleOwner)
    // The padding leaves room for the neighbours to show; drawing into it lets them peek.
    if (isVerticalBar) {
        view.setPadding(view.paddingLeft, peekDistance, view.paddingRight, peekDistance)
    } else {
        view.setPadding(peekDistance, view.paddingTop, peekDistance, view.paddingBottom)
    }
    view.clipToPadding = false

    val snapHelper = CarouselPagerSnapHelper(view)
    snapHelper.attachToRecyclerView(view)

    if (forceHover) {
        view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                child.isHovered = true
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
    }

    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var settledIndex = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val index = layoutManager.getPosition(snapView)
            if (index != RecyclerView.NO_POSITION && index != settledIndex) {
                settledIndex = index
                onItemScrollChanged(index)
            }
        }
    })
}
