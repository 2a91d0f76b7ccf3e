/*
 * Navigation callbacks that the multiplex screen's host implements: going back, reacting to an
 * authentication error that names the next playback screen, and asking for location permission.
 */
package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate

/**
 * Delegate for the Multiplex screen.
 *
 * @see BaseVMDNavigationDelegate
 */
interface MultiplexNavigationDelegate : BaseVMDNavigationDelegate {

    override fun navigateBack()
    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
    fun requestLocationPermission()

}
