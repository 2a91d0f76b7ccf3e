/*
 * Declares what a host application supplies to the player: ready-made use cases, monitors,
 * identifiers and state streams as properties, plus create/provide methods that build
 * player-scoped objects from inputs the player passes in. Most factory methods take Publisher
 * streams of player state, playback session, timestamps or playback requests, together with
 * callbacks. The built object can therefore observe the player through the streams and act back on
 * it only through the callbacks it was given. Plain Publisher properties are read-only streams for
 * consumers, while the BehaviorSubject properties can also be pushed to and hand their latest
 * value to new subscribers.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.advertising.CSAICoordinator
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.connectivity.ConnectivityUseCase
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.ErrorHandler
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.SSAIPlayerProperties
import ca.zenvazo.jasper.player.coordinator.EndContentCoordinator
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.factory.AnalyticsUseCaseFactory
import ca.zenvazo.jasper.player.factory.PlayerViewModelControllerFactory
import ca.zenvazo.jasper.player.factory.TelemetryDispatcherFactory
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.manifest.PlaybackInformationUseCase
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.monitor.LiveBufferMonitor
import ca.zenvazo.jasper.player.monitor.LoadingTimeoutMonitor
import ca.zenvazo.jasper.player.monitor.PlaybackStallRecoveryMonitor
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.UserWatchPreferencesMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidator
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.usecase.UpNextUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Interface defining dependencies that the KorePlayer SDK depends on that need to be provided by host applications
 */
@Instrumented
interface KorePlayerDependencyProvider {
    val accessibilityUseCase: JasperAccessibilityUseCase
    /**
     * Nullable, so code reading it must handle a missing account; deviceId, profileId and
     * subscriptions are nullable strings in the same way.
     */
    val accountId: String?
    val authTokenHandler: AuthTokenHandler
    val authenticationUseCase: JasperAuthenticationUseCase
    val blackoutUseCase: BlackoutUseCase
    val brandImageFlowResourceProvider: JasperImageFlowProvider
    val cancellableManager: CancellableManager
    val castRemoteUseCase: JasperCastRemoteUseCase
    val castRequestUseCase: CastRequestUseCase
    val clipboardUseCase: JasperClipboardUseCase
    val concurrencyUseCase: ConcurrencyUseCase
    val configurationExplorerUseCase: ConfigurationExplorerUseCase
    val connectivityUseCase: ConnectivityUseCase
    val customInterruptionsUseCase: JasperCustomInterruptionsUseCase
    /**
     * Exposed as a stream rather than a value, so privacy settings can change while the player
     * runs and consumers only see them by subscribing.
     */
    val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>
    val debugModeEnabled: Publisher<Boolean>
    /**
     * A BehaviorSubject rather than a read-only Publisher like debugModeEnabled above, so both
     * sides can set the visibility and a late subscriber still receives the current value.
     */
    val debugOverlayVisible: BehaviorSubject<Boolean>
    val deviceId: String?
    val deviceScreenSizeUseCase: DeviceScreenSizeUseCase
    val displayAdsUseCase: DisplayAdsUseCase
    val dlarBeaconingUseCase: DLARBeaconingUseCase
    val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase
    val errorHandler: ErrorHandler
    val gamAdsUseCase: GAMAdsUseCase
    val heartbeatUseCase: HeartbeatUseCase
    val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?
    val i18n: I18N
    val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase
    val liveRelatedContentUseCase: LiveRelatedContentUseCase
    val loadingTimeoutMonitor: LoadingTimeoutMonitor
    val manifestContentMetadataUseCase: ManifestContentMetadataUseCase
    /**
     * A plain value, not a stream, so the manifest type is fixed for as long as this provider
     * instance is used.
     */
    val manifestType: JasperManifestType
    val memoryTracker: JasperMemoryTracker
    val metadataUseCase: MetadataUseCase
    /**
     * Held as a BehaviorSubject, so any holder can switch overlays and controls off or on, and new
     * subscribers start from the current setting.
     */
    val overlaysAndControlsDisabled: BehaviorSubject<Boolean>
    val performanceOverlayVisible: BehaviorSubject<Boolean>
    val welredorUseCase: WelredorUseCase
    val platformAnalyticsProvider: JasperPlatformAnalyticsProvider
    val platformConfigurationUseCase: PlatformConfigurationUseCase
    val platformInformation: JasperPlatformInformation
    val platformServiceProvider: JasperPlatformServiceProvider
    val playbackInformationUseCase: PlaybackInformationUseCase
    val playbackLanguageProvider: JasperPlaybackLanguageProvider
    val playbackStallRecoveryMonitor: PlaybackStallRecoveryMonitor
    val playerViewModelControllerFactory: PlayerViewModelControllerFactory
    val profileId: String?
    val relatedContentUseCase: RelatedContentUseCase
    val rootedDeviceDetectionUseCase: RootedDeviceDetectionUseCase
    val scheduleUseCase: ScheduleUseCase
    val seriesUseCase: SeriesUseCase
    val ssaiBeaconingUseCase: SSAIBeaconingUseCase
    /**
     * A single nullable string, not a list; any parsing of several subscriptions out of it is left
     * to the consumer.
     */
    val subscriptions: String?
    val toastUseCase: ToastUseCase
    val trickPlayUseCase: TrickPlayUseCase
    /**
     * Streamed so the language can change at runtime; the content providers' fetch methods instead
     * take one JasperUILanguage value, so a caller passes them the language in effect at fetch
     * time.
     */
    val uiLanguage: Publisher<JasperUILanguage>
    val uiQueue: TrikotDispatchQueue
    /**
     * A writable subject, so the up-next flow can record acceptance and other parts of the player
     * can read the latest answer.
     */
    val upNextHasBeenAccepted: BehaviorSubject<Boolean>
    val upNextManager: UpNextManager
    val upNextUseCase: UpNextUseCase
    val userScrubbingMonitor: UserScrubbingMonitor
    val userSettingsUseCase: JasperUserSettingsUseCase
    val userWatchPreferencesMonitor: UserWatchPreferencesMonitor
    val videoQualityTracker: VideoResolutionTracker
    /**
     * Returns an instance of [WatchNextUseCase]
     */
    val watchNextUseCase: WatchNextUseCase
    /**
     * Returns an instance of [WatchPreferencesUseCase]
     */
    val watchPreferencesUseCase: WatchPreferencesUseCase

