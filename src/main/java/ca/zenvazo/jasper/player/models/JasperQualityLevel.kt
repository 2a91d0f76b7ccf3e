/*
 * Describes one quality level by track id, bandwidth, resolution and quality, all optional;
 * equality compares all four.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperQualityLevel(
    val trackId: String? = null,
    val bandwidth: Int? = null,
    val resolution: Int? = null,
    val quality: JasperVideoQuality? = null
) {
    @JasperInternalAPI
    @Instrumented
    companion object {
        /**
         * Every field is null here, so any level built with no arguments equals AUTO.
         */
        val AUTO = JasperQualityLevel()
    }
}
