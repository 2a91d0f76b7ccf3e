package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * CSAI video ad settings for a brand.
 *
 * @property enabledForVOD `true` if the video ad technology is enabled for VOD videos, `false` otherwise.
 * @property enabledForLive `true` if the video ad technology is enabled for live videos, `false` otherwise.
 * @property ima The related Google IMA Video Ad settings.
 * @property volumePercentage The initial default volume level of the player, during ad playback.
 * @property exclusionRules Rules that determine if ads should be shown under certain conditions.
 * @property stallTimeoutInSeconds Time in seconds after which the player considers that a stalling error has occurred.
 */
@Serializable
data class JasperBrandAdvertisingVideoAdCSAIConfiguration(
    val enabledForVOD: Boolean? = null,
    val enabledForLive: Boolean? = null,
    val ima: IMA? = null,
    val volumePercentage: Int? = null,
    val exclusionRules: JasperBrandAdvertisingVideoAdExclusionRulesConfiguration? = null,
    val stallTimeoutInSeconds: Int? = null
)
{
    /**
     * Google IMA SDK settings.
     *
     * @property adMode Sets which IMA ad mode is used to request and play ads.
     * @property adTagOverride Overrides the ad tag set in the configuration.
     * @property contentRatingTVPGEnabled Enables or disables TV Parental Guidelines.
     * @property indexExchange IndexExchange related settings.
     * @property masterTag Master ad tag settings.
     * @property renderingSettings Rendering related settings.
     */
    @Serializable
    data class IMA(
        val adMode: String? = null,
        val adTagOverride: String? = null,
        val contentRatingTVPGEnabled: Boolean? = null,
        val indexExchange: JasperBrandAdvertisingVideoAdIndexExchangeConfiguration? = null,
        val masterTag: JasperBrandAdvertisingVideoAdMasterTagConfiguration? = null,
        val renderingSettings: JasperBrandAdvertisingVideoAdRenderingSettingsConfiguration? = null
    )

    /**
     * Every property is nullable and defaults to null, so a field absent from the serialized
     * configuration decodes to null rather than failing. DEFAULT is that all-null instance.
     */
    companion object
    {
        // Default for enabledForVOD, which the class itself leaves null. False keeps CSAI ads off
        // for VOD unless the configuration turns them on.
        const val CSAI_VIDEO_AD_ENABLED_FOR_VOD_DEFAULT: Boolean = false
        // Same rule for live videos: off unless enabledForLive is set.
        const val CSAI_VIDEO_AD_ENABLED_FOR_LIVE_DEFAULT: Boolean = false

        /**
         * Default missing configuration values.
         */
        val DEFAULT = JasperBrandAdvertisingVideoAdCSAIConfiguration()
    }

}
