/*
 * Process-wide singleton that connects the app's ServiceLocator to the Jasper player SDK.
 * Companion init must run first: it fills the lateinit fields, configures the global
 * JasperConfigurator and subscribes to the mobile-data preference. After that, the computed
 * properties read brand, environment, locale and token from serviceLocator on every access, so
 * they follow the current values rather than a snapshot. The builder methods turn app models into
 * Jasper playback requests, backend configuration and brand configuration overrides. The setters
 * push auth, privacy and Welredor settings into JasperConfigurator's shared state.
 */
package ca.talveno.mobile.android.common.utility

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.core.content.ContextCompat

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.api.config.models.JasperAdUnitType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitDefaultConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdCSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPictureInPictureConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.talveno.mobile.android.players.regular.FullscreenPlayerRequest

import com.evtara.media.onetrust.OneTrustCategoryConsentData
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.components.InlinePlayerMetaData
import com.evtara.media.um.model.Token
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.Welredor

@Instrumented
class VideoPlayerHelper {
    /**
     * Set only by the companion's init, so reading any dependent property before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceLocator: ServiceLocator
    private lateinit var app: Application
    private lateinit var imageResourceProvider: ImageViewModelResourceProvider

    val brand: JasperBrand
        get() = sdkBrand.toJasperBrand()

    val environment: JasperBrandConfigurationEnvironment
        get() = sportsEnvironment.toJasperBrandConfigurationEnvironment()

    /**
     * Only a Token.Value is returned as auth parameters; any other Token state maps to null.
     */
    val authParams: Token.Value?
        get() = when(val token = serviceLocator.tokenUseCase.currentToken) {
            is Token.Value -> token
            else -> null
        }

    internal val destinationCode: String
        get() = serviceLocator.brand.capiDestination

    /**
     * An exhaustive when expression over LocaleIdentifier: a new locale value stops compilation
     * here until it is mapped to a JasperUILanguage.
     */
    private val uiLanguage: JasperUILanguage
        get() = when (sdkBrand.locale) {
            LocaleIdentifier.EN_CA -> JasperUILanguage.EN
            LocaleIdentifier.FR_CA -> JasperUILanguage.FR
        }

    private val sdkBrand: Brand
        get() = serviceLocator.brand

    private val sportsEnvironment: SportsEnvironment
        get() = serviceLocator.environmentRepository.currentEnvironment

    /**
     * Builds a streaming request for fullscreen playback. The content id is the stringified
     * axisContentId and the playback language is the current UI language code. The location is
     * sent only when a user location was resolved, and playback starts at 0 seconds unless a
     * position is given.
     */
    internal fun createPlayerRequest(
        playerRequest: FullscreenPlayerRequest,
        location: UserLocationRequestResult.Value?,
        startPositionInSeconds: Long = 0
    ) =
        JasperPlaybackRequest.Streaming(
            contentId = playerRequest.axisContentId.toString(),
            playbackLanguage = uiLanguage.code,
            location = location?.let { JasperLocation(latitude = it.latitude, longitude = it.longitude) },
            startPositionInSeconds = startPositionInSeconds
        )


    /**
     * Inline variant: it uses the metadata's videoId and passes no start position, so Streaming's
     * own default applies.
     */
    internal fun createPlayerRequest(
        metadata: InlinePlayerMetaData,
        location: UserLocationRequestResult.Value?
    ) =
        JasperPlaybackRequest.Streaming(
            contentId = metadata.videoId.toString(),
            playbackLanguage = uiLanguage.code,
            location = location?.let { JasperLocation(latitude = it.latitude, longitude = it.longitude) }
        )

    fun createBackendConfiguration(): JasperBackendConfiguration =
        JasperBackendConfiguration.CAPI(destinationCode, sdkBrand.toJasperBrand(), sportsEnvironment.toJasperBrandConfigurationEnvironment())