    /**
     * Takes two separate lifetimes: the applicationStateCancellableManager passed in, and the
     * application and player state streams. The manager gets no direct handle to the UI and can
     * show or remove a blackout only through the activateBlackout and dismissBlackout callbacks.
     */
    fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit,
    ): BlackoutManager

    /**
     * The returned use case reports bookmarks through onBookmark with the position as an Int
     * number of seconds, so a position such as 90.5 seconds cannot be carried at sub-second
     * precision.
     */
    fun createBookmarkUseCase(onBookmark: (contentId: String, positionInSeconds: Int) -> Unit): BookmarkUseCase

    /**
     * The coordinator reads playback and ad state from the streams and acts back only through the
     * three callbacks. currentTimestamp arrives as a Duration, but requestAdsWithCurrentAdRequest
     * takes an Int, so the coordinator has to convert between them. setAdsVolume takes a Double
     * volume. Telemetry events go into the supplied BehaviorSubject, which lets the caller keep
     * the publisher and read the latest event.
     */
    fun createCSAICoordinator(
        playerState: Publisher<JasperPlayerState>,
        currentTimestamp: Publisher<Duration>,
        playbackSession: Publisher<JasperPlaybackSession>,
        adEvent: Publisher<JasperAdEvent>,
        adBreaks: Publisher<List<JasperAdBreak>>,
        adDuration: Publisher<Long>,
        adPosition: Publisher<Int>,
        adCurrentTime: Publisher<Long>,
        isMuted: Publisher<Boolean>,
        configuration: JasperConfigurationProvider,
        cancellableManager: CancellableManager,
        requestAdsWithCurrentAdRequest: (currentTimestamp: Int) -> Unit,
        setAdsVolume: (volume: Double) -> Unit,
        discardAdBreak: () -> Unit,
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>
    ): CSAICoordinator

    /**
     * isWatchNextEnabled and platform are plain values fixed when the coordinator is created,
     * while everything else is streamed. Metadata and related playback contexts arrive wrapped in
     * DataState, so the coordinator receives loading failures as Throwable values inside the
     * stream rather than as errors that end it.
     */
    fun createEndContentCoordinator(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isWatchNextEnabled: Boolean,
        platform: JasperPlatform,
        isLive: Publisher<Boolean>,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        isPictureInPictureActive: Publisher<Boolean>,
        isReadyToFetchEndContentItem: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ): EndContentCoordinator

    /**
     * mediaDuration is wrapped in JasperOptional, so the stream can report that no duration is
     * known without emitting null.
     */
    fun createLiveBufferMonitor(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>
    ): LiveBufferMonitor

    /**
     * Offers two ways to switch content: updateCurrentPlaybackRequest with a full request, or
     * updateCurrentPlaybackRequestWithContentId with only an id. Either way the coordinator must
     * supply a JasperPlaybackSessionContext. onPlayerPlaybackSessionEnded takes no arguments, so
     * it can only signal that the session ended.
     */
    fun createNextContentCoordinator(
        playerState: Publisher<JasperPlayerState>,
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        endContentItem: Publisher<EndContentItem>,
        updateCurrentPlaybackRequest: (playbackRequest: JasperPlaybackRequest, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
        updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
        onPlayerPlaybackSessionEnded: () -> Unit
    ): NextContentCoordinator

    /**
     * Receives the user-interaction stream together with player state, so it can relate what the
     * user did to the state the player was in when deciding on playback after buffering.
     */
    fun createPlaybackAfterBufferingCoordinator(
        userInteractionPublisher: Publisher<JasperUserInteraction>,
        playerState: Publisher<JasperPlayerState>
    ): PlaybackAfterBufferingCoordinator

    /**
     * Takes the session, the current position, an optional media duration and the configuration as
     * inputs. Further behaviour is routed to the SSAITimelineCoordinatorDelegate that the caller
     * passes in.
     */
    fun createPlaybackTimelineCoordinator(
        playbackSession: Publisher<JasperPlaybackSession>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        configuration: JasperConfigurationProvider,
        delegate: SSAITimelineCoordinatorDelegate
    ): PlaybackTimelineCoordinatorUseCase

    /**
     * setCurrentPlaybackRequestWithContentId has the same shape as the content-id callback of
     * createNextContentCoordinator, so one player function can serve both.
     */
    fun createPlaylistManager(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        setCurrentPlaybackRequestWithContentId: (contentId: String, playbackContext: JasperPlaybackSessionContext) -> Unit,
        cancellableManager: CancellableManager
    ): PlaylistManager

    /**
     * Unlike most factories here, it receives no player streams, only the backend configuration
     * and a CancellableManager.
     */
    fun createXboxDeveloperModeValidator(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager
    ): XboxDeveloperModeValidator

    /**
     * contentMetadata here is a plain stream of JasperContentMetadata, not DataState-wrapped as in
     * createEndContentCoordinator, so its type carries no loading or failure state.
     */
    fun provideAnalyticsUseCaseFactory(
        platformPlayer: JasperPlatformPlayer,
        contentMetadata: Publisher<JasperContentMetadata>
    ): AnalyticsUseCaseFactory

    /**
     * nativePlayer is typed Publisher<Any?>, so the provider gets an untyped, possibly null native
     * player and must cast it itself. The result groups the cast, playback, tracks and
     * user-settings helpers.
     */
    fun providePlatformPlayerHelperProvider(
        platformPlayer: JasperPlatformPlayer,
        nativePlayer: Publisher<Any?>,
        cancellableManager: CancellableManager
    ): PlatformPlayerHelperProvider

    /**
     * Mixes fixed inputs with streams. The request, language string, context, HDR format, player
     * id and isInitiallyAirplayStreaming are captured once at creation, while player state, live
     * date, custom metadata override and view size stay live. scheduleUseCase is passed explicitly
     * even though the provider also exposes one, so the caller decides which instance the session
     * uses.
     */
    fun providePlaybackSession(
        playbackRequest: JasperPlaybackRequest,
        backendConfiguration: JasperBackendConfiguration,
        playbackLanguage: String,
        playerState: Publisher<JasperPlayerState>,
        playbackSessionContext: JasperPlaybackSessionContext,
        supportedHDRFormat: JasperSupportedHDRFormat,
        scheduleUseCase: ScheduleUseCase,
        bookmarkUseCase: BookmarkUseCase,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        customMetadataOverride: Publisher<JasperOptional<JasperCustomMetadata>>,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        isInitiallyAirplayStreaming: Boolean
    ): JasperPlaybackSession

    /**
     * Receives both PlayerAdsProperties and SSAIPlayerProperties along with the platform player,
     * so one factory covers both kinds of ad properties.
     */
    fun provideTelemetryDispatcherFactory(
        platformPlayer: JasperPlatformPlayer,
        playerAdsProperties: PlayerAdsProperties,
        ssaiAdsProperties: SSAIPlayerProperties
    ): TelemetryDispatcherFactory
}
