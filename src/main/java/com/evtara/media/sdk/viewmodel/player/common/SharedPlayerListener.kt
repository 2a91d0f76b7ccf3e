/*
 * Host-side callbacks for the shared player: reading and requesting the phone-network-state
 * permission, opening its system settings and retrying, together with the inherited fullscreen and
 * retryable error callbacks.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.viewmodel.player.common.error.VideoPlayerFullscreenErrorListener
import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorListener

interface SharedPlayerListener : VideoPlayerFullscreenErrorListener, VideoPlayerRetryableErrorListener {
    fun getPhoneNetworkStatePermission(): PermissionState
    fun askUserForPhoneNetworkStatePermission()
    fun navigateToPhoneNetworkStateSystemSettings()
    fun retry()
}
