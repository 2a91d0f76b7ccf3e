/*
 * Adapts concurrency reporting to the license server. Heartbeats do nothing, and session end is
 * forwarded only after both string ids parse as integers and a destination is present.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented // New Relic instrumentation
internal class RteConcurrencyDataAdapterImpl(private val licenseServerRepository: LicenseServerRepository) : ConcurrencyDataAdapter {

    // Heartbeats are a no-op for this adapter
    override fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String
    ) {
    }

    override fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String> {
        // A non-numeric id such as "abc" fails toIntOrNull and rejects with
        // IllegalArgumentException, while "123" becomes 123. The checks run in order, so the first
        // invalid value chooses the error message, and nothing reaches the repository.
        val cid = contentId.toIntOrNull() ?: return Promise.reject(IllegalArgumentException("A valid contentId is required"))
        val cpo = contentPackageId.toIntOrNull() ?: return Promise.reject(IllegalArgumentException("A valid contentPackageId is required"))
        val did = destinationId ?: return Promise.reject(IllegalArgumentException("A valid destinationId is required"))
        return licenseServerRepository.sendSessionEnd(cid, cpo, did, platformId, encryptedLocation)
    }
}
