package com.evtara.media.um.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list [spaceBetween] pixels apart: every item below the first gets
 * that top offset, so no space shows above the list.
 */
class UmVerticalLinearItemDecorator(private val spaceBetween: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spaceBetween
        }
    }
}
