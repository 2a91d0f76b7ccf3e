/*
 * Builds the analytics use case for a player session by configuring each of five platform
 * analytics providers (Braze, Comscore, Welredor, mParticle, New Relic) and wrapping each
 * configured provider in a telemetry listener delivered through a promise. Every provider follows
 * the same path: if the provider is absent or its backend entry is not enabled, the promise is
 * rejected; if configuring fails, the error is reported into the player error subject and the
 * promise is rejected; otherwise it resolves with a listener fed by the caller's publishers. The
 * Welredor, mParticle and New Relic listeners share one tracks provider built when the factory is
 * constructed. New Relic is configured twice, the second time with the native player instance, and
 * a behavior subject tells its listener when that second step has succeeded.
 */
package ca.zenvazo.jasper.player.factory

import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProviderImpl
import ca.zenvazo.jasper.analytics.usecase.AnalyticsUseCase
import ca.zenvazo.jasper.analytics.usecase.AnalyticsUseCaseImpl
import ca.zenvazo.jasper.analytics.versions.UnsupportedAnalyticsVersion
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.api.config.models.getVersionEnforcementEnabledOrDefault
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManualTVOSSelection
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.listeners.BrazeAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.ComscoreAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.MParticleAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.NewRelicAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.listeners.WelredorAnalyticsTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Combines the platform player, the configuration provider, the dependency provider and a content
 * metadata publisher. It implements JasperPlayerProperties by delegating to platformPlayer and
 * also overrides each property explicitly to forward to the same object, so either way reads reach
 * the platform player.
 */
