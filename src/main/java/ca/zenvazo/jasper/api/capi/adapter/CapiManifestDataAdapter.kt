package ca.zenvazo.jasper.api.capi.adapter

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.usecase.VerifyManifestResponse

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Manifest data adapter
 */
@Instrumented
interface CapiManifestDataAdapter: ManifestDataAdapter {
    /**
     *  Verifies the manifest URL
     *
     * @param manifestUrl
     *
     */
    fun verifyManifest(manifestUrl: String): Promise<VerifyManifestResponse>
}
