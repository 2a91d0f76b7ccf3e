/*
 * Declares the contract for a video player screen model. It exposes a writable network-permission
 * state, the player, loading and control child models, caption and camera-identifier streams, and
 * three boolean flags. It also declares hooks for readiness, visibility, screen taps and back
 * presses.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.permission.PermissionState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * The type parameter lets each implementation expose its own controls model type.
 */
interface BaseVideoPlayerViewModel<VM : VideoPlayerControlsViewModel>: ViewModel {
    val phoneNetworkPermissionState: MutablePublisher<PermissionState>
    val videoPlayer: VideoPlayer
    val loading: ViewModel
    val videoPlayerControls: VM
    val closeCaptionEnabled: Publisher<Boolean>
    val shared: SharedPlayerViewModel
    val cameraIdentifier: Publisher<String>
    val nexDebugLogs: Boolean
    val nexEnableSpd: Boolean
    val preventVideoCapture: Boolean

    fun onReady()
    fun onVisible(cancellableManager: CancellableManager)
    fun didTapOnScreen()
    fun onBackPressed(): Boolean
}
