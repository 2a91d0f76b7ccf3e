/*
 * Maps ranges of item positions to lists of style breakpoints and provides null-aware merging at
 * each level of the style model. In every merge the receiver takes priority: its non-null fields
 * are kept, and only its null fields take the other value. Nested text and overlay styles merge
 * field by field. Breakpoint lists are combined by minimum width and widget slot.
 */
package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.ImageOverlayStyle
import com.evtara.media.utils.collections.RangeMap

class FeedStyleSheet {
    private val rangeStyles = RangeMap<Int, List<FeedItemStylesBreakpoint>>()

    fun addStyles(range: ClosedRange<Int>, styles: List<FeedItemStylesBreakpoint>) {
        rangeStyles.set(range, styles)
    }

    fun getStylesForPosition(position: Int): List<FeedItemStylesBreakpoint> {
        // A position outside every range gives an empty list rather than null.
        return rangeStyles.get(position) ?: emptyList()
    }
}

/////// MERGE any to ANY

internal fun FeedTextStyle.mergeWith(other: FeedTextStyle?): FeedTextStyle {
    // For example, if this has textSize 18 and a null lineHeight while other has 16 and 24, the
    // result has textSize 18 and lineHeight 24.
    other ?: return this

    return FeedTextStyle(
        textSize = textSize ?: other.textSize,
        lineHeight = lineHeight ?: other.lineHeight,
        alignment = alignment ?: other.alignment,
        maxLines = maxLines ?: other.maxLines,
        minLines = minLines ?: other.minLines,
        visible = visible ?: other.visible
    )
}

internal fun ImageOverlayStyle.mergeWith(other: ImageOverlayStyle?): ImageOverlayStyle {
    other ?: return this

    return ImageOverlayStyle(
        iconSize = iconSize ?: other.iconSize,
        label = label?.mergeWith(other.label) ?: other.label,
        liveLabel = liveLabel?.mergeWith(other.liveLabel) ?: other.liveLabel,
        showLabel = showLabel ?: other.showLabel
    )
}

internal fun FeedItemStyles.mergeWith(other: FeedItemStyles?): FeedItemStyles {
    other ?: return this

    return FeedItemStyles(
        itemDistribution = itemDistribution ?: other.itemDistribution,
        imageAspectRatio = imageAspectRatio ?: other.imageAspectRatio,
        imageHorizontalWeight = imageHorizontalWeight ?: other.imageHorizontalWeight,

        overline = overline?.mergeWith(other.overline) ?: other.overline,
        headline = headline?.mergeWith(other.headline) ?: other.headline,
        description = description?.mergeWith(other.description) ?: other.description,
        displayDateAndByline = displayDateAndByline?.mergeWith(other.displayDateAndByline) ?: other.displayDateAndByline,

        imageOverlayStyle = imageOverlayStyle?.mergeWith(other.imageOverlayStyle) ?: other.imageOverlayStyle
    )
}

internal fun FeedItemStylesBreakpoint.mergeWith(other: FeedItemStylesBreakpoint?): FeedItemStylesBreakpoint {
    other ?: return this

    // minWidth and widgetSlot always come from the receiver; only the styles are merged.
    return FeedItemStylesBreakpoint(
        minWidth = minWidth,
        widgetSlot = widgetSlot,
        styles = styles.mergeWith(other.styles)
    )
}

internal fun List<FeedItemStylesBreakpoint>.mergeWith(other: List<FeedItemStylesBreakpoint>?): List<FeedItemStylesBreakpoint> {
    other ?: return this

    val merged = mutableListOf<FeedItemStylesBreakpoint>()

    this.forEach {
        // Each entry is paired with the first entry in other that has the same minWidth, and
        // widgetSlot is ignored here.
        val otherBreakpoint = other.firstOrNull { breakpoint -> breakpoint.minWidth == it.minWidth}

        if (otherBreakpoint != null) {
            merged.add(it.mergeWith(otherBreakpoint))
        } else {
            merged.add(it)
        }
    }

    // Entries of other are appended unless merged already holds one with the same minWidth and
    // widgetSlot. So an entry matched above by width but with a different slot is also added on
    // its own.
    other.forEach {
        val exists = merged.isNotEmpty() &&
                merged.any { breakpoint -> breakpoint.minWidth == it.minWidth && breakpoint.widgetSlot == it.widgetSlot }

        if (!exists) {
            merged.add(it)
        }
    }

    return merged
}
