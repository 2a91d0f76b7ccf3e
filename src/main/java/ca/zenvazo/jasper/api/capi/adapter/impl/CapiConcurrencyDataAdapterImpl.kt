/*
 * Implements stream concurrency against CAPI. Heartbeats are forwarded to CapiRepository, and
 * session-end requests always fail through a rejected Promise.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ConcurrencyDataAdapter
import ca.zenvazo.jasper.api.capi.repository.CapiRepository

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Stream concurrency data adapter CAPI implementation
 *
 * @param capiRepository
 */
@Instrumented
class CapiConcurrencyDataAdapterImpl(
    private val capiRepository: CapiRepository
) : ConcurrencyDataAdapter {

    /**
     * Send heartbeat to CAPI
     *
     * @param contentId
     * @param contentPackageId
     * @param destination
     */
    override fun heartbeat(contentId: String, contentPackageId: String, destination: String) {
        // Returns nothing, so callers get no result or error from the heartbeat through this
        // method.
        capiRepository.heartbeat(contentId, contentPackageId, destination)
    }

    override fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String> {
        // Rejects instead of throwing, so callers see the UnsupportedOperationException on the
        // Promise error path; every argument is ignored.
        return Promise.reject(
            UnsupportedOperationException("sendSessionEnd is not supported for CAPI")
        )
    }
}
