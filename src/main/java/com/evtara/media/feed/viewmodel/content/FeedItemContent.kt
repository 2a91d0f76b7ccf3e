/*
 * Holds one feed item's data. Only id, index, navigationAction and styles are required; the text,
 * image, accessibility and bookmark parts are optional.
 */
package com.evtara.media.feed.viewmodel.content

import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
data class FeedItemContent(
    val id: String,
    val index: Int,
    val navigationAction: () -> Unit,
    val styles: List<FeedItemStylesBreakpoint>,
    val overline: String? = null,
    val headline: String? = null,
    val description: String? = null,
    val displayDate: String? = null,
    val displayDateFlow: StateFlow<TimestampDisplay>? = null,
    val promoImage: FeedPromoImage? = null,
    val byline: String? = null,
    val galleryImages: List<FeedImage>? = null,
    val accessibility: PilotAccessibilityInfo? = null,
    val bookmarkButton: BookmarkButton? = null,
) {
    /**
     * Computed once at construction from displayDate, not from displayDateFlow. For example, "5m"
     * and "Staff" give "5m - Staff", either one alone gives itself, and both null give null.
     */
    val displayDateAndByLine = listOfNotNull(displayDate, byline)
        .takeIf { it.isNotEmpty() }
        ?.joinToString(" - ")
}
