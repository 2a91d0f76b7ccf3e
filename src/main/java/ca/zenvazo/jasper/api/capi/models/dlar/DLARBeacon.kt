package ca.zenvazo.jasper.api.capi.models.dlar

import ca.zenvazo.jasper.api.dlar.DLAREventType

import kotlinx.serialization.Serializable

/**
 * The body of a DLAR beacon: the player event, when it happened (epoch milliseconds) and the ad
 * parameters of the manifest request, under the same keys as in that request.
 */
@Serializable
data class DLARBeacon(
    val eventType: DLAREventType,
    val timestamp: Long,
    val parameters: Map<String, String>,
) {
    constructor(eventType: DLAREventType, timestamp: Long, parameters: JasperDLARManifestQueryParameters) :
        this(eventType, timestamp, parameters.asMap())
}
