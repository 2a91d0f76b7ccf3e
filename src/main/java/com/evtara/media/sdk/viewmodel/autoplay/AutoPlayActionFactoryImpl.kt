package com.evtara.media.sdk.viewmodel.autoplay

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.OptimizelyUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
public class AutoPlayActionFactoryImpl(
    private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    private val tokenRepository: TokenRepository,
    private val optimizelyUseCase: OptimizelyUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : AutoPlayActionFactory {
    /**
     * Adds no behaviour of its own. It returns the regular highlights action with
     * onReadyToPlayRegularVideo passed as onAuthenticated, so that action must stay a
     * ViewModelAction.
     */
    public override fun createHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onReadyToPlayRegularVideo: (() -> Unit)
    ): ViewModelAction {
        return this.createRegularHighlightsAuthenticationAction(
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            trackAnalytics,
            ctaPosition,
            onReadyToPlayRegularVideo
        )
    }

    /**
     * The event info Publisher is passed on unresolved. Subscribing to it is left to the action,
     * tied to cancellableManager.
     */
    public override fun createPlaybackAuthenticationAction(
        eventVideoInfo: Publisher<EventVideoInfo>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackGameStatusEventAuthenticationAction {
        return PlaybackGameStatusEventAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            onAuthenticated
        )
    }

    public override fun createPlaybackResourceCodesAuthenticationAction(
        resourceCodes: List<String>,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationAction {
        return PlaybackResourceCodesAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            resourceCodes,
            playbackAuthenticationListener,
            cancellableManager,
            onAuthenticated
        )
    }

    public override fun createPlaybackResourceCodesAuthenticationFlow(
        resourceCodes: List<String>,
        requireAuth: Boolean,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        coroutineScope: CoroutineScope,
        onAuthenticated: (() -> Unit)
    ): PlaybackResourceCodesAuthenticationFlow {
        // Argument order must match the constructor. requireAuth and resourceCodes are passed
        // through unchanged, so an empty list reaches the flow as-is.
        return PlaybackResourceCodesAuthenticationFlow(
            playbackAuthenticationUseCase,
            tokenRepository,
            resourceCodes,
            requireAuth,
            playbackAuthenticationListener,
            coroutineScope,
            onAuthenticated
        )
    }

    public override fun createRegularHighlightsAuthenticationAction(
        eventVideoInfo: EventVideoInfo.Value,
        playbackAuthenticationListener: PlaybackAuthenticationListener,
        cancellableManager: CancellableManager,
        trackAnalytics: Boolean,
        ctaPosition: AnalyticsConst.AnalyticsPosition?,
        onAuthenticated: (() -> Unit)
    ): RegularHighlightsAuthenticationAction {
        // Only the regular highlights action gets the Optimizely and analytics use cases.
        // trackAnalytics and ctaPosition, which may be null, are passed through for its tracking.
        return RegularHighlightsAuthenticationAction(
            playbackAuthenticationUseCase,
            tokenRepository,
            eventVideoInfo,
            playbackAuthenticationListener,
            cancellableManager,
            optimizelyUseCase,
            analyticsUseCase,
            trackAnalytics,
            ctaPosition,
            onAuthenticated
        )
    }
}
