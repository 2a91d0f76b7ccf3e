/*
 * Keeps the repository's token refreshed before it expires, but only while the application is in
 * the foreground. The init subscription pairs each distinct application state with the latest
 * token. It records the state and, unless a refresh is running outside the background, renews the
 * cancellable manager. It then schedules either a timer or an immediate refresh. Timers and
 * refresh subscriptions are added to the current manager, so renewal drops them. The in-progress
 * flag stops new scheduling while a forced refresh is awaited, and failed retryable refreshes
 * retry through a shared exponential backoff.
 */
package com.evtara.media.um.services

import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.usecase.UmErrorUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.Backoff
import com.dralanor.trikot.streams.reactive.backoff.ExponentialBackoffPolicy
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

/**
 * Koin builds this singleton eagerly at startup, so the init subscription starts without anyone
 * requesting the service.
 */
@Single(createdAtStart = true)
@Instrumented
class RefreshTokenService(
    private val timerFactory: TimerFactory,
    private val tokenRepository: TokenRepository,
    private val errorUseCase: UmErrorUseCase,
    applicationStatePublisher: Publisher<ApplicationState> = ApplicationStatePublisher(),
    private val configurationRepository: ConfigurationRepository,
) {
    companion object {
        const val DEFAULT_REFRESH_REMAINING_TIME_RATIO = 0.1 // Refresh the token when 10% of its lifetime is remaining
    }

    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Every timer and refresh subscription is added to the manager held here, and
     * renewCancellableManager swaps in a new one from the provider.
     */
    private val cancellableManagerRef = AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())

    /**
     * Null until the first state arrives; after a successful refresh it decides whether the next
     * refresh is scheduled.
     */
    private val applicationStateRef = AtomicReference<ApplicationState?>(null)
    /**
     * True from the start of a forced refresh until its first non-pending result.
     */
    private val refreshInProgressRef = AtomicReference(false)

    /**
     * One policy is shared by all retries: it advances on each retryable failure and resets after
     * a success or a fresh foreground schedule.
     */
    private val backoffPolicy =
        ExponentialBackoffPolicy(
            1.seconds,
            20,
            1.minutes,
            2.0,
        )

    init {
        // switchMap drops the token subscription of the previous state, so each token emission is
        // paired with the newest state.
        applicationStatePublisher
            .distinctUntilChanged()
            .switchMap { observeTokenForState(it) }
            .subscribe(CancellableManager()) {
                val (applicationState, token) = it
                applicationStateRef.setOrThrow(applicationStateRef.value, applicationState)
                // Renewal runs before scheduling, so the timer created next is not dropped by the
                // same emission.
                onApplicationStateChanged(applicationState, refreshInProgressRef.value)
                refreshIfForeground(token, applicationState, refreshInProgressRef.value)
            }
    }

    private fun onApplicationStateChanged(appState: ApplicationState, refreshInProgress: Boolean) {
        // A refresh in flight outside the background keeps its subscription; otherwise renewal
        // drops pending work and the flag is cleared.
        if (appState != ApplicationState.BACKGROUND && refreshInProgress) {
            return
        }
        renewCancellableManager()
        // Clears the flag only if it still holds the value the caller read.
        refreshInProgressRef.compareAndSet(refreshInProgress, false)
    }

    private fun renewCancellableManager() {
        cancellableManagerRef.setOrThrow(cancellableManagerRef.value, cancellableManagerProvider.cancelPreviousAndCreate())
    }

    private fun observeTokenForState(applicationState: ApplicationState): Publisher<Pair<ApplicationState, Token>> {
        return tokenRepository.token.map { token -> applicationState to token }
    }

    private fun getCurrentTokenValue(): Token.Value? {
        val currentToken = tokenRepository.currentToken
        return if (currentToken is Token.Value) currentToken else null
    }

    private fun computeRefreshMargin(tokenValue: Token.Value): Duration {
        // The margin is expiresIn times (1 - ratio); a 60-minute token with ratio 0.1 gives 54
        // minutes.
        return tokenValue.expiresIn -
                tokenValue.expiresIn * configurationRepository.configuration.refreshTimeRemainingRatio
    }

    private fun computeRefreshDelay(tokenValue: Token.Value): Duration {
        // createdDate is treated as epoch milliseconds: a token created 10 minutes ago gives -10 +
        // 54 = 44 minutes, and zero or less means refresh now.
        val currentTimestamp = Clock.System.now().toEpochMilliseconds()
        return (tokenValue.createdDate - currentTimestamp).toDuration(DurationUnit.MILLISECONDS) +
                computeRefreshMargin(tokenValue)
    }

    private fun cancelTimer(timer: Timer) = timer.cancel()

    private fun refreshCurrentToken() {
        // The timer re-reads the repository, so a token replaced meanwhile is the one evaluated,
        // and a non-Value token does nothing.
        getCurrentTokenValue()?.let { tokenValue ->
            scheduleRefresh(tokenValue)
        }
    }

    private fun scheduleRefreshTimer(duration: Duration) {
        val timer =
            timerFactory.single(duration) {
                refreshCurrentToken()
            }
        cancellableManagerRef.value.add { cancelTimer(timer) }
    }

    private fun scheduleRefresh(currentTokenValue: Token.Value) {
        val refreshDelay = computeRefreshDelay(currentTokenValue)

        if (refreshDelay.isPositive()) {
            scheduleRefreshTimer(refreshDelay)
        } else {
            // The flag is set before subscribing, so foreground emissions during the refresh
            // neither renew the manager nor schedule again.
            refreshInProgressRef.setOrThrow(refreshInProgressRef.value, true)
            tokenRepository
                .refreshToken()
                .filter {
                    !it.isPending()
                }.first() // Wait for refresh before continuing
                .subscribe(cancellableManagerRef.value) { state ->
                    refreshInProgressRef.setOrThrow(refreshInProgressRef.value, false)
                    when (state) {
                        is DataState.Error -> {
                            val error = errorUseCase.mapError(state.error)
                            // Retryable errors wait for the next backoff and then re-check the
                            // current token; if the policy returns anything but Next, no retry is
                            // scheduled.
                            if (error.isRetryable()) {
                                val backoff = backoffPolicy.nextBackoff()
                                if (backoff is Backoff.Next) {
                                    scheduleRefreshTimer(backoff.duration)
                                }
                            } else {
                                // Errors that are not retryable clear the repository's data
                                // instead of retrying.
                                tokenRepository.clearData()
                            }
                        }

                        is DataState.Data -> {
                            backoffPolicy.reset()
                            // After success, the new token goes through the foreground check
                            // again, which in the foreground schedules its next refresh timer.
                            applicationStateRef.value?.let { applicationState ->
                                refreshIfForeground(
                                    state.value,
                                    applicationState,
                                    refreshInProgressRef.value,
                                )
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    private fun refreshIfForeground(
        token: Token,
        state: ApplicationState,
        refreshInProgress: Boolean,
    ) {
        // Background or other states, non-Value tokens, or a refresh in flight schedule nothing.
        if (state == ApplicationState.FOREGROUND) {
            when (token) {
                is Token.Value -> {
                    if (!refreshInProgress) {
                        backoffPolicy.reset()
                        scheduleTokenRefresh(token)
                    }
                }

                else -> {}
            }
        }
    }

    private fun scheduleTokenRefresh(tokenValue: Token.Value) {
        val refreshDelay = computeRefreshDelay(tokenValue)

        if (refreshDelay.isPositive()) {
            scheduleRefreshTimer(refreshDelay)
        } else {
            // scheduleRefresh recomputes the delay and, since it is not positive, forces the
            // refresh.
            scheduleRefresh(tokenValue)
        }
    }
}
