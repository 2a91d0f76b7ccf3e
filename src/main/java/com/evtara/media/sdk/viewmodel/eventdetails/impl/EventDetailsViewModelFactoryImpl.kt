/*
 * Creates the inline player view model for a league event details screen. Shared services come
 * from dependency injection when the factory is built. Per-screen inputs arrive with each call:
 * the authentication listener, the game status stream, the cancellable manager and the user
 * location results. Each call combines both into a new player view model.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.EventDetailsViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class EventDetailsViewModelFactoryImpl(private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
                                                private val analyticsUseCase: AnalyticsUseCase,
                                                private val brand: Brand,
                                                private val playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
                                                private val playerAuthorizationUseCase: PlayerAuthorizationUseCase,
                                                private val autoPlayActionFactory: AutoPlayActionFactory,
                                                private val i18N: I18N) : EventDetailsViewModelFactory {
    
    /**
     * Returns a new instance per call and keeps no reference to it. The caller's
     * cancellableManager therefore decides how long that player's subscriptions live.
     */
    override fun createInlinePlayer(playbackAuthenticationListener: PlaybackAuthenticationListener,
                                    gameStatusEvent: RetryablePublisher<out DataState<SealedGameEventStatus, Throwable>>,
                                    cancellableManager: CancellableManager,
                                    userLocationRequestResult: Publisher<UserLocationRequestResult>): LeagueEventDetailsInlinePlayerViewModel {
        return LeagueEventDetailsInlinePlayerViewModelImpl(playbackAuthenticationListener,
            genericTeamGameStatusUseCase,
            brand,
            gameStatusEvent,
            playbackAuthenticationUseCase,
            playerAuthorizationUseCase,
            analyticsUseCase, i18N, cancellableManager, autoPlayActionFactory, userLocationRequestResult)
    }
}
