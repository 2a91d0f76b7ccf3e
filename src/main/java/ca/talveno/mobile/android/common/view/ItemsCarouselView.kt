/*
 * Horizontal RecyclerView carousel that spaces its tiles with a margin decoration and pads the
 * first and last tiles so they can be centered. Whenever the measured size changes, the edge
 * padding is recomputed from the width, and scrollToTile scrolls to a tile and then, one frame
 * later, shifts it to the middle of the view.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.talveno.mobile.android.R
import com.dralanor.coffeeshop.extensions.resDimen
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ItemsCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val tileMargin: Int = resDimen(R.dimen.item_carousel_margin)
    private val edgeDecoration = LinearEdgeDecoration(orientation = RecyclerView.HORIZONTAL)

    /**
     * Last measured size, kept so padding is only recomputed when the size actually changes.
     */
    private var lastMeasuredWidth = 0
    private var lastMeasuredHeight = 0

    init {
        addItemDecoration(HorizontalLinearItemDecorator(tileMargin))
        addItemDecoration(edgeDecoration)
    }

    private fun updatePadding() {
        // Padding is half of the space left beside one main tile; a width of 1080 px and a tile of
        // 600 px give 240 px on each side, letting the first and last tiles sit centered.
        edgeDecoration.padding = (measuredWidth - resDimen(R.dimen.carousel_main_tile_width)) / 2
        invalidateItemDecorations()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        // Skipping unchanged sizes avoids invalidating the decorations on every measure pass.
        if (measuredWidth != lastMeasuredWidth || measuredHeight != lastMeasuredHeight) {
            lastMeasuredWidth = measuredWidth
            lastMeasuredHeight = measuredHeight
            updatePadding()
        }
    }

    fun scrollToTile(index: Int) {
        val layoutManager = layoutManager
        layoutManager?.scrollToPosition(index)

        val linearLayoutManager = layoutManager as? LinearLayoutManager

        if (linearLayoutManager != null) {
            // Posting lets the scroll lay out first so the target view exists; if it still is not
            // found, centering is silently skipped.
            post {
                centerItemInView(linearLayoutManager, index, this)
            }
        }
    }

    companion object {
        private fun centerItemInView(
            linearLayoutManager: LinearLayoutManager,
            index: Int,
            itemsCarouselView: ItemsCarouselView
        ) {
            val view = linearLayoutManager.findViewByPosition(index) ?: return
            // The offset puts the tile's center at the view's center, for example 1080 / 2 - 600 /
            // 2 = 240 px from the start.
            linearLayoutManager.scrollToPositionWithOffset(
                index,
                itemsCarouselView.width / 2 - view.width / 2
            )
        }
    }
}