@Instrumented
class AnalyticsUseCaseFactory(
    private val platformPlayer: JasperPlatformPlayer,
    private val configuration: JasperConfigurationProvider,
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val contentMetadata: Publisher<JasperContentMetadata>,
) : JasperPlayerProperties by platformPlayer {

    /**
     * Brand, destination code and UI language are read once, when the factory is built, and are
     * reused by every listener created afterwards. Brand goes to the Comscore, Welredor and New
     * Relic listeners, and destinationCode goes to the Comscore, Welredor and mParticle listeners.
     */
    private val brand = configuration.backendConfiguration.brand
    private val destinationCode = configuration.backendConfiguration.destinationCode
    /**
     * Only the Welredor listener receives uiLanguage.
     */
    private val uiLanguage = dependencyProvider.uiLanguage
    /**
     * One tracks provider instance is shared by the Welredor, mParticle and New Relic listeners.
     */
    private val tracksProvider = AnalyticsPlayerTracksProviderImpl(
        playbackLanguageProvider = dependencyProvider.playbackLanguageProvider,
        userSettingsUseCase = dependencyProvider.userSettingsUseCase,
        selectedTextTrack = platformPlayer.selectedTextTrack
    )

    /**
     * Each call configures every enabled provider again and creates fresh listeners, so calling it
     * twice yields two independent sets of listeners. The publishers passed in are not subscribed
     * here; they are handed to the listeners. cancellableManager only bounds the wait for the
     * native player in the New Relic branch.
     */
    fun createAnalyticsUseCase(
        telemetryEventPublisher: TelemetryEventPublisher,
        analyticsProgressiveCurrentTimestamp: Publisher<Duration>,
        playerAdsProperties: PlayerAdsProperties,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        liveBufferEnabled: Publisher<Boolean>,
        applicationStatePublisher: Publisher<ApplicationState>,
        jasperPlayerError: BehaviorSubject<JasperPlayerError>,
        manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        getPlayerStateBeforeBackground: () -> JasperPlayerState?,
        cancellableManager: CancellableManager
    ): AnalyticsUseCase {
        // analyticsConfiguration may be null; in that case every ?.let chain below yields null,
        // and each of the five promises falls through to a rejected promise.
        val analyticsConfiguration = configuration.analyticsConfiguration
        // versionName and platformInformation go only to the mParticle and New Relic listeners,
        // while platform is used only by the Welredor listener.
        val versionName = dependencyProvider.platformConfigurationUseCase.versionName
        val platformInformation = dependencyProvider.platformInformation
        val platform = platformInformation.platform

        // The trailing elvis covers the whole chain. For example, a present Braze provider with
        // braze.enabled == null fails takeIf, because null == true is false, so the result is
        // Promise.reject(Throwable()), the same as when the provider is missing.
        val brazeConfigurationPromise = dependencyProvider.platformAnalyticsProvider.brazeAnalyticsProvider?.let { provider ->
            analyticsConfiguration?.braze?.takeIf { it.enabled == true }?.let { brazeConfiguration ->
                provider.configure(
                    JasperPlatformBrazeAnalyticsConfiguration(
                        brandAnalyticsConfiguration = brazeConfiguration,
                        versionEnforcementEnabled = analyticsConfiguration.getVersionEnforcementEnabledOrDefault()
                    )
                ).onSuccessReturn {
                    // onSuccessReturn discards whatever configure resolved with and replaces it
                    // with a listener promise, so the listener exists only after configuration
                    // succeeded.
                    Promise.resolve(
                        BrazeAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformTelemetryProvider = provider,
                            configuration = brazeConfiguration,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            duration = mediaDuration
                        )
                    )
                }.onErrorReturn {
                    // The reported error is mapped first, and a new empty Throwable is then
                    // rejected, so AnalyticsUseCaseImpl never receives the original configure
                    // error.
                    handleAnalyticsError(jasperPlayerError, it)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // Comscore follows the same disabled/missing/failed rules as Braze.
        val comscoreConfigurationPromise = dependencyProvider.platformAnalyticsProvider.comscoreAnalyticsProvider?.let { provider ->
            analyticsConfiguration?.comscore?.takeIf { it.enabled == true }?.let { comscoreConfiguration ->
                provider.configure(
                    JasperPlatformComscoreAnalyticsConfiguration(
                        brandComscoreAnalyticsConfiguration = comscoreConfiguration,
                        versionEnforcementEnabled = analyticsConfiguration.getVersionEnforcementEnabledOrDefault()
                    )
                ).onSuccessReturn {
                    // Null ad timestamps are filtered out before they reach the listener, and a
                    // missing defaultStationCode stays null rather than becoming a string.
                    Promise.resolve(
                        ComscoreAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformTelemetryProvider = provider,
                            brand = brand,
                            destination = destinationCode,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            adCurrentTimestampInSeconds = playerAdsProperties.adCurrentTime.filterNotNull(),
                            defaultStationCode = comscoreConfiguration.defaultStationCode?.toString(),
                            liveBufferEnabled = liveBufferEnabled,
                            mediaDuration = mediaDuration
                        )
                    )
                }.onErrorReturn {
                    // Same reporting and empty rejection as the other providers.
                    handleAnalyticsError(jasperPlayerError, it)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // Welredor follows the same pattern, and its configure call receives the shared version
        // enforcement flag.
        val welredorConfigurationPromise = dependencyProvider.platformAnalyticsProvider.welredorAnalyticsProvider?.let { provider ->
            analyticsConfiguration?.welredor?.takeIf { it.enabled == true }?.let { welredorConfiguration ->
                provider.configure(
                    JasperPlatformWelredorAnalyticsConfiguration(
                        brandWelredorAnalyticsConfiguration = welredorConfiguration,
                        versionEnforcementEnabled = analyticsConfiguration.getVersionEnforcementEnabledOrDefault()
                    )
                ).onSuccessReturn {
                    // The listener receives the shared tracksProvider and the caller's
                    // playerViewSize publisher. The host application information comes straight
                    // from the dependency provider.
                    Promise.resolve(
                        WelredorAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformTelemetryProvider = provider,
                            analyticsPlayerTracksProvider = tracksProvider,
                            platform = platform,
                            destinationCode = destinationCode,
                            playerViewSize = playerViewSize,
                            brand = brand,
                            uiLanguage = uiLanguage,
                            hostApplicationAnalyticsInformation = dependencyProvider.hostApplicationAnalyticsInformation
                        )
                    )
                }.onErrorReturn {
                    // Same reporting and empty rejection as the other providers.
                    handleAnalyticsError(jasperPlayerError, it)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // mParticle follows the same enabled and configure rules.
        val mParticleConfigurationPromise = dependencyProvider.platformAnalyticsProvider.mParticleAnalyticsProvider?.let { provider ->
            analyticsConfiguration?.mParticle?.takeIf { it.enabled == true }?.let { mParticleConfiguration ->
                provider.configure(
                    JasperPlatformMParticleAnalyticsConfiguration(
                        brandAnalyticsConfiguration = mParticleConfiguration,
                        versionEnforcementEnabled = analyticsConfiguration.getVersionEnforcementEnabledOrDefault()
                    )
                ).onSuccessReturn {
                    // The mParticle listener takes the most inputs. When the backend omits pulse,
                    // JasperMParticleAnalyticsPulseConfiguration.DEFAULT is used. Here
                    // configuration still refers to the class's JasperConfigurationProvider,
                    // because no local variable shadows it in this branch. Player state,
                    // picture-in-picture and autoplay publishers come from platformPlayer.
                    Promise.resolve(
                        MParticleAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformAnalyticsProvider = provider,
                            analyticsPlayerTracksProvider = tracksProvider,
                            currentTimestamp = analyticsProgressiveCurrentTimestamp,
                            selectedVideoTrack = platformPlayer.selectedVideoTrack,
                            contentMetadata = contentMetadata,
                            destinationCode = destinationCode,
                            manifestType = dependencyProvider.manifestType,
                            applicationState = applicationStatePublisher,
                            configuration = configuration,
                            playerState = platformPlayer.playerState,
                            isPictureInPictureActive = platformPlayer.isPictureInPictureActive,
                            isPlayerAllowedToStartPlaying = platformPlayer.isPlayerAllowedToStartPlaying,
                            isAutoPlayAllowed = platformPlayer.isAutoPlayAllowed,
                            pulseConfiguration = mParticleConfiguration.pulse ?: JasperMParticleAnalyticsPulseConfiguration.DEFAULT,
                            hostApplicationAnalyticsInformation = dependencyProvider.hostApplicationAnalyticsInformation,
                            platformInformation = platformInformation,
                            platformVersion = versionName,
                            userSettingsUseCase = dependencyProvider.userSettingsUseCase,
                            profileId = dependencyProvider.profileId
                        )
                    )
                }.onErrorReturn {
                    // Same reporting and empty rejection as the other providers.
                    handleAnalyticsError(jasperPlayerError, it)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // New Relic creates its own newRelicConfigured subject per call, starting at false, which
        // its listener receives as newRelicTrackersConfigured.
        val newRelicConfigurationPromise = dependencyProvider.platformAnalyticsProvider.newRelicAnalyticsProvider?.let { provider ->
            analyticsConfiguration?.newRelic?.takeIf { it.enabled == true }?.let { newRelicConfiguration ->
                val newRelicConfigured = Publishers.behaviorSubject(false)
                // This local shadows the class's configuration property for the rest of the block.
                // The same object is passed to both configure calls below.
                val configuration = JasperPlatformNewRelicAnalyticsConfiguration(
                    brandAnalyticsConfiguration = newRelicConfiguration,
                    versionEnforcementEnabled = analyticsConfiguration.getVersionEnforcementEnabledOrDefault()
                )

                // The first configure runs without a player. Its success branch starts waiting for
                // nativePlayer but does not wait for it: the listener promise resolves right away,
                // while newRelicConfigured is still false.
                provider.configure(configuration).onSuccessReturn {
                    // Once the native player instance is available, New Relic is configured with it as well
                    Promise.from(nativePlayer, cancellableManager).onSuccess { nativePlayerInstance ->
                        provider.configure(
                            configuration = configuration,
                            playerInstance = nativePlayerInstance
                        ).onSuccess {
                            // The flag becomes true only after the second configure succeeds. If
                            // that call fails, the error is reported, the flag stays false and the
                            // already resolved listener promise is left as it is.
                            newRelicConfigured.value = true
                        }.onError { error ->
                            handleAnalyticsError(jasperPlayerError, error)
                        }
                    }
                    // isCasting and nativePlayer here are this factory's forwarding properties, so
                    // they read the platform player's publishers. The player error subject is both
                    // written by handleAnalyticsError and read by this listener.
                    Promise.resolve(
                        NewRelicAnalyticsTelemetryListener(
                            telemetryEventPublisher = telemetryEventPublisher,
                            platformAnalyticsProvider = provider,
                            platformInformation = platformInformation,
                            analyticsPlayerTracksProvider = tracksProvider,
                            platformVersion = versionName,
                            brand = brand,
                            manifestType = dependencyProvider.manifestType,
                            applicationState = applicationStatePublisher,
                            connectivity = dependencyProvider.connectivityUseCase.connectivity,
                            playerError = jasperPlayerError,
                            manifestWebVTTValidationState = manifestWebVTTValidationState,
                            accountId = dependencyProvider.accountId,
                            deviceId = dependencyProvider.deviceId,
                            subscriptions = dependencyProvider.subscriptions,
                            newRelicTrackersConfigured = newRelicConfigured,
                            isCasting = isCasting,
                            nativePlayer = nativePlayer,
                            errorConfigurationMapperUseCase = dependencyProvider.errorConfigurationMapperUseCase,
                            getPlayerStateBeforeBackground = getPlayerStateBeforeBackground,
                            playerStallState = dependencyProvider.playbackStallRecoveryMonitor.playerStallState,
                            isPictureInPictureActive = platformPlayer.isPictureInPictureActive
                        )
                    )
                }.onErrorReturn {
                    // A failure of the first configure is handled like the other providers; the
                    // second configure's failure is handled only by the onError branch above.
                    handleAnalyticsError(jasperPlayerError, it)
                    Promise.reject(Throwable())
                }
            }
        } ?: Promise.reject(Throwable())

        // The use case receives one promise per provider. Missing, disabled and failed providers
        // all arrive as rejected promises, with nothing to tell them apart.
        return AnalyticsUseCaseImpl(
            brazeAnalyticsTelemetryListener = brazeConfigurationPromise,
            comscoreAnalyticsTelemetryListener = comscoreConfigurationPromise,
            welredorAnalyticsTelemetryListener = welredorConfigurationPromise,
            mParticleAnalyticsTelemetryListener = mParticleConfigurationPromise,
            newRelicAnalyticsTelemetryListener = newRelicConfigurationPromise
        )
    }

    /**
     * Only UnsupportedAnalyticsVersion errors are turned into a player error; any other Throwable
     * returns without a visible effect.
     */
    private fun handleAnalyticsError(jasperPlayerError: BehaviorSubject<JasperPlayerError>, analyticsError: Throwable) {
        if (analyticsError is UnsupportedAnalyticsVersion) {
            // The error is marked as not retryable, and its other field names the analytic taken
            // from the exception. Setting value on the BehaviorSubject replaces any previous error
            // and reaches the New Relic listener that observes the same subject.
            jasperPlayerError.value = JasperPlayerError(
                type = JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION,
                other = analyticsError.analytic,
                canBeRetried = JasperPlayerError.CanBeRetried.DISABLED
            )
        }
    }

    /**
     * Every getter from here to the end reads platformPlayer on each access instead of caching, so
     * these properties always reflect the platform player.
     */
    override val playerTracks: Publisher<List<JasperPlayerTrack>>
        get() = platformPlayer.playerTracks

    override val supportedHDRFormat: JasperSupportedHDRFormat
        get() = platformPlayer.supportedHDRFormat

    override val duration: Publisher<JasperOptional<Long>>
        get() = platformPlayer.duration

    override val currentTime: Publisher<Long>
        get() = platformPlayer.currentTime

    override val liveDate: Publisher<Instant>
        get() = platformPlayer.liveDate

    override val playerId: String
        get() = platformPlayer.playerId

    override val playbackSpeedFactor: Publisher<Float>
        get() = platformPlayer.playbackSpeedFactor

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
        get() = platformPlayer.selectedAudioTrack

    /**
     * The shared tracks provider is built from platformPlayer.selectedTextTrack directly, not
     * through this getter, but both return the same publisher.
     */
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
        get() = platformPlayer.selectedTextTrack

    /**
     * The mParticle listener receives this publisher through platformPlayer.selectedVideoTrack.
     */
    override val selectedVideoTrack: Publisher<JasperPlayerTrack.Video>
        get() = platformPlayer.selectedVideoTrack

    override val selectedQualityLevel: Publisher<JasperQualityLevel>
        get() = platformPlayer.selectedQualityLevel

    override val volume: Publisher<Int>
        get() = platformPlayer.volume

    override val isMuted: Publisher<Boolean>
        get() = platformPlayer.isMuted

    override val bufferPercent: Publisher<Int>
        get() = platformPlayer.bufferPercent

    override val qualityLevels: Publisher<List<JasperQualityLevel>>
        get() = platformPlayer.qualityLevels

    override val isFullscreen: Publisher<Boolean>
        get() = platformPlayer.isFullscreen

    /**
     * This publisher and isPlayerAllowedToStartPlaying are passed to the mParticle listener
     * directly from platformPlayer.
     */
    override val isAutoPlayAllowed: Publisher<Boolean>
        get() = platformPlayer.isAutoPlayAllowed

    override val isPlayerAllowedToStartPlaying: Publisher<Boolean>
        get() = platformPlayer.isPlayerAllowedToStartPlaying

    /**
     * The New Relic listener receives this getter's value, which is the platform player's casting
     * publisher.
     */
    override val isCasting: Publisher<Boolean>
        get() = platformPlayer.isCasting

    override val isCastingAvailable: Publisher<Boolean>
        get() = platformPlayer.isCastingAvailable

    override val castDeviceFriendlyName: Publisher<String>
        get() = platformPlayer.castDeviceFriendlyName

    override val defaultStreamingControlConfiguration: JasperStreamingControlConfiguration
        get() = platformPlayer.defaultStreamingControlConfiguration

    override val airplayExternalDisplay: Publisher<String>
        get() = platformPlayer.airplayExternalDisplay

    override val isAirplayStreaming: Publisher<Boolean>
        get() = platformPlayer.isAirplayStreaming

    override val isAirplayAvailable: Publisher<Boolean>
        get() = platformPlayer.isAirplayAvailable

    /**
     * Both the mParticle and New Relic listeners receive the platform player's picture-in-picture
     * publisher.
     */
    override val isPictureInPictureActive: Publisher<Boolean>
        get() = platformPlayer.isPictureInPictureActive

    override val isPictureInPictureAvailable: Publisher<Boolean>
        get() = platformPlayer.isPictureInPictureAvailable

    override val manuallySelectedAudioTrack: Publisher<JasperManualTVOSSelection<JasperPlayerTrack.Audio>>
        get() = platformPlayer.manuallySelectedAudioTrack

    override val manuallySelectedTextTrackLanguage: Publisher<JasperManualTVOSSelection<String>>
        get() = platformPlayer.manuallySelectedTextTrackLanguage

    override val playerError: Publisher<JasperOptional<JasperPlatformPlayerError>>
        get() = platformPlayer.playerError

    override val isSeeking: Publisher<Boolean>
        get() = platformPlayer.isSeeking

    /**
     * The native player is untyped. The New Relic branch turns it into a promise for its second
     * configure call and also hands the publisher to the listener.
     */
    override val nativePlayer: Publisher<Any>
        get() = platformPlayer.nativePlayer

    override val chromecastCurrentTime: Publisher<Long>
        get() = platformPlayer.chromecastCurrentTime

    override val isPlaybackObscuredDueToInsufficientExternalProtection: Publisher<Boolean>
        get() = platformPlayer.isPlaybackObscuredDueToInsufficientExternalProtection

    /**
     * Events may be null, so consumers of this publisher must handle null items.
     */
    override val analyticsTelemetryEvent: Publisher<JasperTelemetryEvent?>
        get() = platformPlayer.analyticsTelemetryEvent
}
