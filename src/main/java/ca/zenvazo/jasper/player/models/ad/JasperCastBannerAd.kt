package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.utils.JasperHttpConfigurationUtils

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the status of a banner ad from a casting device.
 *
 * @property isActive Indicates whether the banner ad is currently being displayed.
 */
@JasperInternalAPI
@Serializable
@Instrumented
data class JasperCastBannerAd(
    @SerialName("isDisplaying")
    val isActive: Boolean
) {
    /**
     * The request constants are prebuilt JSON strings. The JSON field read back by deserialize is
     * named isDisplaying, not isActive.
     */
    companion object {
        /** String-based JSON representation of a JasperCastBannerAd.BANNER_AD_STATUS_REQUEST message */
        const val BANNER_AD_STATUS_REQUEST: String = "{\"bannerStatus\": true}"

        /** String-based JSON representation of a JasperCastBannerAd.DISMISS_BANNER_AD_REQUEST message */
        const val DISMISS_BANNER_AD_REQUEST: String = "{\"dismissBanner\": true}"

        /**
         * Decodes with the generated serializer. The result is nullable, so callers must handle
         * null.
         */
        fun deserialize(from: String): JasperCastBannerAd? =
            JasperHttpConfigurationUtils.decodeFromString(serializer(), from)
    }
}
