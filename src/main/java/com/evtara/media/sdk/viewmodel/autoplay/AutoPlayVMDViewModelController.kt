/*
 * Base for declarative view-model controllers that must act as a PlaybackAuthenticationListener:
 * each listener call is forwarded to a private DefaultPlaybackAuthenticationListener, which holds
 * the pending auto-play callback. A screen calls requireAuthentication before sending the user to
 * sign in, and authenticationFlowClosed afterwards runs and drops that callback.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public abstract class AutoPlayVMDViewModelController<VM : VMDViewModel, NavigationDelegate : VMDNavigationDelegate> :
    BaseDeclarativeViewModelController<VM, NavigationDelegate>(), PlaybackAuthenticationListener {
    private val defaultPlaybackAuthenticationListener: DefaultPlaybackAuthenticationListener =
        DefaultPlaybackAuthenticationListener()

    public override fun authenticationFlowClosed() {
        defaultPlaybackAuthenticationListener.authenticationFlowClosed()
    }

    public override fun clearPendingAutoPlayCallback() {
        defaultPlaybackAuthenticationListener.clearPendingAutoPlayCallback()
    }

    /**
     * The default listener's handler has an empty body, so authentication errors have no effect
     * through this controller.
     */
    public override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        defaultPlaybackAuthenticationListener.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    /**
     * Dropping the pending callback on clear keeps a later closed sign-in flow from running an
     * action for a cleared controller.
     */
    protected override fun onCleared() {
        super.onCleared()
        clearPendingAutoPlayCallback()
    }

    public override fun requireAuthentication(
        callback: AutoPlayCallback,
        previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?
    ) {
        defaultPlaybackAuthenticationListener.requireAuthentication(callback, previousStep)
    }
}
