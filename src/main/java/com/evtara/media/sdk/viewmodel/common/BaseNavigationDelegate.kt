/*
 * Declares actions a controller asks its screen to perform: going back, vibrating, requesting
 * location, handling playback authentication errors, and showing messages or serialized dialogs.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BaseNavigationDelegate {
    fun navigateBack()
    fun vibrate()
    fun getLatestUserLocation()
    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
    fun showMessage(message: String)
    fun showDialog(serializedData: String)
}
