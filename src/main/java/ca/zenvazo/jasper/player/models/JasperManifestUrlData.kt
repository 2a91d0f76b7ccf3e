/*
 * Holds a manifest URL together with optional related URLs and SSAI metadata. The optional URLs
 * default to empty strings, and the trickplay URL is a publisher that by default emits one
 * optional holding an empty string.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@JasperInternalAPI
data class JasperManifestUrlData(
    val manifestUrl: String,
    val playbackMetadataUrl: String? = "",
    val manifestWebVTTUrl: String? = "",
    val trickplayManifestUrl: Publisher<JasperOptional<String>> = just(JasperOptional("")),
    val ssaiMetadata: JasperSSAIMetadata? = null
) {
    @JasperInternalAPI
    companion object {
        /**
         * Instance with an empty manifest URL and every other field left at its default.
         */
        internal val empty = JasperManifestUrlData("")
    }
}
