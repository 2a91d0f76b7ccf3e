/*
 * Reports analytics events by wiring three reactive streams into the analytics aggregator on the
 * first initialize call. The first stream is the token combined with the application state, which
 * drives token changes and sign-in or sign-out transitions. The second is the favourite teams. The
 * third is local notification settings, diffed against their previous value to find one toggled
 * team. Two atomic references are kept: the initialized flag, so that wiring happens only once,
 * and the last sign-in state, which updateSignInState compares against to detect transitions.
 */
package com.evtara.media.sdk.service

import com.evtara.media.sdk.model.domain.LocalNotificationSetting
import com.evtara.media.sdk.repository.ToggleResult
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsAggregator
import com.evtara.media.sdk.usecase.localnotifications.LocalNotificationSettingUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import org.koin.core.annotation.Single

@Single
internal class AnalyticsServiceImpl(
    private val tokenRepository: TokenRepository,
    private val analyticsAggregator: AnalyticsAggregator,
    private val applicationStatePublisher: ApplicationStatePublisher,
    private val favouritesUseCase: FavouritesUseCase,
    private val localNotificationSettingUseCase: LocalNotificationSettingUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : AnalyticsService {
    /**
     * UNKNOWN holds until the first token is processed, so neither sign-in nor sign-out is
     * reported for that first token.
     */
    private enum class SignInState {
        UNKNOWN, SIGNED_OUT, SIGNED_IN
    }

    private val initialized = AtomicReference(false)
    private val signInState = AtomicReference(SignInState.UNKNOWN)

    override fun initialize() {
        if (initialized.value) return
        initialized.setOrThrow(false, true)

        tokenRepository.token.safeCombine(applicationStatePublisher)
            .distinctUntilChanged()
            .subscribe(cancellableManager = CancellableManager()) { (token, applicationState) ->
                if (applicationState == ApplicationState.BACKGROUND) return@subscribe

                analyticsAggregator.onAuthenticationTokenChanged(token)
                updateSignInState(token)
            }

        favouritesUseCase.favouriteTeamEntities
            .distinctUntilChanged()
            .subscribe(cancellableManager = CancellableManager()) { favouriteTeamEntities ->
                analyticsAggregator.onFavouritesChanged(favouriteTeamEntities)
            }

        localNotificationSettingUseCase.getLocalNotificationSettings()
            .distinctUntilChanged()
            .withPreviousValue()
            .subscribe(cancellableManager = CancellableManager()) {
                val oldSettings = it.first ?: emptyList()
                val newSettings = it.second

                // The single setting that was added or removed is found by size. For example, old
                // [A] and new [A, B] gives B as ADDED, and old [A, B] and new [B] gives A as
                // REMOVED. When no differing entry exists, nothing is reported.
                val (localNotificationSetting, toggleResult) = if (newSettings.size > oldSettings.size) {
                    (newSettings.firstOrNull { setting -> !oldSettings.contains(setting) } ?: return@subscribe) to ToggleResult.ADDED
                } else {
                    (oldSettings.firstOrNull { setting -> !newSettings.contains(setting) } ?: return@subscribe) to ToggleResult.REMOVED
                }

                when (localNotificationSetting) {
                    is LocalNotificationSetting.Team -> {
                        // A team id that is unknown to the configuration is dropped without an
                        // event.
                        val team =
                            configurationUseCase.getTeamById(localNotificationSetting.teamId)
                                ?: return@subscribe

                        analyticsAggregator.onLocalNotificationSettingToggled(
                            team,
                            toggleResult,
                            newSettings
                        )
                    }
                }
            }
    }

    private fun updateSignInState(token: Token) {
        val newState = when (token) {
            is Token.Value -> SignInState.SIGNED_IN
            is Token.NotSet -> SignInState.SIGNED_OUT
        }

        // Only SIGNED_OUT to SIGNED_IN and SIGNED_IN to SIGNED_OUT produce events. A transition
        // out of UNKNOWN, or a repeat of the same state, produces none.
        if (signInState.value == SignInState.SIGNED_OUT && newState == SignInState.SIGNED_IN) {
            analyticsAggregator.onUserSignInSuccess(token)
        }
        if (signInState.value == SignInState.SIGNED_IN && newState == SignInState.SIGNED_OUT) {
            analyticsAggregator.onUserSignOut()
        }

        // The state is stored after the checks above, so they compare against the previous state.
        signInState.setOrThrow(signInState.value, newState)
    }
}
