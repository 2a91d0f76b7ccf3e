/*
 * Sets up the Jasper player library on Android by filling the shared JasperConfiguration object,
 * the HTTP configuration and the image resource provider with Android services, platform details
 * and caller-supplied values. configure is the entry point. Every public setter first checks the
 * configured flag; while it is false, the call is appended to a single queued closure, and
 * configure replays that closure in the original call order once it has finished its own setup.
 * All setters except setBypassLicenseServerAuthentication return the object itself, so calls can
 * be chained. The object keeps three pieces of state: the configured flag, the queued closure and
 * the Welredor instance.
 */
package ca.zenvazo.jasper.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import androidx.annotation.DrawableRes

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.common.accessibility.AndroidJasperAccessibilityService
import ca.zenvazo.jasper.common.analytics.welredor.AndroidWelredorService
import ca.zenvazo.jasper.common.cast.AndroidCastService
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.connectivity.AndroidConnectivityService
import ca.zenvazo.jasper.common.connectivity.JasperAndroidConnectivityPublisher
import ca.zenvazo.jasper.common.openmeasurement.OpenMeasurementLoader
import ca.zenvazo.jasper.common.resource.JasperImageResourceProvider
import ca.zenvazo.jasper.common.services.AndroidBrowserService
import ca.zenvazo.jasper.common.services.AndroidClipboardService
import ca.zenvazo.jasper.common.services.AndroidJasperCustomInterruptionsService
import ca.zenvazo.jasper.common.services.AndroidRootedDeviceDetectionService
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.isBellStreamer
import ca.zenvazo.jasper.common.utils.isFibeTvBox
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.isGoogleTv
import ca.zenvazo.jasper.common.utils.isShieldTv
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperAndroidMemoryTracker

import com.google.android.gms.ads.MobileAds
import com.iab.omid.library.mirego.Omid
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.Welredor
import com.russhwolf.settings.SharedPreferencesSettings

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

import java.io.File

import okhttp3.Cache

import org.reactivestreams.Publisher

@Instrumented
@Suppress("TooManyFunctions")
object JasperConfigurator {
    /**
     * Set to true only at the end of configure and never reset here. It decides whether a setter
     * runs now or is queued.
     */
    private var configured = false
    /**
     * Holds all calls queued before configure as one composed closure, or null when nothing is
     * waiting. isNotConfigured builds it and configure runs and clears it.
     */
    private var pendingExecution: (() -> JasperConfigurator)? = null
    /**
     * Written only through setWelredorInstance, so it stays null until that call has run after
     * configuration.
     */
    internal var welredorInstance: Welredor? = null
    /**
     * Built once, when the object is first used, from JasperConfiguration.userSettings. The
     * userSettings getter returns this same instance on every read.
     */
    private val defaultUserSettings = JasperUserSettings.fromInternalUserSettings(JasperConfiguration.userSettings)
    val userSettings
        get() = defaultUserSettings

