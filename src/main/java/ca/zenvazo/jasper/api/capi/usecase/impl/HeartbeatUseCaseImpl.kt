/*
 * Sends periodic heartbeats for the content package being played. A repeating timer drives them,
 * and its subscription is tied to the caller's cancellable manager.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HeartbeatUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val authenticationUseCase: JasperAuthenticationUseCase,
    private val isEnabled: Boolean,
    private val pulseIntervalInSeconds: Int
) : HeartbeatUseCase {

    override fun start(
        cancellableManager: CancellableManager,
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
        // When heartbeats are disabled or the interval is zero or less, start does nothing; with
        // an interval of 30, a heartbeat is attempted every 30 seconds.
        if (isEnabled && pulseIntervalInSeconds > 0) {
            RepeatableTimerPublisher(pulseIntervalInSeconds.toDuration(DurationUnit.SECONDS), null)
                .subscribe(cancellableManager) {
                    // The token is read on each tick, so a refreshed token is picked up and ticks
                    // while no token is present are skipped.
                    val accessToken = authenticationUseCase.accessToken
                    if (accessToken != null) {
                        capiRepository.heartbeat(contentId, contentPackageId, destination, accessToken)
                    }
                }
        }
    }
}
