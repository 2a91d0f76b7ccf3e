/*
 * Delegates to isStreamOpen on the playback state and returns its Boolean unchanged.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState

private fun VideoPlayerPlaybackState.hasOpenStream(): Boolean = this.isStreamOpen()