    /**
     * Builds the default connectivity publisher from the same context unless the caller passes
     * one.
     */
    @Suppress("LongMethod")
    fun configure(
        context: ContextWrapper,
        connectivityPublisher: Publisher<ConnectivityState> = JasperAndroidConnectivityPublisher(context),
        @DrawableRes brandContentImagePlaceholder: Int? = null,
    ): JasperConfigurator {
        // The platform configuration and the DASH/Widevine manifest type are set before any other
        // step, so everything configured below sees them.
        JasperConfiguration.apply {
            platformConfiguration = AndroidJasperPlatformConfiguration()
            manifestType = JasperManifestType.DASH_WIDEVINE
        }

        // configured is still false here, so setContext and setConnectivityPublisher are only
        // queued. The file storage and both connectivity publisher fields are actually assigned
        // when the queue is replayed near the end of this method, after any calls the app queued
        // earlier.
        setContext(context)
        setConnectivityPublisher(connectivityPublisher)

        ImageViewModelResourceManager.provider = JasperImageResourceProvider
        JasperImageResourceProvider.brandContentImagePlaceholder = brandContentImagePlaceholder

        // Replaces the global HTTP request factory. Requests made after this point go through the
        // OkHttp client and its disk cache.
        HttpConfiguration.httpRequestFactory = createHttpRequestFactory(context)

        val platform = if (context.isAndroidTv()) JasperPlatform.ANDROID_TV else JasperPlatform.ANDROID
        // The first branch that matches wins, so the checks above take precedence over the ones
        // below. For example, a device matching both isFireTv and isShieldTv is reported as FIRE.
        // The OS value is computed even when platform is ANDROID, and falls back to ANDROID when
        // no check matches.
        val platformOs =
            when {
                context.isFireTv() -> JasperPlatformAndroidTvOS.FIRE
                context.isGoogleTv() -> JasperPlatformAndroidTvOS.GOOGLE
                isBellStreamer() -> JasperPlatformAndroidTvOS.BELL_STREAMER
                isFibeTvBox() -> JasperPlatformAndroidTvOS.FIBE_TV_BOX
                isShieldTv() -> JasperPlatformAndroidTvOS.SHIELD
                else -> JasperPlatformAndroidTvOS.ANDROID
            }

        JasperConfiguration.platformInformation =
            JasperPlatformInformation(
                platform = platform,
                type =
                    if (context.resources.getBoolean(R.bool.isTablet)) {
                        JasperPlatformType.TABLET
                    } else {
                        JasperPlatformType.PHONE
                    },
                os = platformOs,
                model = Build.MODEL,
            )

        // A cast service is installed only on non-TV devices. On a TV, castService keeps whatever
        // value it already had.
        if (!context.isAndroidTv()) {
            JasperConfiguration.castService = AndroidCastService(context)
        }

        JasperConfiguration.apply {
            welredorService = AndroidWelredorService()
            connectivityService = AndroidConnectivityService(context)
            accessibilityService = AndroidJasperAccessibilityService(context)
            customInterruptionsService = AndroidJasperCustomInterruptionsService(context)
            clipboardService = AndroidClipboardService(context)
            browserService = AndroidBrowserService(context)
            rootedDeviceDetectionService = AndroidRootedDeviceDetectionService(context)
            // compareAndSet(null, …) installs SharedPreferences-backed settings only if none are
            // set yet. A second configure call, or a value set elsewhere beforehand, keeps the
            // existing instance.
            multiplatformSettings.compareAndSet(
                null,
                SharedPreferencesSettings.Factory(context)
                    .create(),
            )
            memoryTracker = JasperAndroidMemoryTracker()
        }

        initializeOpenMeasurement(context)
        enableAudioTrackReleaseBlocking()

        // From here on, setters run immediately. This flag must be set before the replay, so the
        // replayed calls execute instead of queuing themselves again.
        configured = true

        pendingExecution?.invoke()
        // Clearing the queue after replay stops a later configure call from running the same calls
        // a second time.
        pendingExecution = null

        return this
    }

    /**
     * Activates the Omid SDK and records activity before its measurement script is loaded.
     */
    private fun initializeOpenMeasurement(context: ContextWrapper) {
        Omid.activate(context)
        Omid.updateLastActivity()

        OpenMeasurementLoader.loadOmidJavaScript(context)
    }

    @Suppress("DEPRECATION")
    private fun enableAudioTrackReleaseBlocking() {
        // The player waits for a pending AudioTrack release before creating a new track. The flag
        // is marked deprecated in media3, so the warning is suppressed.
        // media3 1.8.0 (and 1.9.0) has no such flag on Util: nothing to set here.
        // Util.pendingAudioTrackReleaseShouldBlockNewTrackCreation = true
    }

