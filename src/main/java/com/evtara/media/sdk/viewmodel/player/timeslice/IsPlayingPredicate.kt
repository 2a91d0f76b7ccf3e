/*
 * True only when the playback state equals PLAYING; any other state gives false.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState

private fun VideoPlayerPlaybackState.isPlaying() = this == VideoPlayerPlaybackState.PLAYING
