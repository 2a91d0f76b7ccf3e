/*
 * Extends the common player listener with navigation to a time slice view.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerListener

interface ImmersiveVideoPlayerListener : VideoPlayerListener {
    fun navigateToTimeSlice(navigationData: String)
}
