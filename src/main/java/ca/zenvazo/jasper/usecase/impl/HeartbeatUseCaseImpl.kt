/*
 * Sends periodic concurrency heartbeats for a piece of content while an access token is present.
 * start schedules a repeating timer tied to the caller's CancellableManager, and each tick checks
 * the token before calling the adapter.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Instrumented
internal class HeartbeatUseCaseImpl(
    private val concurrencyDataAdapter: ConcurrencyDataAdapter,
    private val authTokenHandler: AuthTokenHandler,
    private val isEnabled: Boolean,
    private val pulseIntervalInSeconds: Int
) : HeartbeatUseCase {
    /**
     * Does nothing unless the feature is enabled and the interval is positive. Otherwise it starts
     * a timer whose ticks stop when cancellableManager is cancelled, so the caller must cancel it
     * to stop the heartbeats.
     */
    override fun start(
        cancellableManager: CancellableManager,
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
        if (isEnabled && pulseIntervalInSeconds > 0) {
            // For example, an interval of 30 gives a tick every 30 seconds.
            RepeatableTimerPublisher(
                pulseIntervalInSeconds.toDuration(DurationUnit.SECONDS),
                cancellableManager
            ).subscribe(cancellableManager) {
                // The token is read again on every tick rather than once at start, so heartbeats
                // pause and resume as the token state changes.
                val tokenObject = authTokenHandler.authTokenDataState.currentValue().accessToken
                // Only send a heartbeat while an access token is available
                if (tokenObject != null) {
                    concurrencyDataAdapter.heartbeat(
                        contentId = contentId,
                        contentPackageId = contentPackageId,
                        destination = destination
                    )
                }
            }
        }
    }
}
