/*
 * Extends the time-slice player listener with navigation to the immersive view and with checking,
 * requesting and opening settings for phone network state permission.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.permission.PermissionState

interface TimeSliceVideoPlayerViewModelListener : TimeSliceVideoPlayerListener {
    fun navigateToImmersive(navigationData: String)

    fun getPhoneNetworkStatePermission(): PermissionState

    fun askUserForPhoneNetworkStatePermission()
    fun navigateToPhoneNetworkStateSystemSettings()
}
