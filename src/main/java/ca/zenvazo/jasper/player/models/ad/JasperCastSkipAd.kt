package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the status of a skip ad button from a casting device.
 *
 * @property isActive Indicates whether the skip ad button is currently activated.
 */
@JasperInternalAPI
@Serializable
@Instrumented
data class JasperCastSkipAd(
    @SerialName("isDisplaying")
    val isActive: Boolean
) {
    /**
     * The request constants are prebuilt JSON strings. The JSON field read back by deserialize is
     * named isDisplaying, not isActive.
     */
    companion object {
        /** String-based JSON representation of a JasperCastSkipAd.SKIP_AD_REQUEST message */
        const val SKIP_AD_REQUEST: String = "{\"skipAd\": true}"

        /** String-based JSON representation of a JasperCastSkipAd.SKIP_AD_STATUS_REQUEST message */
        const val SKIP_AD_STATUS_REQUEST: String = "{\"skipAdStatus\": true}"

        /**
         * Decodes with the generated serializer. The result is nullable, so callers must handle
         * null.
         */
        fun deserialize(from: String): JasperCastSkipAd? =
            JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
    }
}
