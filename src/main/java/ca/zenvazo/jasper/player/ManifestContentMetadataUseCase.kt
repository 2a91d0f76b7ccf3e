/*
 * Declares one lookup that takes a manifest URL string and returns a Trikot Promise of
 * ManifestContentMetadata instead of the result itself.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ManifestContentMetadata

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ManifestContentMetadataUseCase {
    fun getManifestContentMetadata(manifestUrl: String): Promise<ManifestContentMetadata>
}