    /**
     * Builds a Ktor client on the OkHttp engine with an on-disk response cache in
     * cacheDir/jasper_http_cache. The size limit is 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private fun createHttpRequestFactory(context: Context) =
        KtorHttpRequestFactory(
            httpClient =
                HttpClient(OkHttp) {
                    engine {
                        config {
                            cache(Cache(File(context.cacheDir, "jasper_http_cache"), 50 * 1024 * 1024))
                        }
                    }
                },
        )

    @SuppressLint("VisibleForTests")
    fun setContext(context: Context): JasperConfigurator =
        apply {
            if (isNotConfigured { setContext(context) }) return@apply
            // Jasper's file storage root is the app's filesDir followed by "/jasper/", for example
            // <filesDir>/jasper/.
            JasperConfiguration.fileStorage = AndroidFileStorage(context.filesDir.toString() + "/jasper/")
        }

    fun setAuthTokenObserver(observer: JasperAuthTokenObserver?): JasperConfigurator =
        apply {
            if (isNotConfigured { setAuthTokenObserver(observer) }) return@apply
            JasperConfiguration.setAuthTokenObserver(observer)
        }

    fun setAuthToken(
        accessToken: String?,
        refreshToken: String?,
    ): JasperConfigurator = apply {
        if (isNotConfigured { setAuthToken(accessToken, refreshToken) }) return@apply
        // A null access token clears the token to NotSet even if a refresh token is given. A
        // non-null access token with a null refresh token is stored with an empty refresh string.
        JasperConfiguration.setAuthToken(
            if (accessToken != null) {
                JasperAuthToken.Value(accessToken, refreshToken ?: "")
            } else {
                JasperAuthToken.NotSet
            }
        )
    }

    fun setAccountId(accountId: String?): JasperConfigurator =
        apply {
            if (isNotConfigured { setAccountId(accountId) }) return@apply
            JasperConfiguration.accountId = accountId
        }

    fun setDeviceId(deviceId: String?): JasperConfigurator =
        apply {
            if (isNotConfigured { setDeviceId(deviceId) }) return@apply
            JasperConfiguration.deviceId = deviceId
        }

    fun setProfileId(profileId: String?): JasperConfigurator =
        apply {
            if (isNotConfigured { setProfileId(profileId) }) return@apply
            JasperConfiguration.profileId = profileId
        }

    fun setSubscriptions(subscriptions: String?): JasperConfigurator =
        apply {
            if (isNotConfigured { setSubscriptions(subscriptions) }) return@apply
            JasperConfiguration.subscriptions = subscriptions
        }

    fun setUILanguage(language: JasperUILanguage): JasperConfigurator =
        apply {
            if (isNotConfigured { setUILanguage(language) }) return@apply
            // The language is written into an observable value, so anything watching uiLanguage
            // sees the change.
            JasperConfiguration.apply { this.uiLanguage.value = language }
        }

    fun setTranslationOverrides(
        english: Map<String, String> = emptyMap(),
        french: Map<String, String> = emptyMap(),
    ): JasperConfigurator = apply {
        // Both maps are replaced on every call. Passing only English overrides resets the French
        // overrides to an empty map.
        if (isNotConfigured { setTranslationOverrides(english, french) }) return@apply
        JasperConfiguration.apply {
            this.englishTranslations = english
            this.frenchTranslations = french
        }
    }

    fun clearImageCache(context: Context): JasperConfigurator =
        apply {
            if (isNotConfigured { clearImageCache(context) }) return@apply
            // Each cache is nullable and is cleared only when the loader has one.
            val imageLoader = JasperCoilImageLoader.get(context)
            imageLoader.memoryCache?.clear()
            imageLoader.diskCache?.clear()
        }

    fun setWelredorInstance(welredor: Welredor?): JasperConfigurator =
        apply {
            if (isNotConfigured { setWelredorInstance(welredor) }) return@apply
            welredorInstance = welredor
        }

    fun setClientId(clientId: String?): JasperConfigurator =
        apply {
            if (isNotConfigured { setClientId(clientId) }) return@apply
            JasperConfiguration.clientId = clientId
        }

    fun setDebugModeEnabled(enabled: Boolean): JasperConfigurator =
        apply {
            if (isNotConfigured { setDebugModeEnabled(enabled) }) return@apply
            JasperConfiguration.debugModeEnabled.value = enabled
        }

    fun setDebugOverlayVisible(enabled: Boolean): JasperConfigurator =
        apply {
            if (isNotConfigured { setDebugOverlayVisible(enabled) }) return@apply
            JasperConfiguration.debugOverlayVisible.value = enabled
        }

    fun setPerformanceOverlayVisible(enabled: Boolean): JasperConfigurator =
        apply {
            if (isNotConfigured { setPerformanceOverlayVisible(enabled) }) return@apply
            JasperConfiguration.performanceOverlayVisible.value = enabled
        }

    fun setDefaultOfflineBrandConfiguration(defaultOfflineConfiguration: JasperBrandConfiguration): JasperConfigurator =
        apply {
            // Queued before configuration, like the single-line setters.
            if (isNotConfigured { setDefaultOfflineBrandConfiguration(defaultOfflineConfiguration) }) {
                return@apply
            }
            JasperConfiguration.defaultOfflineRemoteConfiguration.value = defaultOfflineConfiguration
        }

    fun setDataPrivacy(dataPrivacyConfiguration: JasperDataPrivacyConfiguration?): JasperConfigurator =
        apply {
            if (isNotConfigured { setDataPrivacy(dataPrivacyConfiguration) }) return@apply
            JasperLogger.instance.d(JASPER_CONFIGURATOR_TAG, "setDataPrivacy called with: $dataPrivacyConfiguration")
            // A null argument falls back to JasperDataPrivacyConfiguration.none instead of storing
            // null.
            JasperConfiguration.dataPrivacy.value = dataPrivacyConfiguration ?: JasperDataPrivacyConfiguration.none
        }

    fun setConnectivityPublisher(connectivityPublisher: Publisher<ConnectivityState>): JasperConfigurator =
        apply {
            // The publisher goes to both JasperConfiguration and HttpConfiguration, so the player
            // and the HTTP layer follow the same connectivity stream.
            if (isNotConfigured { setConnectivityPublisher(connectivityPublisher) }) return@apply
            JasperConfiguration.connectivityPublisher = connectivityPublisher
            HttpConfiguration.connectivityPublisher = connectivityPublisher
        }

    fun setContentPlaceholder(@DrawableRes brandContentImagePlaceholder: Int? = null): JasperConfigurator =
        apply {
            if (isNotConfigured { setContentPlaceholder(brandContentImagePlaceholder) }) return@apply
            JasperImageResourceProvider.brandContentImagePlaceholder = brandContentImagePlaceholder
        }

    fun updateCastPlayerConfigurationOverride(configurationOverride: JasperBrandConfiguration): JasperConfigurator =
        apply {
            if (isNotConfigured { updateCastPlayerConfigurationOverride(configurationOverride) }) {
                return@apply
            }
            // This only works after configureChromecast has stored an initial cast player
            // configuration. Without one, it logs an error and changes nothing. With one, it
            // stores a copy that carries the new override.
            JasperConfiguration.castPlayerConfiguration.value?.let { castPlayerConfiguration ->
                JasperConfiguration.castPlayerConfiguration.value =
                    castPlayerConfiguration.copyWithNewConfigurationOverride(configurationOverride)
            } ?: run {
                JasperLogger.instance.e(
                    JASPER_CONFIGURATOR_TAG,
                    "Chromecast initial configuration missing, please call JasperConfigurator::" +
                        "configureChromecast first",
                )
            }
        }

    @Deprecated(
        "User settings are read-only from now on. Values that are dynamic are available through the playback requests.",
    )
    /**
     * Even after configuration this only logs an error; the settings passed in are ignored.
     */
    fun setUserSettings(userSettings: JasperUserSettings): JasperConfigurator =
        apply {
            if (isNotConfigured { setUserSettings(userSettings) }) return@apply
            JasperLogger.instance.e(
                JASPER_CONFIGURATOR_TAG,
                "setUserSettings() is deprecated and user settings are read-only from now on. " +
                    "Calling setUserSettings has no effects.",
            )
        }

