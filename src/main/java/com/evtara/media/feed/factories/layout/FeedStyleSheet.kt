package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.utils.collections.RangeMap

class FeedStyleSheet {
    private val rangeStyles = RangeMap<List<FeedItemStylesBreakpoint>>()

    fun addStyles(range: ClosedRange<Int>, styles: List<FeedItemStylesBreakpoint>) {
        rangeStyles.set(range, styles)
    }

    /**
     * A position outside every added range gives an empty list, never null.
     */
    fun getStylesForPosition(position: Int): List<FeedItemStylesBreakpoint> {
        return rangeStyles.get(position) ?: emptyList()
    }
}
