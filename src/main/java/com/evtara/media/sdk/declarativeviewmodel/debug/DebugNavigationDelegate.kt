/*
 * The debug screen's navigation target: the base navigation delegate plus every DebugListener
 * action, and handling for playback authentication errors.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.common.BaseVMDNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DebugNavigationDelegate : BaseVMDNavigationDelegate, DebugListener {

    fun handleNextPlaybackScreenAuthenticationError(
        nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen
    )

}