    /**
     * Writes the wifiOnly flag straight into JasperConfiguration.userSettings. It uses explicit
     * returns instead of apply, but otherwise follows the same queue-or-run rule.
     */
    fun setWifiOnlySetting(enabled: Boolean): JasperConfigurator {
        if (isNotConfigured { setWifiOnlySetting(enabled) }) return this
        JasperConfiguration.userSettings.wifiOnly = enabled
        return this
    }

    fun configureChromecast(
        context: Context,
        applicationId: String,
        castPlayerConfiguration: JasperCastPlayerConfiguration,
    ): JasperConfigurator = apply {
        if (isNotConfigured { configureChromecast(context, applicationId, castPlayerConfiguration) }) {
            return@apply
        }
        // The receiver application id is passed to the caster before the player configuration is
        // stored, and updateCastPlayerConfigurationOverride later reads that stored configuration.
        JasperCaster.getInstance(context).configureReceiverApplicationId(applicationId)
        JasperConfiguration.castPlayerConfiguration.value = castPlayerConfiguration
    }

    fun initializeMobileAds(context: Context): JasperConfigurator =
        apply {
            if (isNotConfigured { initializeMobileAds(context) }) return@apply
            MobileAds.initialize(context)
        }

    // Calls made before configure() are queued and replayed once configuration is done.
    private fun isNotConfigured(execution: () -> JasperConfigurator): Boolean {
        // Once configured, the caller runs its body right away.
        if (configured) return false

        JasperLogger.instance.w(JASPER_CONFIGURATOR_TAG, "JasperConfigurator not yet configured. Queuing execution")

        // Each new call is chained after the existing closure. For example, setAccountId("a") then
        // setDeviceId("d") before configure gives the closure {setAccountId("a");
        // setDeviceId("d")}, so the replay keeps the call order. The first queued call becomes the
        // closure itself.
        pendingExecution =
            pendingExecution?.let { pendingExecution ->
                return@let {
                    pendingExecution.invoke()
                    execution()
                }
            } ?: execution

        return true
    }

    @JasperInternalAPI
    fun setBypassLicenseServerAuthentication(enabled: Boolean) {
        // The queued lambda must return JasperConfigurator, but this function returns Unit, so the
        // call is followed by this.
        if (isNotConfigured {
                setBypassLicenseServerAuthentication(enabled)
                this
            }
        ) return
        JasperLogger.instance.d(
            JASPER_CONFIGURATOR_TAG,
            "setBypassLicenseServerAuthentication called with a enabled: $enabled",
        )
        JasperConfiguration.bypassLicenseServerAuthentication = enabled
    }
}

/**
 * Tag used for every log line written by the configurator.
 */
private const val JASPER_CONFIGURATOR_TAG = "JasperConfigurator"
