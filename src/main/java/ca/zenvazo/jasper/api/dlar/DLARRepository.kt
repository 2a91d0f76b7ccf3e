/*
 * Declares the contract for sending one beaconing event, which is described by its type, a
 * timestamp and the manifest query parameters.
 */
package ca.zenvazo.jasper.api.dlar

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters

import com.dralanor.trikot.streams.reactive.promise.Promise

interface DLARRepository {

    /**
     * The returned Promise settles with a String once the send completes.
     */
    fun sendBeaconingEvent(
        eventType: DLAREventType,
        timestamp: Long,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters
    ): Promise<String>
}
