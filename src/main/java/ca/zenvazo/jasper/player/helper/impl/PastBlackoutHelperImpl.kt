/*
 * Publishes a shared stream that tells whether any past blackout ended within the current live
 * buffer window. Session info is narrowed to its manifest metadata, and each new metadata triggers
 * a fetch of past blackouts through the use case. The resulting list is combined with the latest
 * present media duration, and each blackout's end time is compared with now minus that duration.
 * Pending and error states from the session and from the fetch pass through as pending or error
 * results rather than as a Boolean.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.helper.PastBlackoutHelper
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.DataStateUtils
import ca.zenvazo.jasper.utils.DataStateUtils.data
import ca.zenvazo.jasper.utils.DataStateUtils.handleDataState
import ca.zenvazo.jasper.utils.DataStateUtils.pending
import ca.zenvazo.jasper.utils.DataStateUtils.switchMapDataState
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapDataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

@Instrumented
internal class PastBlackoutHelperImpl(
    sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
    private val blackoutUseCase: BlackoutUseCase,
    private val destinationCode: String,
) : PastBlackoutHelper {

    /**
     * The first distinctUntilChanged makes the fetch run again only when the metadata changes, not
     * on every session emission; with switch-map semantics a later metadata supersedes the earlier
     * fetch. Empty media durations are dropped by filterNotNull on the optional's value, so no
     * result is computed until a duration exists.
     */
    override val hasPastBlackoutWithinLiveBuffer: Publisher<DataState<Boolean, Throwable>> =
        sessionInfo
            .mapDataState { DataState.data(it.manifestMetadata) }
            .distinctUntilChanged()
            .switchMapDataState(
                pending = { just(pending(emptyList<BlackoutTimeRange>())) },
                data = { it!!.fetchPastBlackouts() },
                error = { metadata, error -> just(DataStateUtils.error<List<BlackoutTimeRange>>(error)) },
            )
            .distinctUntilChanged()
            .safeCombine(mediaDuration.filterNotNull { it.value })
            .map { (pastBlackoutsResult, bufferDuration) ->
                pastBlackoutsResult.handleDataState(
                    pending = { pending() },
                    data = { pastBlackouts ->
                        pastBlackouts!!.hasBlackoutWithinBuffer(bufferDuration)
                    },
                    error = { _, error -> DataState.error(error) },
                )
            }
            .shared()

    /**
     * Both outcomes of the use case promise resolve as DataState values: failure becomes an error
     * state instead of a rejected promise, so the stream keeps running after a failed fetch.
     */
    private fun JasperManifestMetadata.fetchPastBlackouts() =
        blackoutUseCase.pastBlackouts(BlackoutRequest.from(this, destinationCode))
            .onSuccessReturn { pastBlackouts -> Promise.resolve(data(pastBlackouts)) }
            .onErrorReturn { error -> Promise.resolve(DataState.error(error)) }

    private fun List<BlackoutTimeRange>.hasBlackoutWithinBuffer(bufferDuration: Duration): DataState<Boolean, Throwable> {
        if (isEmpty()) return data(false)
        // Example: if now is 1,000,000 ms and the buffer is 120,000 ms, the threshold is the
        // instant at 880,000 ms.
        val threshold =
            Instant.fromEpochMilliseconds(Clock.System.now().toEpochMilliseconds() - bufferDuration.inWholeMilliseconds)
        val hasWithinBuffer = any { blackout ->
            val endTime = blackout.endTime
            // A blackout with no end time counts as still within the buffer, and one ending
            // exactly at the threshold also counts.
            endTime == null || endTime >= threshold
        }
        return data(hasWithinBuffer)
    }
}
