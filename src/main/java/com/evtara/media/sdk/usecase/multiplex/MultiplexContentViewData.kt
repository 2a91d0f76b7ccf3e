package com.evtara.media.sdk.usecase.multiplex

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * A live channel of the multiplex drawer, built from a collection's video and
 * the program airing on it.
 */
data class MultiplexContentViewData(
    val videoViewData: VideoViewData,
    val title: String,
    val thumbnailUrl: String,
    val channelTag: VMDImageResource?,
    val tagLabel: String?,
    val isUserAuthorized: Boolean,
    val accessibilityLabel: String,
    val isLoading: Boolean = false,
) {
    companion object {
        /**
         * A placeholder row shown while the channels load; each index gets its own (negative) id.
         */
        fun loadingViewData(index: Int) = MultiplexContentViewData(
            videoViewData = VideoViewData(id = AxisContentId(-1 - index)),
            title = "",
            thumbnailUrl = "",
            channelTag = null,
            tagLabel = null,
            isUserAuthorized = false,
            accessibilityLabel = "",
            isLoading = true,
        )
    }
}
