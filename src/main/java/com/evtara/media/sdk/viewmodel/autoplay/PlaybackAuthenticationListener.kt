/*
 * Interface through which the autoplay authentication actions and callbacks hand off a sign-in
 * flow and report its outcome.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlaybackAuthenticationListener {
    fun clearPendingAutoPlayCallback()
    /**
     * previousStep defaults to null; the actions in this package pass the non-Play
     * NextPlaybackScreen that led to the request.
     */
    fun requireAuthentication(autoPlayCallback: AutoPlayCallback, previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen? = null)
    fun authenticationFlowClosed()
    fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen)
}
