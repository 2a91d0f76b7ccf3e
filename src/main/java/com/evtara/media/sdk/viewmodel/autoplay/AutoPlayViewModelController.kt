/*
 * Base for view-model controllers that combines page analytics from BellViewModelController with
 * playback-authentication and location-permission state. Pending auto-play callbacks live in a
 * private DefaultPlaybackAuthenticationListener, while authentication errors go to the navigation
 * delegate instead. The two behavior subjects let views and actions read the latest permission
 * signal and location result, each starting from a neutral value.
 */
package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.model.domain.location.UserLocationPermissionRequestAware
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BellViewModelController
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public abstract class AutoPlayViewModelController<NavigationDelegate : BaseNavigationDelegate, VM : ViewModel>(
    analyticsUseCase: AnalyticsUseCase,
    pageSection: String,
    pageTitleParts: Array<String> = emptyArray(),
    trackPageViewEnabled: Boolean = true
) : BellViewModelController<NavigationDelegate, VM>(
    analyticsUseCase,
    pageSection,
    pageTitleParts,
    trackPageViewEnabled = trackPageViewEnabled
), PlaybackAuthenticationListener, UserLocationPermissionRequestAware {
    private val defaultPlaybackAuthenticationListener: DefaultPlaybackAuthenticationListener =
        DefaultPlaybackAuthenticationListener()

    /**
     * Starts false and is set to true only by userLocationPermissionRequestFlowClosed in this
     * class; a subscriber that filters for true, as the immersive action does, ignores the initial
     * value, and, this being a behavior subject, receives an already held true at once.
     */
    public override val onUserLocationPermissionRequested: MutablePublisher<Boolean> =
        Publishers.behaviorSubject<Boolean>(false)

    public override val userLocationRequestResult: MutablePublisher<UserLocationRequestResult> =
        Publishers.behaviorSubject<UserLocationRequestResult>(UserLocationRequestResult.NotAvailable)

    public override fun authenticationFlowClosed() {
        defaultPlaybackAuthenticationListener.authenticationFlowClosed()
    }

    public override fun clearPendingAutoPlayCallback() {
        defaultPlaybackAuthenticationListener.clearPendingAutoPlayCallback()
    }

    /**
     * Skipped silently when no navigation delegate is attached.
     */
    public override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate
            ?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    public override fun onCleared() {
        super.onCleared()
        clearPendingAutoPlayCallback()
    }

    public override fun requireAuthentication(
        callback: AutoPlayCallback,
        previousStep: PlaybackAuthenticationUseCase.NextPlaybackScreen?
    ) {
        defaultPlaybackAuthenticationListener.requireAuthentication(callback, previousStep)
    }

    /**
     * Marks that the permission flow closed, whatever its outcome; nothing in this class resets
     * the value to false.
     */
    public fun userLocationPermissionRequestFlowClosed() {
        onUserLocationPermissionRequested.value = true
    }
}
