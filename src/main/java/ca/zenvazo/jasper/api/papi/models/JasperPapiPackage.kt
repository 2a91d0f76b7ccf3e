/*
 * Serializable model holding an optional destination code plus image and playback lists, which
 * default to empty when missing.
 */
package ca.zenvazo.jasper.api.papi.models

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperPapiPackage(
    val destinationCode: String? = null,
    val images: List<JasperPapiImage>? = listOf(),
    val playback: List<JasperPapiPlayback>? = listOf(),
)
