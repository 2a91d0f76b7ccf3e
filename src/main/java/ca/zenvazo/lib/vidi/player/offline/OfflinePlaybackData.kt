/*
 * Pairs an ExoPlayer media source with the video metadata that goes with it.
 */
package ca.zenvazo.lib.vidi.player.offline

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

import com.google.android.exoplayer2.source.MediaSource

data class OfflinePlaybackData(
    val mediaSource: MediaSource,
    val videoMetadata: VideoMetadata
)
