/*
 * Assembles the player's dependency graph. It keeps shared services read from `JasperBootstrap`,
 * builds data adapters and a use-case factory from the configuration, and has factory methods that
 * build per-playback coordinators, monitors and sessions from publishers the caller supplies.
 * Properties initialize top to bottom, so each one that feeds a later one must stay above it: the
 * auth and language members feed `dataAdapterProvider`, which feeds `useCaseFactory`, which in
 * turn produces most use cases. A single provider-owned `CancellableManager` is handed to
 * long-lived members. Factory methods that take their own manager use the caller's instead.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.impl.CSAIAdExclusionCoordinatorImpl
import ca.zenvazo.jasper.advertising.impl.CSAIAdsVolumeUseCaseImpl
import ca.zenvazo.jasper.advertising.impl.CSAICoordinatorImpl
import ca.zenvazo.jasper.advertising.impl.CSAIErrorUseCaseImpl
import ca.zenvazo.jasper.advertising.impl.DisplayAdsRepositoryImpl
import ca.zenvazo.jasper.advertising.impl.DisplayAdsUseCaseImpl
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.dlarBeaconingUrlOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isSignInEnabled
import ca.zenvazo.jasper.api.config.models.loadingTimeoutLimitInSecondsOrDefault
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.api.dlar.impl.DLARRepositoryImpl
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository
import ca.zenvazo.jasper.api.ssai.impl.SSAIBeaconingRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.dlar.impl.DLARBeaconingUseCaseImpl
import ca.zenvazo.jasper.player.ErrorHandler
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.SSAIPlayerProperties
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.coordinator.impl.EndContentCoordinatorImpl
import ca.zenvazo.jasper.player.coordinator.impl.NextContentCoordinatorImpl
import ca.zenvazo.jasper.player.coordinator.impl.PlaybackAfterBufferingCoordinatorImpl
import ca.zenvazo.jasper.player.factory.AnalyticsUseCaseFactory
import ca.zenvazo.jasper.player.factory.TelemetryDispatcherFactory
import ca.zenvazo.jasper.player.factory.impl.BlackoutManagerFactoryImpl
import ca.zenvazo.jasper.player.factory.impl.NextContentProviderFactoryImpl
import ca.zenvazo.jasper.player.factory.impl.PlayerViewModelControllerFactoryImpl
import ca.zenvazo.jasper.player.helper.PastBlackoutHelper
import ca.zenvazo.jasper.player.helper.impl.PastBlackoutHelperImpl
import ca.zenvazo.jasper.player.impl.ErrorHandlerImpl
import ca.zenvazo.jasper.player.impl.ManifestContentMetadataUseCaseImpl
import ca.zenvazo.jasper.player.impl.PlaybackSessionImpl
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.manager.impl.PlaylistManagerImpl
import ca.zenvazo.jasper.player.manager.impl.UpNextManagerImpl
import ca.zenvazo.jasper.player.manifest.impl.PlaybackInformationUseCaseImpl
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.monitor.LiveBufferMonitor
import ca.zenvazo.jasper.player.monitor.LoadingTimeoutMonitor
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.impl.LiveBufferMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.LoadingTimeoutMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.PlaybackStallRecoveryMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.UserWatchPreferencesMonitorImpl
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.PlatformPlayerHelperProvider
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidator
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidatorImpl
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.ssai.beaconing.impl.SSAIBeaconingUseCaseImpl
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.usecase.impl.ErrorConfigurationMapperUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.PlaybackTimelineCoordinatorUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.usecase.impl.UseCaseFactoryBuilderImpl
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Only the configuration is required. The analytics and service providers default to their `empty`
 * objects, and the host analytics information defaults to null.
 */
