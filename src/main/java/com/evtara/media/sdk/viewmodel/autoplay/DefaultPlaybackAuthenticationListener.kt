/*
 * Stores one pending auto-play callback with the step it came from, and runs it once the
 * authentication flow closes.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public open class DefaultPlaybackAuthenticationListener : PlaybackAuthenticationListener {
    private var autoPlayCallback: AutoPlayCallback? = null

    private var previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen? = null

    public override fun authenticationFlowClosed() {
        // Runs the callback before clearing it, so it fires at most once per
        // requireAuthentication; previousStep is kept and is replaced only by the next request.
        autoPlayCallback?.executeActionIfAuthenticated(previousStep)
        clearPendingAutoPlayCallback()
    }

    public override fun clearPendingAutoPlayCallback() {
        autoPlayCallback = null
    }

    public override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
    }

    public override fun requireAuthentication(
        callback: AutoPlayCallback,
        previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?
    ) {
        // A new request overwrites any pending callback.
        this.previousStep = previousStep
        this.autoPlayCallback = callback
    }
}