    /**
     * Prefers the page-specific advertising configuration from the shared builder. It falls back
     * to a locally built default when page is null or the builder yields no advertising
     * configuration.
     */
    fun jasperBrandAdvertisingConfiguration(
        page: BaseJasperBrandConfigurationBuilder.Page?,
        pagePrefix: String?,
        mediaTitle: String?,
        adCategories: String?,
        liveAdsEnabled: Boolean? = null
    ): JasperBrandAdvertisingConfiguration {
        page?.let {
            // The ad-unit iu comes from the current remote configuration and may be null if any
            // step of that chain is missing. A null or empty mediaTitle is sent as "na".
            val config = serviceLocator.baseJasperBrandConfigurationBuilder.buildBrandConfiguration(
                page = it,
                iu = serviceLocator.configurationUseCase.currentConfiguration?.advertisement?.adMob?.iu,
                pagePrefix = pagePrefix,
                mediaTitle = if (mediaTitle.isNullOrEmpty()) "na" else mediaTitle
            )
            // Returning here skips the fallback below, so adCategories is only applied when this
            // path yields nothing.
            config.advertisingConfiguration?.let {
                return it
            }
        }
        // Fallback: a DEFAULT ad unit with its ad zone enabled and tagged with the caller's
        // adCategories, plus the video-ad settings derived from liveAdsEnabled.
        return JasperBrandAdvertisingConfiguration(
            adUnit = JasperBrandAdvertisingAdUnitConfiguration(
                type = JasperAdUnitType.DEFAULT.type,
                default = JasperBrandAdvertisingAdUnitDefaultConfiguration(
                    adZone = JasperAdZoneConfiguration(
                        enabled = true,
                        adCategories = adCategories
                    )
                )
            ),
            videoAd = buildAdvertisingVideoAdConfiguration(liveAdsEnabled)
        )
    }

    private fun buildAdvertisingVideoAdConfiguration(liveAdsEnabled: Boolean?): JasperBrandAdvertisingVideoAdConfiguration {
        // When serviceLocator.showAds is false, client-side ads are turned off for both VOD and
        // live, whatever liveAdsEnabled says. Otherwise only the live flag is set from
        // liveAdsEnabled, and the VOD flag keeps the configuration class's default.
        val csai = if (!serviceLocator.showAds)
            JasperBrandAdvertisingVideoAdCSAIConfiguration(
                enabledForVOD = false,
                enabledForLive = false
            )
        else
            JasperBrandAdvertisingVideoAdCSAIConfiguration(
                enabledForLive = liveAdsEnabled
            )

        val config = JasperBrandAdvertisingVideoAdConfiguration(
            csai = csai
        )
        return config
    }

    /**
     * Nullable flags are passed to the Jasper configuration unchanged, except autoPlayEnabled,
     * which is mapped to a strategy, and multiplexButtonEnabled, which is forced to a non-null
     * Boolean. The advertising part is built through jasperBrandAdvertisingConfiguration with the
     * same page arguments.
     */
    fun createBrandConfigurationOverride(
        context: Context?,
        autoPlayEnabled: Boolean? = null,
        adCategories: String? = null,
        fullscreenEnabled: Boolean? = null,
        backArrowEnabled: Boolean? = null,
        chromecastEnabled: Boolean? = null,
        pictureInPictureEnabled: Boolean? = null,
        multiplexButtonEnabled: Boolean? = null,
        liveAdsEnabled: Boolean? = null,
        page: BaseJasperBrandConfigurationBuilder.Page? = null,
        pagePrefix: String? = null,
        mediaTitle: String? = null
    ): JasperBrandConfiguration {
        // true gives ALWAYS and false gives NEVER. null leaves the strategy null, so
        // autoPlayStrategy is sent as null.
        val strategy: JasperAutoPlayStrategy? = when {
            autoPlayEnabled==true -> JasperAutoPlayStrategy.ALWAYS
            autoPlayEnabled==false -> JasperAutoPlayStrategy.NEVER
            else -> null
        }
        return JasperBrandConfiguration(
            playerConfiguration = JasperBrandPlayerConfiguration(
                autoPlayStrategy = strategy?.autoPlayStrategy,
                backArrowEnabled = backArrowEnabled,
                fullscreenEnabled = fullscreenEnabled,
                pictureInPicture = JasperBrandPlayerPictureInPictureConfiguration(
                    enabled = pictureInPictureEnabled
                ),
                multiplexButtonEnabled = multiplexButtonEnabled == true,
            ),
            apiConfiguration = JasperBrandApiConfiguration(
                capiBrandApiConfiguration = JasperCapiBrandApiConfiguration(
                    baseUrl = sportsEnvironment.capiBaseUrl
                )
            ),
            advertisingConfiguration = jasperBrandAdvertisingConfiguration(
                page,
                pagePrefix,
                mediaTitle,
                adCategories,
                liveAdsEnabled
            ),
            chromecastConfiguration = JasperBrandChromecastConfiguration(
                isChromecastEnabled = chromecastEnabled
            )
        )
    }