@Instrumented
class DefaultKorePlayerDependencyProvider(configuration: JasperConfigurationProvider,
                                          override val platformAnalyticsProvider: JasperPlatformAnalyticsProvider = JasperPlatformAnalyticsProvider.empty,
                                          override val platformServiceProvider: JasperPlatformServiceProvider = JasperPlatformServiceProvider.empty,
                                          override val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null) : KorePlayerDependencyProvider {
    /**
     * Kept in a field because the constructor parameter `configuration` can only be read by
     * initializers, not by the factory methods below.
     */
    private val configurationProvider = configuration

    /**
     * Owned by the provider and shared by the data adapters, error handler, bookmark use cases and
     * watch-preferences monitor, so their subscriptions all live under this one manager.
     */
    override val cancellableManager = CancellableManager()
    /**
     * These `JasperBootstrap` values are read once when the provider is constructed. A later
     * change in the bootstrap is not seen here.
     */
    override val brandImageFlowResourceProvider = JasperBootstrap.brandImageFlowResourceProvider
    override val uiLanguage = JasperBootstrap.uiLanguage
    override val platformInformation = JasperBootstrap.platformInformation
    override val deviceId = JasperBootstrap.deviceId
    override val i18n = JasperBootstrap.i18n
    override val authenticationUseCase = JasperBootstrap.authenticationUseCase
    /**
     * Unlike the stored values above, this getter reads the bootstrap on every access. Code that
     * captured it during construction, such as the data adapter factory, keeps the handler current
     * at that moment.
     */
    override val authTokenHandler: AuthTokenHandler
        get() = JasperBootstrap.authTokenHandler
    /**
     * Read from the bootstrap on each access and may be null, as are the profile id and
     * subscriptions below.
     */
    override val accountId: String?
        get() = JasperBootstrap.accountId
    override val profileId: String?
        get() = JasperBootstrap.profileId
    override val subscriptions: String?
        get() = JasperBootstrap.subscriptions
    /**
     * A new language provider per dependency provider. It is shared with the data adapters and the
     * use-case factory below.
     */
    override val playbackLanguageProvider: JasperPlaybackLanguageProvider = PlaybackLanguageProviderImpl()
    override val dataPrivacy = JasperBootstrap.dataPrivacy
    /**
     * Takes `authenticationUseCase`, `authTokenHandler`, `playbackLanguageProvider` and
     * `cancellableManager`, so it must stay below all four. It later supplies the error, manifest
     * and watch-preferences data adapters.
     */
    private val dataAdapterProvider: DataAdapterProvider = DataAdapterProviderFactoryImpl(configuration, authenticationUseCase, authTokenHandler, playbackLanguageProvider, cancellableManager).create()
    /**
     * Built from the data adapters and is the source of most use cases that follow, so it must be
     * declared before any of them.
     */
    private val useCaseFactory: UseCaseFactory = UseCaseFactoryBuilderImpl(configuration, dataAdapterProvider, playbackLanguageProvider).build()
    /**
     * One content use case shared by the up-next, related-content and metadata use cases, so all
     * three work on the same instance.
     */
    private val contentPlaybackContextUseCase = useCaseFactory.createContentUseCase()
    override val watchPreferencesUseCase: WatchPreferencesUseCase = useCaseFactory.createWatchPreferencesUseCase()
    /**
     * A new UI-thread dispatch queue created per provider.
     */
    override val uiQueue: TrikotDispatchQueue = UIThreadDispatchQueue()
    override val debugModeEnabled = JasperBootstrap.debugModeEnabled
    override val debugOverlayVisible = JasperBootstrap.debugOverlayVisible
    override val performanceOverlayVisible = JasperBootstrap.performanceOverlayVisible
    override val gamAdsUseCase = JasperBootstrap.gamAdsUseCase
    override val welredorUseCase = JasperBootstrap.welredorUseCase
    override val deviceScreenSizeUseCase = JasperBootstrap.deviceScreenSizeUseCase
    override val platformConfigurationUseCase = JasperBootstrap.platformConfigurationUseCase
    override val connectivityUseCase = JasperBootstrap.connectivityUseCase
    override val accessibilityUseCase = JasperBootstrap.accessibilityUseCase
    override val heartbeatUseCase = useCaseFactory.createHeartbeatUseCase()
    /**
     * Starts false. Nothing in this provider writes it.
     */
    override val overlaysAndControlsDisabled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Starts false. The same subject is handed to every coordinator from
     * `createNextContentCoordinator`, so an acceptance stays visible across coordinators built by
     * this provider.
     */
    override val upNextHasBeenAccepted: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    override val upNextUseCase = useCaseFactory.createUpNextUseCase(contentPlaybackContextUseCase)
    override val userSettingsUseCase = JasperBootstrap.userSettingsUseCase
    override val scheduleUseCase = useCaseFactory.createScheduleUseCase()
    override val seriesUseCase = useCaseFactory.createSeriesUseCase()
    override val relatedContentUseCase = useCaseFactory.createRelatedContentUseCase(contentPlaybackContextUseCase)
    /**
     * Needs `scheduleUseCase`, which is why it comes after that line.
     */
    override val liveRelatedContentUseCase = useCaseFactory.createLiveRelatedContentUseCase(scheduleUseCase, authenticationUseCase)
    override val watchNextUseCase = useCaseFactory.createWatchNextUseCase()
    override val customInterruptionsUseCase = JasperBootstrap.customInterruptionsUseCase
    override val manifestType = JasperBootstrap.manifestType
    /**
     * Combines the shared content use case, watch preferences and data-privacy state. Each session
     * from `providePlaybackSession` uses this same instance.
     */
    override val metadataUseCase = useCaseFactory.createMetadataUseCase(contentPlaybackContextUseCase, watchPreferencesUseCase, dataPrivacy)
    /**
     * The beacon URL comes from the API configuration through its default-supplying extension. The
     * backoff policy is null when there is no player configuration.
     */
    private val dlarRepository: DLARRepository = DLARRepositoryImpl(JasperBootstrap.httpRequestFactory, configuration.apiConfiguration.dlarBeaconingUrlOrDefault, configuration.playerConfiguration?.httpBackoffPolicy)
    override val dlarBeaconingUseCase = DLARBeaconingUseCaseImpl(dlarRepository)
    /**
     * Built eagerly, but only used by the lazily created SSAI beaconing use case below.
     */
    private val ssaiBeaconingRepository: SSAIBeaconingRepository = SSAIBeaconingRepositoryImpl(JasperBootstrap.httpRequestFactory)
    /**
     * Created on first access by `createSsaiBeaconingUseCase` and reused afterwards. The default
     * `lazy` is synchronized, so concurrent first reads get one instance.
     */
    override val ssaiBeaconingUseCase: SSAIBeaconingUseCase by lazy(::createSsaiBeaconingUseCase)
    override val videoQualityTracker = VideoResolutionTracker()
    /**
     * Resolved on first access, not at construction. The tracker set in `JasperConfiguration` at
     * that moment is the one kept.
     */
    override val memoryTracker: JasperMemoryTracker by lazy(::loadMemoryTracker)
    override val blackoutUseCase = useCaseFactory.createBlackoutUseCase()
    override val clipboardUseCase = JasperBootstrap.clipboardUseCase
    override val configurationExplorerUseCase = JasperBootstrap.configurationExplorerUseCase
    override val rootedDeviceDetectionUseCase = JasperBootstrap.rootedDeviceDetectionUseCase
    /**
     * Maps errors through the error data adapter and the shared localization, using the provider's
     * cancellable manager.
     */
    override val errorHandler: ErrorHandler = ErrorHandlerImpl(dataAdapterProvider.errorDataAdapter, i18n, cancellableManager)
    override val manifestContentMetadataUseCase: ManifestContentMetadataUseCase = ManifestContentMetadataUseCaseImpl(dataAdapterProvider.manifestDataAdapter)
    override val trickPlayUseCase = useCaseFactory.createTrickPlayUseCase()
    /**
     * The extension is called on the player configuration without a safe call, although other
     * lines reach that configuration with `?.`. The extension therefore supplies the limit when
     * the configuration is absent.
     */
    override val loadingTimeoutMonitor: LoadingTimeoutMonitor = LoadingTimeoutMonitorImpl(configuration.playerConfiguration.loadingTimeoutLimitInSecondsOrDefault)
    override val castRemoteUseCase = JasperBootstrap.castRemoteUseCase
    override val castRequestUseCase = JasperBootstrap.castRequestUseCase
    override val toastUseCase = JasperBootstrap.toastUseCase
    override val instanceSnapshotManagementUseCase = JasperBootstrap.instanceSnapshotManagementUseCase
    override val playbackInformationUseCase = PlaybackInformationUseCaseImpl(configuration, platformInformation, userSettingsUseCase)
    /**
     * Falls back to `JasperBrandErrorsConfiguration.DEFAULT` when the brand sends no errors
     * configuration, and keys the mapping by the current platform.
     */
    override val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase = ErrorConfigurationMapperUseCaseImpl(
        configuration.errorsConfiguration ?: JasperBrandErrorsConfiguration.DEFAULT,
        platformInformation.platform
    )
    /**
     * Held privately and given only to the display-ads use case on the next line.
     */
    private val displayAdsRepository: DisplayAdsRepositoryImpl = DisplayAdsRepositoryImpl()
    override val displayAdsUseCase = DisplayAdsUseCaseImpl(gamAdsUseCase, welredorUseCase, displayAdsRepository, uiLanguage, dataPrivacy)
    /**
     * Receives `this` before the properties below it are initialized. Anything this factory reads
     * from the provider while it is being constructed must therefore be declared above this line.
     */
    override val playerViewModelControllerFactory = PlayerViewModelControllerFactoryImpl(this, configuration)
    override val concurrencyUseCase = useCaseFactory.createConcurrencyUseCase()
    /**
     * The enabled flag comes from an optional player configuration through a null-accepting
     * `isEnabled`. Any custom override is read from `JasperConfiguration` once, here.
     */
    override val userWatchPreferencesMonitor = UserWatchPreferencesMonitorImpl(
        watchPreferencesEnabled = configuration.playerConfiguration?.watchPreferences.isEnabled(),
        customWatchPreferencesOverride = JasperConfiguration.customWatchPreferencesOverride,
        watchPreferencesDataAdapter = dataAdapterProvider.watchPreferencesDataAdapter,
        watchPreferencesUseCase = watchPreferencesUseCase,
        cancellableManager = cancellableManager
    )
    /**
     * Given only the platform information, so its behaviour can differ per platform.
     */
    override val playbackStallRecoveryMonitor = PlaybackStallRecoveryMonitorImpl(platformInformation)
    override val userScrubbingMonitor: UserScrubbingMonitor = UserScrubbingMonitorImpl()
    /**
     * Takes the up-next configuration, which may be null. Its view and display types are read
     * later by the end-content and next-content factory methods.
     */
    override val upNextManager = UpNextManagerImpl(configuration.playerConfiguration?.upNext)

    override fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager {
        // Builds a new factory on every call. Each blackout manager shares this provider's
        // blackout use case while running on the caller's application-state manager and callbacks.
        return BlackoutManagerFactoryImpl(configurationProvider, blackoutUseCase).createBlackoutManager(
            applicationStateCancellableManager, applicationState, playerState, activateBlackout, dismissBlackout
        )
    }

    /**
     * Builds an up-next provider and a watch-next provider, then joins them in one coordinator.
     * All publishers and the cancellable manager come from the caller.
     */
    override fun createEndContentCoordinator(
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
    ): EndContentCoordinatorImpl {
        // A new factory per call, so no next-content provider is shared between coordinators.
        val nextContentProviderFactory = NextContentProviderFactoryImpl(configurationProvider)
        // The sign-in flag is read from the optional up-next configuration at call time. The view
        // and display types come from the provider's up-next manager, and the subscriptions go to
        // the caller's manager.
        val nextContentProvider = nextContentProviderFactory.build(
            backendConfiguration = configurationProvider.backendConfiguration,
            upNextUseCase = upNextUseCase,
            isSignInEnabled = configurationProvider.playerConfiguration?.upNext.isSignInEnabled(),
            upNextViewType = upNextManager.upNextViewType,
            relatedContentPlaybackContexts = relatedContentPlaybackContexts,
            isLive = isLive,
            upNextDisplayType = upNextManager.upNextDisplayType,
            cancellableManager = cancellableManager
        )
        // Watch-next items depend on the given metadata and live flag. `isWatchNextEnabled` is
        // passed through unchanged.
        val watchNextContentProvider = WatchNextContentProviderImpl(
            contentMetadata = contentMetadata,
            watchNextUseCase = watchNextUseCase,
            isWatchNextEnabled = isWatchNextEnabled,
            isLive = isLive,
            cancellableManager = cancellableManager
        )

        // The coordinator gets both content providers, plus the UI language and authentication
        // from this provider.
        return EndContentCoordinatorImpl(
            playbackRequests = playbackRequests,
            currentPlaybackSession = currentPlaybackSession,
            uiLanguage = uiLanguage,
            isPictureInPictureActive = isPictureInPictureActive,
            watchNextContentProvider = watchNextContentProvider,
            nextContentProvider = nextContentProvider,
            configuration = configurationProvider,
            authenticationUseCase = authenticationUseCase,
            isReadyToFetchEndContentItem = isReadyToFetchEndContentItem
        )
    }

    /**
     * The callback receives a String and an Int. The bookmark use case is always tied to the
     * provider's own cancellable manager, not to one supplied by the caller.
     */
    override fun createBookmarkUseCase(onBookmark: (String, Int) -> Unit): BookmarkUseCase = useCaseFactory.createBookmarkUseCase(onBookmark, cancellableManager)

    override fun createLiveBufferMonitor(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>
    ): LiveBufferMonitor {
        // The enabled flag is read from the optional live-buffer configuration. A fresh
        // past-blackout helper is built for every monitor.
        return LiveBufferMonitorImpl(
            isLiveBufferEnabled = configurationProvider.playerConfiguration?.liveBuffer.isEnabled(),
            pastBlackoutHelper = createPastBlackoutHelper(currentPlaybackSession, mediaDuration)
        )
    }

    override fun createNextContentCoordinator(
        playerState: Publisher<JasperPlayerState>,
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        endContentItem: Publisher<EndContentItem>,
        updateCurrentPlaybackRequest: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        onPlayerPlaybackSessionEnded: () -> Unit
    ): NextContentCoordinator {
        // Read at call time, so a coordinator gets the up-next manager's display type as it stands
        // when it is created.
        val upNextDisplayType = upNextManager.upNextDisplayType

        // Passes the provider-wide `upNextHasBeenAccepted` subject together with the caller's
        // publishers and callbacks.
        return NextContentCoordinatorImpl(
            playerState = playerState,
            playbackRequests = playbackRequests,
            currentPlaybackSession = currentPlaybackSession,
            upNextDisplayType = upNextDisplayType,
            endContentItem = endContentItem,
            upNextHasBeenAccepted = upNextHasBeenAccepted,
            updateCurrentPlaybackRequest = updateCurrentPlaybackRequest,
            updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
            onPlayerPlaybackSessionEnded = onPlayerPlaybackSessionEnded
        )
    }

    override fun createPlaybackAfterBufferingCoordinator(
        userInteractionPublisher: Publisher<JasperUserInteraction>,
        playerState: Publisher<JasperPlayerState>
    ): PlaybackAfterBufferingCoordinator {
        // Combines user interactions with player state. No provider state is involved.
        return PlaybackAfterBufferingCoordinatorImpl(userInteractionPublisher, playerState)
    }

    override fun createPlaybackTimelineCoordinator(
        playbackSession: Publisher<JasperPlaybackSession>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        configuration: JasperConfigurationProvider,
        delegate: SSAITimelineCoordinatorDelegate
    ): PlaybackTimelineCoordinatorUseCase {
        // Uses the `configuration` parameter rather than `configurationProvider`. The value is
        // null if any of the advertising, video-ad or SSAI levels is missing.
        val ssaiAdConfiguration = configuration.advertisingConfiguration?.videoAd?.ssai

        return PlaybackTimelineCoordinatorUseCaseImpl(
            playbackSession = playbackSession,
            currentTimestamp = currentTimestamp,
            mediaDuration = mediaDuration,
            videoAdSSAIConfiguration = ssaiAdConfiguration,
            delegate = delegate
        )
    }

    override fun createPlaylistManager(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        setCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        cancellableManager: CancellableManager
    ): PlaylistManager {
        // Forwards the caller's requests, content-id setter and cancellable manager with no
        // provider state.
        return PlaylistManagerImpl(playbackRequests, setCurrentPlaybackRequestWithContentId, cancellableManager)
    }

    override fun createCSAICoordinator(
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
        requestAdsWithCurrentAdRequest: (Int) -> Unit,
        setAdsVolume: (Double) -> Unit,
        discardAdBreak: () -> Unit,
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>
    ): CSAICoordinatorImpl {
        // Reacts to ad events and mute state, and applies volume only through the caller's
        // `setAdsVolume` callback.
        val adsVolumeUseCase = CSAIAdsVolumeUseCaseImpl(
            configuration = configuration,
            adEvent = adEvent,
            isMuted = isMuted,
            setPlatformPlayerAdsVolume = setAdsVolume
        )

        // Watches player state, position, session and ad breaks. It asks for ads through
        // `requestAdsWithCurrentAdRequest`, which receives an Int.
        val adExclusionCoordinator = CSAIAdExclusionCoordinatorImpl(
            playerState = playerState,
            currentTimestamp = currentTimestamp,
            playbackSession = playbackSession,
            adBreaks = adBreaks,
            configuration = configuration,
            requestAdsWithCurrentAdRequest = requestAdsWithCurrentAdRequest
        )

        // Tracks ad duration, position and current time against player state. It can drop a break
        // through `discardAdBreak` and report to the given telemetry subject.
        val errorUseCase = CSAIErrorUseCaseImpl(
            configuration = configuration,
            playerState = playerState,
            adDuration = adDuration,
            adPosition = adPosition,
            adCurrentTime = adCurrentTime,
            discardAdBreak = discardAdBreak,
            telemetryEventPublisher = telemetryEventPublisher
        )

        // Only this coordinator receives the caller's cancellable manager. The three helpers above
        // are built without one.
        return CSAICoordinatorImpl(
            adsVolumeUseCase = adsVolumeUseCase,
            adExclusionCoordinator = adExclusionCoordinator,
            adsErrorUseCase = errorUseCase,
            configuration = configuration,
            cancellableManager = cancellableManager
        )
    }

    override fun createXboxDeveloperModeValidator(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager
    ): XboxDeveloperModeValidator {
        // Combines the caller's backend configuration and manager with the provider's platform
        // information and debug-mode flag.
        return XboxDeveloperModeValidatorImpl(
            platformInformation = platformInformation,
            backendConfiguration = backendConfiguration,
            debugModeEnabled = debugModeEnabled,
            cancellableManager = cancellableManager
        )
    }

    override fun providePlatformPlayerHelperProvider(
        platformPlayer: JasperPlatformPlayer,
        nativePlayer: Publisher<Any?>,
        cancellableManager: CancellableManager
    ): PlatformPlayerHelperProvider {

        // Gives the platform player and native-player publisher the provider's configuration,
        // platform information, user settings and watch preferences.
        return DefaultPlatformPlayerHelperProvider(
            platformPlayer = platformPlayer,
            nativePlayer = nativePlayer,
            configuration = configurationProvider,
            platformInformation = platformInformation,
            userSettingsUseCase = userSettingsUseCase,
            watchPreferencesUseCase = watchPreferencesUseCase,
            cancellableManager = cancellableManager
        )
    }

    override fun providePlaybackSession(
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
    ): JasperPlaybackSession {
        // A new session per call. `scheduleUseCase` here is the parameter, which shadows the
        // provider property of the same name. The metadata use case and token handler come from
        // the provider, and the token handler getter is read when the session is built.
        return PlaybackSessionImpl(
            metaDataUseCase = metadataUseCase,
            authTokenHandler = authTokenHandler,
            bookmarkUseCase = bookmarkUseCase,
            playbackRequest = playbackRequest,
            backendConfiguration = backendConfiguration,
            playbackLanguage = playbackLanguage,
            playerState = playerState,
            configuration = configurationProvider,
            playbackSessionContext = playbackSessionContext,
            supportedHDRFormat = supportedHDRFormat,
            scheduleUseCase = scheduleUseCase,
            liveScheduleConfiguration = liveScheduleConfiguration,
            liveDate = liveDate,
            customMetadataOverride = customMetadataOverride,
            playerId = playerId,
            playerViewSize = playerViewSize,
            isInitiallyAirplayStreaming = isInitiallyAirplayStreaming
        )
    }

    override fun provideTelemetryDispatcherFactory(
        platformPlayer: JasperPlatformPlayer,
        playerAdsProperties: PlayerAdsProperties,
        ssaiAdsProperties: SSAIPlayerProperties
    ): TelemetryDispatcherFactory {
        // Only wraps the player and its two ad property sets. No provider state is used.
        return TelemetryDispatcherFactory(
            platformPlayer = platformPlayer,
            playerAdsProperties = playerAdsProperties,
            ssaiAdsProperties = ssaiAdsProperties
        )
    }

    override fun provideAnalyticsUseCaseFactory(
        platformPlayer: JasperPlatformPlayer,
        contentMetadata: Publisher<JasperContentMetadata>
    ): AnalyticsUseCaseFactory {
        // Passes the provider itself, so the analytics factory can reach any member of this
        // provider.
        return AnalyticsUseCaseFactory(
            platformPlayer = platformPlayer,
            configuration = configurationProvider,
            dependencyProvider = this,
            contentMetadata = contentMetadata
        )
    }

    private fun loadMemoryTracker(): JasperMemoryTracker {
        // Backs the lazy `memoryTracker`, so it runs at most once per provider.
        return JasperConfiguration.memoryTracker
    }

    private fun createPastBlackoutHelper(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>
    ): PastBlackoutHelper {
        // Turns the session publisher into session info through the `sessionInfo` extension. The
        // destination code is read from the backend configuration at call time.
        return PastBlackoutHelperImpl(
            sessionInfo = currentPlaybackSession.sessionInfo(),
            mediaDuration = mediaDuration,
            blackoutUseCase = blackoutUseCase,
            destinationCode = configurationProvider.backendConfiguration.destinationCode
        )
    }

    /**
     * Backs the lazy `ssaiBeaconingUseCase` and wraps the repository built during construction.
     */
    private fun createSsaiBeaconingUseCase() = SSAIBeaconingUseCaseImpl(ssaiBeaconingRepository)

}
