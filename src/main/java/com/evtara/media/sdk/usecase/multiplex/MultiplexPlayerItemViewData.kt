package com.evtara.media.sdk.usecase.multiplex

import com.evtara.media.sdk.usecase.viewdata.VideoViewData

/**
 * A video playing in a cell of the multiplex grid; the main one carries the sound.
 */
data class MultiplexPlayerItemViewData(
    val videoViewData: VideoViewData,
    val isMain: Boolean,
)