    /**
     * Returns false when context is null or the AccessibilityManager service cannot be obtained;
     * otherwise it reports whether accessibility is enabled.
     */
    private fun getAccessibilityServiceEnabled(context: Context?): Boolean {
        if (context == null) return false
        val accessibilityService = ContextCompat.getSystemService(context, AccessibilityManager::class.java)
        return accessibilityService?.isEnabled ?: false
    }

    /**
     * Uses app and serviceLocator, so it can only run after init has assigned them; init calls it
     * right after those assignments. Each call returns the configurator, which lets language,
     * context, connectivity publisher, device id and mobile-ads initialization be applied in one
     * chain.
     */
    internal fun configureJasper() {
        JasperLogger.getInstance().logLevel = JasperLogger.LogLevel.ERROR
        JasperConfigurator.setUILanguage(language = uiLanguage)
            .configure(
                context = app,
                connectivityPublisher = serviceLocator.connectivityStatePublisher
            )
            .setDeviceId(deviceId = serviceLocator.userPreferencesUseCase.deviceId)
            .initializeMobileAds(context = app)
    }

    /**
     * The reported duration is null when there is no content and -1f for live content or VOD with
     * an unknown duration. For example, a VOD item of 95.5 seconds reports 95.5f.
     */
    fun onStateChanged(state: JasperPlayerState, content: JasperContent?) {
        serviceLocator.appUsagePlaybackUseCase.onStateChanged(
            state = state,
            durationInSeconds = content?.let {
                (if (it.isLive) null
                else it.durationInSeconds) ?: -1f
            }
        )
    }

    /**
     * A null token passes null for both the access token and the refresh token.
     */
    fun setAuthParams(value: Token.Value?) {
        JasperConfigurator.setAuthToken(accessToken = value?.accessToken, refreshToken = value?.refreshToken)
    }

    fun setWelredorInstance(welredor: Welredor) {
        JasperConfigurator.welredorInstance = welredor
    }

    fun setVideoDataPrivacy(consentData: OneTrustCategoryConsentData) {
        JasperConfigurator.setDataPrivacy(JasperDataPrivacyConfiguration(
            personalization = consentData.personalization,
            analytics = consentData.analytics,
            advertising = consentData.advertising,
            geolocation = consentData.geolocation
        ))
    }

    companion object {
        /**
         * Created eagerly when the companion is initialized, so getInstance always returns this
         * one object, configured or not.
         */
        private val sharedInstance = VideoPlayerHelper()
        /**
         * Owns the preference subscription made in init, keeping it tied to the companion for the
         * life of the process.
         */
        private val cancellableManager = CancellableManager()

        fun getInstance(): VideoPlayerHelper {
            return sharedInstance
        }

        /**
         * Assigns all three dependencies before configureJasper, which reads them. Each call also
         * adds another preference subscription to the same cancellableManager.
         */
        fun init(
            serviceLocator: ServiceLocator,
            app: Application,
            imageResourceProvider: ImageViewModelResourceProvider
        ) {
            getInstance().serviceLocator = serviceLocator
            getInstance().app = app
            getInstance().imageResourceProvider = imageResourceProvider
            getInstance().configureJasper()
            // Every value emitted by the preference stream is forwarded, so the Wi-Fi-only setting
            // tracks later changes as well as the current value.
            serviceLocator.userPreferencesUseCase.userHasEnabledVideosOverMobileNetworks.subscribe(cancellableManager) {
                applyWifiOnlySetting(it)
            }
        }
        private fun applyWifiOnlySetting(useMobileData: Boolean) {
            // The preference allows mobile data, while Jasper expects a Wi-Fi-only flag, so the
            // value is inverted: allowing mobile data (true) sets Wi-Fi-only to false.
            JasperConfigurator.setWifiOnlySetting(!useMobileData)
        }
    }

}
