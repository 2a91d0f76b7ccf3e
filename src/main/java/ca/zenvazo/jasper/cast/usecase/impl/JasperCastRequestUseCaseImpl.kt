/*
 * Turns a streaming playback request, or explicit content fields, plus brand configuration into
 * the payload a cast receiver gets. The Streaming overload only unpacks its request and hands off
 * to the field-based builder. That builder returns null when no usable chromecast config path
 * exists. Otherwise it fills each payload section from private helpers that read nullable
 * configuration branches. Host analytics data sits in an atomic property that setHostAnalyticsData
 * can swap at any time, and each build reads its current value.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.get
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.config.models.isCastingSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isSkipIntroEnabled
import ca.zenvazo.jasper.api.config.models.isSkipRecapEnabled
import ca.zenvazo.jasper.cast.usecase.JasperCastRequestUseCase
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperCastAdUnit
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchy
import ca.zenvazo.jasper.player.models.JasperCastAdUnitHierarchyAttributes
import ca.zenvazo.jasper.player.models.JasperCastConfigSkipBreaks
import ca.zenvazo.jasper.player.models.JasperCastFeatures
import ca.zenvazo.jasper.player.models.JasperCastLanguage
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperCastRequestHostAnalyticsData
import ca.zenvazo.jasper.player.models.JasperCastRequestSenderType
import ca.zenvazo.jasper.player.models.JasperCastUserManagement
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.scottyFilterFromConfigurationStreamingQuality

import com.dralanor.trikot.foundation.concurrent.atomic

/**
 * The device ID comes from a function instead of a fixed string, so each request built with a
 * token asks for the ID at that moment.
 */
