package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.evtara.media.sdk.usecase.viewdata.VideoViewData

/**
 * A grid cell playing a video. [identifier] is the video's content id (numeric: the grid derives
 * its view ids from it). The main cell plays with sound and its controls; the others are muted and
 * become the main one through [actionBlock]. The player reports a stalled stream through
 * [isHanging], its overlay's visibility through [setOverlayVisibility] and a manifest its
 * constraints refuse through [onErrorManifestConstraints].
 */
data class MultiplexVideoGridItem(
    override val identifier: String,
    val videoViewData: VideoViewData,
    val isMain: Boolean,
    val showOverlay: Boolean,
    val accessibilityHint: String,
    val actionBlock: () -> Unit,
    val isHanging: () -> Unit,
    val setOverlayVisibility: (Boolean) -> Unit,
    val onErrorManifestConstraints: () -> Unit,
) : MultiplexGridItemContent
