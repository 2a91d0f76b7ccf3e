package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.factories.layout.mergeWith
import com.evtara.media.feed.usecase.model.ClusterWidgetSlot

/**
 * The styles an item takes on a screen [width] dp wide: those of the widest breakpoint that fits. A
 * breakpoint for [widget]'s slot (WIDE or TALL) is laid over the slot-less one of the same width;
 * breakpoints of another slot are skipped. No breakpoint that fits gives the default styles.
 */
fun List<FeedItemStylesBreakpoint>.forBreakpoint(width: Int, widget: ClusterWidget? = null): FeedItemStyles {
    val slot = when (widget) {
        is ClusterWidget.Wide -> ClusterWidgetSlot.WIDE
        is ClusterWidget.Tall -> ClusterWidgetSlot.TALL
        null -> null
    }
    val fitting = filter { it.minWidth <= width && (it.widgetSlot == null || it.widgetSlot == slot) }
    val minWidth = fitting.maxOfOrNull { it.minWidth } ?: return FeedItemStyles()
    val base = fitting.firstOrNull { it.minWidth == minWidth && it.widgetSlot == null }?.styles
    val forSlot = fitting.firstOrNull { it.minWidth == minWidth && it.widgetSlot != null }?.styles
    return forSlot?.mergeWith(base) ?: base ?: FeedItemStyles()
}
