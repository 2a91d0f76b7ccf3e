/*
 * Shows a feed video in the auto-play player only while the video's shouldAutoPlay flow is true,
 * and shows nothing otherwise. The player state is remembered, so it lasts across recompositions.
 */
package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.evtara.media.feed.viewmodel.content.FeedVideo
import com.evtara.media.player.android.AutoPlayInViewJasperComposeView
import com.evtara.media.player.android.rememberJasperPlayerState

@Composable
internal fun FeedAutoPlayVideoView(
    video: FeedVideo,
    modifier: Modifier = Modifier,
) {
    // Collecting the flag as state makes this recompose whenever it changes. When it is false,
    // this returns before any player state is created.
    if (!video.shouldAutoPlay.collectAsState().value) return

    val playerState = rememberJasperPlayerState()

    AutoPlayInViewJasperComposeView(
        modifier = modifier,
        playbackRequest = video.playbackRequest,
        composePlayerState = playerState,
        backendConfiguration = video.backendConfiguration,
        brandConfiguration = video.brandConfiguration,
        isEnabled = false,
    )
}
