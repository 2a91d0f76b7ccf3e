/*
 * Builds IMA video ad inputs and banner and pause display ad parameters from content metadata,
 * configuration and UI language, and exposes a video ad error stream with its setter. The video
 * builders also take data privacy settings, while the display builders do not.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface GAMAdsUseCase {
    /**
     * Takes muting as a live publisher and the active session duration as nullable, unlike the
     * one-time Boolean that imaAdTag takes.
     */
    fun imaParameters(
        playbackInformation: JasperPlaybackInformation,
        playbackSessionInformation: JasperPlaybackSessionInfo,
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        uiLanguage: JasperUILanguage,
        isMuted: Publisher<Boolean>,
        activeSessionDurationInSeconds: Int?
    ): JasperIMAParameters

    /**
     * Returns an ad tag string or null; the correlator identifier is required, while session
     * duration, starting mute and autoplay default to null.
     */
    fun imaAdTag(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        dataPrivacy: JasperDataPrivacyConfiguration,
        correlatorIdentifier: String,
        uiLanguage: JasperUILanguage,
        activeSessionDurationInSeconds: Int? = null,
        isPlaybackStartingMuted: Boolean? = null,
        playerShouldAutoplay: Boolean? = null
    ): String?

    fun bannerAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters?

    fun setAdZoneOverride(adZoneConfiguration: JasperAdZoneConfiguration?)

    /**
     * Same inputs as bannerAdUnit, and may likewise return null.
     */
    fun pauseAdUnit(
        contentMetadata: JasperContentMetadata,
        configuration: JasperConfigurationProvider,
        uiLanguage: JasperUILanguage
    ): JasperDisplayAdParameters?

    /**
     * A publisher to indicate if a video ad Error has occurred.
     */
    val videoAdError: Publisher<JasperOptional<JasperPlatformAdErrorTelemetryEvent>>

    /**
     * Accepts null, matching the optional values that videoAdError publishes.
     */
    fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?)
}
