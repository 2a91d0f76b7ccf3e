/*
 * Describes one live channel row: its image, its video item and a timeline of schedule cells.
 * Every cell has a span, and each is blank, error, pending or actual content.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.model.capi.video.VideoItemData

data class ScheduleLiveChannel(
    val imageUrl: String,
    val videoItemData: VideoItemData,
    val schedule: List<ScheduleItem>,
) {
    /**
     * Only Content carries an id, title, duration and live and locked flags; the other three kinds
     * hold just a span.
     */
    sealed class ScheduleItem(open val span: Int) {
        data class Blank(override val span: Int) : ScheduleItem(span)

        data class Error(override val span: Int) : ScheduleItem(span)

        data class Pending(override val span: Int) : ScheduleItem(span)

        data class Content(
            val id: String,
            override val span: Int,
            val title: String,
            val duration: String,
            val isLive: Boolean,
            val isLocked: Boolean,
        ) : ScheduleItem(span)
    }
}
