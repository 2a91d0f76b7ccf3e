package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Callback held while sign-in is pending and run when the authentication flow closes, even if the
 * user did not sign in.
 */
@Instrumented
public interface AutoPlayCallback {
    /**
     * This method is being called for the user to define action with PlaybackAuthenticationUseCase.NextPlaybackScreen represents what’s the previous screen. Null can be passed when we don’t have previous step information
     */
    public fun executeActionIfAuthenticated(initialStep: PlaybackAuthenticationUseCase.NextPlaybackScreen? = null)
}
