/*
 * Adds to the common player controls a stream saying whether multi-view content should shift.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModel
import org.reactivestreams.Publisher

interface ImmersivePlayerControlsViewModel : VideoPlayerControlsViewModel {
    val multiViewsShouldOffset: Publisher<Boolean>
}
