package com.evtara.media.sdk.usecase.appusage

import ca.zenvazo.jasper.player.JasperPlayerState
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Receives every player state change; durationInSeconds may be null, and implementations must
 * accept that.
 */
@Instrumented
interface AppUsagePlaybackUseCase {
    /**
     * Called whenever a change in player state happens.
     *
     * @param state The new player state.
     * @param durationInSeconds The content playback duration in seconds.
     */
    fun onStateChanged(state: JasperPlayerState, durationInSeconds: Float?)
}
