package ca.zenvazo.jasper.api.ssai.usecase

import ca.zenvazo.jasper.api.ssai.SSAIPlaybackInfo
import ca.zenvazo.jasper.api.ssai.models.SSAIBeacon
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * The tracking side of a server-side ad session: its tracking information (from the session's tracking url) and the
 * beacons sent from it.
 */
internal interface SSAITrackingUseCase {
    fun getTrackingInfo(session: SSAIPlaybackInfo): Promise<SSAITrackingInfo>

    fun executeTrackingBeacon(beacon: SSAIBeacon)
}
