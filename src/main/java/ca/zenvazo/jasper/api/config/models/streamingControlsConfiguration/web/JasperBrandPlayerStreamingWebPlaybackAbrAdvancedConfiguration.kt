/*
 * Holds four optional advanced ABR tuning values, serializable with kotlinx.serialization; each
 * defaults to null, which the merge helpers treat as unset.
 */
package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration(
    val minTotalBytes: Int? = null,
    val minBytes: Int? = null,
    val fastHalfLife: Int? = null,
    val slowHalfLife: Int? = null,
) {
    companion object {
        /**
         * All fields are null, so merging another configuration onto this instance yields that
         * configuration's values.
         */
        val DEFAULT = JasperBrandPlayerStreamingWebPlaybackAbrAdvancedConfiguration()
    }
}