internal class JasperCastRequestUseCaseImpl(
    private val playerVersion: String,
    private val platformInformation: JasperPlatformInformation,
    hostAnalyticsData: JasperCastRequestHostAnalyticsData,
    private val getCurrentDeviceId: () -> String
) : JasperCastRequestUseCase {

    /**
     * The atomic delegate starts with the constructor value, and it lets setHostAnalyticsData and
     * buildCastRequest read and write this property from different threads without extra locking.
     */
    private var internalHostAnalyticsData: JasperCastRequestHostAnalyticsData by atomic(hostAnalyticsData)

    override fun buildCastRequest(
        playbackRequest: JasperPlaybackRequest.Streaming,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        authToken: JasperAuthToken,
    ): JasperCastRequest? {
        // A request with no start position casts from the beginning, because null becomes 0L
        // before the other overload gets it.
        return buildCastRequest(
            contentId = playbackRequest.contentId,
            location = playbackRequest.location,
            configuration = configuration,
            isLive = isLive,
            destinationCode = destinationCode,
            uiLanguage = uiLanguage,
            playbackLanguage = playbackLanguage,
            startTimeInMs = playbackRequest.startPositionInMilliseconds ?: 0L,
            authToken = authToken,
        )
    }

    override fun buildCastRequest(
        contentId: String,
        location: JasperLocation?,
        configuration: JasperBrandConfiguration,
        isLive: Boolean,
        destinationCode: String,
        uiLanguage: JasperLanguage,
        playbackLanguage: JasperLanguage,
        startTimeInMs: Long,
        authToken: JasperAuthToken,
    ): JasperCastRequest? {
        // A missing chromecast configuration, a missing path or a blank one such as "  " all end
        // the build with null, so callers must handle a null result. A non-blank path becomes the
        // request url.
        val chromecastConfig =
            configuration.chromecastConfiguration?.configPath?.takeIf { it.isNotBlank() }
                ?: return null

        // The mime type and receiver version are fixed strings here. Autoplay is true only when
        // the configured strategy maps to ALWAYS or WITH_SOUND, and any other mapped strategy
        // gives false. isDebug receives the live-or-VOD video ad flag from isVideoAdEnabled.
        return JasperCastRequest(
            contentId = contentId,
            contentMimeType = "video/mp4",
            url = chromecastConfig,
            playerWebVersion = playerVersion,
            castReceiverVersion = "4.x.x",
            isDebug = isVideoAdEnabled(isLive, configuration),
            senderType = JasperCastRequestSenderType.fromPlatformInformation(platformInformation),
            destinationCode = destinationCode,
            isAutoplayEnabled = listOf(
                JasperAutoPlayStrategy.ALWAYS,
                JasperAutoPlayStrategy.WITH_SOUND
            ).contains(
                JasperAutoPlayStrategy.fromConfigValue(configuration.playerConfiguration?.autoPlayStrategy)
            ),
            startTimeInMs = startTimeInMs,
            isLive = isLive,
            language = JasperCastLanguage(
                uiLanguage.code,
                playbackLanguage.code,
            ),
            features = JasperCastFeatures(
                isUpNextEnabled(configuration.playerConfiguration),
                isCastingSurroundSoundEnabled(configuration.chromecastConfiguration),
                getStreamingQualityValue(configuration),
                getSkipBreaksConfig(configuration.playerConfiguration),
            ),
            location = location,
            userManagement = when (authToken) {
                is JasperAuthToken.Value -> JasperCastUserManagement(
                    accessToken = authToken.accessToken,
                    refreshToken = authToken.refreshToken,
                    deviceID = getCurrentDeviceId(),
                )
                else -> {
                    // Any token other than JasperAuthToken.Value sends no user management at all.
                    // In that case the receiver gets no access token, no refresh token and no
                    // device ID, and getCurrentDeviceId is not called.
                    null
                }
            },
            hostAnalyticsData = internalHostAnalyticsData,
            adUnit = JasperCastAdUnit(
                hierarchy = JasperCastAdUnitHierarchy(
                    attributes = JasperCastAdUnitHierarchyAttributes(
                        product = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.product?.get(
                            uiLanguage
                        ),
                        heroBrand = configuration.advertisingConfiguration?.adUnit?.hierarchy?.attributes?.heroBrand,
                    )
                )
            )
        )
    }

    /**
     * Picks the live or VOD flag of the video ad configuration. The nullable configuration is
     * passed straight to the extension functions, so what an absent advertising section yields is
     * up to them.
     */
    private fun isVideoAdEnabled(
        isLive: Boolean,
        configuration: JasperBrandConfiguration
    ): Boolean {
        val advertisingVideoAdConfiguration =
            configuration.advertisingConfiguration?.videoAd
        return if (isLive) {
            advertisingVideoAdConfiguration.isEnabledForLive()
        } else {
            advertisingVideoAdConfiguration.isEnabledForVOD()
        }
    }

    /**
     * The when is exhaustive over the display types, so adding a type breaks compilation until it
     * is placed here. Only DISABLED turns up-next off, and every enabled variant and PIP turn it
     * on.
     */
    private fun isUpNextEnabled(playerConfiguration: JasperBrandPlayerConfiguration?): Boolean {
        return when (JasperUpNextDisplayType.fromConfigValue(playerConfiguration?.upNext?.displayType)) {
            JasperUpNextDisplayType.DISABLED -> {
                false
            }
            JasperUpNextDisplayType.ENABLED_WITH_UI,
            JasperUpNextDisplayType.ENABLED_WITHOUT_UI,
            JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN,
            JasperUpNextDisplayType.PIP -> {
                true
            }
        }
    }

    /**
     * Builds the list of break names the receiver may skip, with intro always before recap. For
     * example, intro enabled and recap disabled gives ["intro"]. A missing player configuration or
     * missing skipBreaks gives an empty list, never null.
     */
    private fun getSkipBreaksConfig(playerConfiguration: JasperBrandPlayerConfiguration?): JasperCastConfigSkipBreaks {
        return playerConfiguration?.skipBreaks?.let {
            JasperCastConfigSkipBreaks(
                listOfNotNull(
                    if (it.isSkipIntroEnabled()) "intro" else null,
                    if (it.isSkipRecapEnabled()) "recap" else null,
                )
            )
        } ?: JasperCastConfigSkipBreaks(emptyList())
    }

    /**
     * Folds each filter and its X variant into one quality, then picks the string for whichever
     * endpoint the API configuration uses. For example, XGOOD with the playback endpoint gives
     * "playback good", and with the other endpoint it gives "better".
     */
    private fun getStreamingQualityValue(
        configuration: JasperBrandConfiguration,
    ): String {
        return when (scottyFilterFromConfigurationStreamingQuality(configuration.playerConfiguration?.maxStreamingQuality)) {
            JasperScottyFilter.DATASAVER,
            JasperScottyFilter.XDATASAVER,
            -> {
                CastVideoQuality.DATASAVER
            }
            JasperScottyFilter.GOOD,
            JasperScottyFilter.XGOOD,
            -> {
                CastVideoQuality.GOOD
            }
            JasperScottyFilter.BEST,
            JasperScottyFilter.XBEST,
            -> {
                CastVideoQuality.BEST
            }
            JasperScottyFilter.ULTIMATE,
            JasperScottyFilter.XULTIMATE,
            -> {
                CastVideoQuality.ULTIMATE
            }
        }.let {
            if (configuration.apiConfiguration.shouldUsePlaybackEndpoint) {
                it.playbackEndpointValue
            } else {
                it.bondEndpointValue
            }
        }
    }

    /**
     * The new value only affects requests built after this call. Requests already returned keep
     * the analytics data they were built with.
     */
    override fun setHostAnalyticsData(hostAnalyticsData: JasperCastRequestHostAnalyticsData) {
        internalHostAnalyticsData = hostAnalyticsData
    }

    /**
     * Each quality carries two wire strings, one per endpoint. The first string is not always the
     * lowercase name: DATASAVER sends "good" and GOOD sends "better", while BEST and ULTIMATE
     * match their names.
     */
    @Suppress("MagicNumber")
    enum class CastVideoQuality(
        val bondEndpointValue: String,
        val playbackEndpointValue: String,
    ) {
        DATASAVER("good", "playback data saver"),
        GOOD("better", "playback good"),
        BEST("best", "playback best"),
        ULTIMATE("ultimate", "playback ultimate")
    }

    companion object
}
