/*
 * Adds network-state permission handling on top of the immersive player listener: asking, checking
 * and opening system settings.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.permission.PermissionState

interface ImmersiveVideoPlayerViewModelListener : ImmersiveVideoPlayerListener {
    fun askUserForPhoneNetworkStatePermission()
    fun getPhoneNetworkStatePermission(): PermissionState
    fun navigateToPhoneNetworkStateSystemSettings()
}
