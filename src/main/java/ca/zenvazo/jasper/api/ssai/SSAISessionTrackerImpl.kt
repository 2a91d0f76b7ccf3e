/*
 * Tracks one SSAI playback session by fetching its tracking info through the use case, turning it
 * into allowed ad ranges, and firing tracking and error beacons as the playhead moves or the
 * player fails. startMonitoring ties the position and error subscriptions to the owner's
 * CancellableManager. startTracking runs the first fetch, and once that fetch succeeds it starts a
 * 30-second refresh driven by playhead position. stopTracking cancels those subscriptions and
 * resets the shared tracking state to pending.
 */
package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.LinearPlaybackRequirements
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo
import ca.zenvazo.jasper.api.ssai.models.TimeRange
import ca.zenvazo.jasper.api.ssai.usecase.SSAITrackingUseCase
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapDataState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal class SSAISessionTrackerImpl(
    private val trackingUseCase: SSAITrackingUseCase,
    private val ssaiSession: SSAIPlaybackInfo,
    private val cancellableManager: CancellableManager,
    private val currentTimestamp: Publisher<Duration>,
    private val playerError: Publisher<JasperPlayerError>,
) : SSAISessionTracker {
    companion object {
        const val TAG = "SSAI SessionTracker"
        const val TRACKING_INFO_REFRESH_INTERVAL = 30 // seconds
    }

    /**
     * Shared by all flows, this starts pending, is replaced on each fetch, and is reset to pending
     * by stopTracking; beacon sending waits until it carries a value.
     */
    private val trackingInfoState: BehaviorSubject<DataState<SSAITrackingInfo, Throwable>> = Publishers.behaviorSubject(DataState.pending())
    /**
     * Holds the position-change and error-beacon subscriptions, so stopTracking cancels both.
     */
    private val subscriptions = CancellableManager()
    /**
     * Holds only the refresh subscription; cancelPreviousAndCreate keeps at most one active.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
    /**
     * Guards startTracking so a second call while tracking does not fetch again.
     */
    private val isTrackingSubject = Publishers.behaviorSubject(false)

    /**
     * distinctUntilChanged skips repeated identical states; each data value maps to one TimeRange
     * per ad availability, in the same order.
     */
    override val linearPlaybackRequirements: Publisher<DataState<LinearPlaybackRequirements, Throwable>> =
        trackingInfoState
            .distinctUntilChanged()
            .mapDataState {
                JasperLogger.getInstance().d(TAG, "trackingInfo = $this")
                val allowedAdRanges = ArrayList<TimeRange>(adAvailabilities.size)
                for (adAvailability in adAvailabilities) {
                    allowedAdRanges.add(adAvailability.range)
                }
                LinearPlaybackRequirements(allowedAdRanges)
            }

    /**
     * onComplete runs only after a successful fetch; a failed fetch stores an error carrying an
     * empty SSAITrackingInfo and skips onComplete.
     */
    private fun fetchTrackingInfo(onComplete: (() -> Unit)? = null): Promise<*> =
        trackingUseCase
            .getTrackingInfo(ssaiSession)
            .onSuccess {
                JasperLogger.getInstance().d(TAG, "Received trackingInfo = $it")
                trackingInfoState.value = DataState.data(it)
                onComplete?.invoke()
            }.onError {
                JasperLogger.getInstance().d(TAG, "Error fetching tracking info $it")
                trackingInfoState.value = DataState.error(it, SSAITrackingInfo())
            }

    private fun observeErrorBeacons() {
        // Errors of type NOT_SET are dropped; the others are combined with the latest tracking
        // state and playhead, and the playhead in seconds plus the error code select which error
        // beacons to send, if any.
        playerError
            .filter {
                it.type != JasperPlayerErrorType.NOT_SET
            }.safeCombine(trackingInfoState, currentTimestamp)
            .subscribe(subscriptions) { (playerError, trackingInfoState, currentTimestamp) ->
                trackingInfoState.value()?.let { trackingInfo ->
                    trackingInfo.getErrorBeaconsFor(currentTimestamp.toDouble(DurationUnit.SECONDS), playerError.code)?.let { errorBeacons ->
                        for (beacon in errorBeacons) {
                            JasperLogger.getInstance().d(TAG, "Sending error beacon ${beacon.urlToCall}")
                            trackingUseCase.executeTrackingBeacon(beacon)
                        }
                    }
                }
            }
    }

    private fun observePositionChanges() {
        // withPreviousValue pairs each position with the one before it, so the first emission
        // carries a null previous position.
        currentTimestamp
            .withPreviousValue()
            .subscribe(subscriptions) { (previousTimestamp, currentTimestamp) ->
                sendTrackingBeaconsForPositionChange(previousTimestamp, currentTimestamp)
            }
    }

    private fun monitorPlayheadPositionToRefreshTrackingInfo() {
        currentTimestamp
            // Refresh if current timestamp is positive and is multiple of TRACKING_INFO_REFRESH_INTERVAL
            .filter {
                val currentTimestampSeconds = it.toInt(DurationUnit.SECONDS)
                // The position is truncated to whole seconds, so 60.4s passes as 60 while 45s and
                // 0s do not; every emission inside a passing second triggers its own fetch.
                currentTimestampSeconds >= TRACKING_INFO_REFRESH_INTERVAL && currentTimestampSeconds % TRACKING_INFO_REFRESH_INTERVAL == 0
            }
            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) {
                fetchTrackingInfo()
            }
    }

    /**
     * The window starts 1 ms after the previous position so that instant is not counted twice. For
     * example, previous 10.000s and current 10.500s give start 10.001 and length 0.499. With no
     * previous position and a current of 5s, the window covers 3.7 to 5.0.
     */
    private fun sendTrackingBeaconsForPositionChange(
        previousPosition: Duration?,
        currentPosition: Duration,
    ): Promise<*> =
        Promise.from(trackingInfoState.filterValue()).onSuccess { trackingInfo ->

            val elapsedTimeInSeconds =
                previousPosition?.let { (it + 1.0.toDuration(DurationUnit.MILLISECONDS)).toDouble(DurationUnit.SECONDS) }
                    // If unable to determine elapsed time because we might be at the beginning of stream
                    // looks 1.3 seconds behind.
                    ?: (currentPosition - 1.3.toDuration(DurationUnit.SECONDS)).toDouble(DurationUnit.SECONDS)

            // The second TimeRange argument is the span length (current minus start), not an end
            // time.
            val beaconsToSend =
                trackingInfo.getBeaconsToCallFor(
                    TimeRange(
                        elapsedTimeInSeconds,
                        currentPosition.toDouble(DurationUnit.SECONDS) - elapsedTimeInSeconds,
                    ),
                )

            for (beacon in beaconsToSend) {
                JasperLogger.getInstance().d(TAG, "Sending tracking beacon ${beacon.urlToCall}")
                trackingUseCase.executeTrackingBeacon(beacon)
            }
        }

    override fun startMonitoring() {
        JasperLogger.getInstance().d(TAG, "startMonitoring")
        // Registering both holders with the owner means cancelling the owner also stops these
        // subscriptions.
        cancellableManager.add(subscriptions)
        cancellableManager.add(cancellableManagerProvider)
        observePositionChanges()
        observeErrorBeacons()
    }

    override fun startTracking() {
        Promise
            .from(isTrackingSubject, cancellableManager)
            .onSuccess { isTracking ->
                if (!isTracking) {
                    // The flag is set right away, before the fetch finishes, and the refresh
                    // monitor starts only if the first fetch succeeds.
                    fetchTrackingInfo(::monitorPlayheadPositionToRefreshTrackingInfo)
                    isTrackingSubject.value = true
                }
            }
    }

    override fun stopTracking() {
        JasperLogger.getInstance().d(TAG, "stopTracking")
        isTrackingSubject.value = false
        // This also cancels the position and error subscriptions made by startMonitoring, not just
        // the refresh subscription.
        subscriptions.cancel()
        cancellableManagerProvider.cancel()
        // Resetting to pending makes any later beacon sending wait for a fresh fetch instead of
        // using stale info.
        trackingInfoState.value = DataState.pending()
    }
}
