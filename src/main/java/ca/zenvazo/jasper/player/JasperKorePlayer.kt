package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import ca.zenvazo.jasper.api.config.models.JasperAdZoneConfiguration
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.models.getSeekBackwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getSeekForwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.isCastingButtonVisibleDuringAds
import ca.zenvazo.jasper.api.config.models.isCastingEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isWatchNextEnabledOrDefault
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import com.dralanor.trikot.datasources.extensions.value
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperTvCaptionsStyleConfiguration
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsCoordinates
import ca.zenvazo.jasper.player.models.JasperClosedCaptionsPosition
import ca.zenvazo.jasper.player.impl.PlayerAdsPropertiesImpl
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.seek.SeekHandler
import ca.zenvazo.jasper.player.seek.impl.SeekHandlerImpl
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.player.userinteraction.impl.UserInteractionMonitorImpl
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.listeners.dlar.impl.DLARBeaconingTelemetryListenerImpl
import ca.zenvazo.jasper.telemetry.listeners.ssai.impl.OpenMeasurementTelemetryListenerImpl
import ca.zenvazo.jasper.telemetry.listeners.ssai.impl.SSAIBeaconingTelemetryListenerImpl
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Written in place of a missing class: the player core. It holds the playback requests and the
 * current playback session, hands each session's playback information to the platform player,
 * republishes the platform player's state for the view models, and forwards the controls and
 * settings they call. Built by JasperKorePlayerFactory, then initialize(initializationError).
 */
@Instrumented
@Suppress("TooManyFunctions", "LargeClass")
class JasperKorePlayer(
    val platformPlayer: JasperPlatformPlayer,
    override val configuration: JasperConfigurationProvider,
    private val applicationStatePublisher: Publisher<ApplicationState>,
    private val dependencyProvider: KorePlayerDependencyProvider,
) : KorePlayerEngine,
    SSAITimelineCoordinatorDelegate,
    TelemetryEventPublisher,
    JasperPlayerProperties by platformPlayer,
    JasperCSAIPlatformPlayer by platformPlayer {

    private val cancellableManager = CancellableManager()
    private val sessionCancellableManagerProvider = CancellableManagerProvider()

    // --- state held by the core
    private val playbackRequests = Publishers.behaviorSubject<List<JasperPlaybackRequest>>(emptyList())
    private val currentPlaybackSessionSubject = Publishers.behaviorSubject<JasperPlaybackSession>()
    private val playerStateSubject = Publishers.behaviorSubject(JasperPlayerState.CREATED)
    private val jasperPlayerErrorSubject = Publishers.behaviorSubject(JasperPlayerError.none)
    private val isFloatingSubject = Publishers.behaviorSubject(false)
    private val playerViewSizeSubject = Publishers.behaviorSubject<JasperPlayerViewSize>()
    private val advancedSettingsAvailableSubject = Publishers.behaviorSubject(false)
    private val describedVideoActiveSubject = Publishers.behaviorSubject(false)
    private val textTrackActiveSubject = Publishers.behaviorSubject(false)
    private val audioTracksOverrideSubject = Publishers.behaviorSubject(JasperOptional<Array<JasperAudioTrack>?>(null))
    private val customMetadataOverrideSubject = Publishers.behaviorSubject(JasperOptional<JasperCustomMetadata>(null))
    private val adZoneOverrideSubject = Publishers.behaviorSubject(JasperOptional<JasperAdZoneConfiguration>(null))
    private val currentIMAParametersSubject = Publishers.behaviorSubject<JasperIMAParameters?>(null)
    private val textTrackHandledExternallySubject = Publishers.behaviorSubject(false)
    private val trickPlaySubject = Publishers.behaviorSubject<JasperTrickPlay>()

    // --- TelemetryEventPublisher: the dispatchers write the player's telemetry here; analytics, ad beacons and Open Measurement read it
    override val telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent> = Publishers.behaviorSubject()
    override var telemetryListener: JasperPlayerTelemetryListener? = null
    private val telemetryCancellableManagerProvider = CancellableManagerProvider()
    private var currentPlaybackInformation: JasperPlaybackInformation? = null
    private var lastApplicationState: Any? = null
    private var playerStateBeforeBackground: JasperPlayerState? = null

    /** The view models' controller, built once the player is initialized. */
    lateinit var viewModelController: JasperPlayerViewModelController
        private set

    /** The host-side player: the platform player itself. */
    val wrapper: JasperPlatformPlayer get() = platformPlayer

    /** The configuration the player was built with, under the name the view models read. */
    val brandConfiguration: JasperConfigurationProvider get() = configuration

    val applicationState: Publisher<ApplicationState> get() = applicationStatePublisher

    val userInteractionMonitor: UserInteractionMonitor = UserInteractionMonitorImpl(platformPlayer)

    // JasperPlayerProperties and the client-side ads come from the platform player (delegated).
    private var lastTimeInMilliseconds: Long = 0
    private var lastPictureInPictureAvailable = false

    // --- SSAI: the timeline coordinator follows the server-side breaks of the current session
    private val playbackTimelineCoordinator by lazy {
        dependencyProvider.createPlaybackTimelineCoordinator(
            currentPlaybackSessionSubject,
            currentTimestamp,
            mediaDuration,
            configuration,
            this
        )
    }
    override val ssaiAdEvent: Publisher<JasperAdEvent?> get() = playbackTimelineCoordinator.adEvent.map { it }
    override val ssaiInTransitionBetweenSectionType: Publisher<Boolean>
        get() = playbackTimelineCoordinator.isInTransitionBetweenSectionType
    override val ssaiAdBreaks: Publisher<MutableList<JasperAdBreak>?>
        get() = playbackTimelineCoordinator.adBreaks.map { it.toMutableList() }
    override val ssaiAdBreakErrors: Publisher<MutableList<JasperSSAIError>?>
        get() = playbackTimelineCoordinator.adBreakErrors.map { it.toMutableList() }

    /** Seeks keep the server-side ads that must be seen: a seek over one lands on it first. */
    private val seekHandler: SeekHandler by lazy {
        SeekHandlerImpl(platformPlayer, playbackTimelineCoordinator, configuration, cancellableManager)
    }

    /** The coordinator asks to jump past (or back to) an ad break. */
    override fun coordinatorRequestSkipToTimestamp(timestamp: Duration, completionBlock: (() -> Unit)?) =
        seekHandler.handleSSAICoordinatorSeekRequest(timestamp, completionBlock)

    // --- PlayerAdsProperties: client-side ads from the platform player, server-side ones from the coordinator
    private val playerAdsProperties: PlayerAdsProperties by lazy {
        PlayerAdsPropertiesImpl(platformPlayer, playbackTimelineCoordinator, playerStateSubject, cancellableManager)
    }
    override val isInCsaiAdBreak: Publisher<Boolean> get() = playerAdsProperties.isInCsaiAdBreak
    override val adEvent: Publisher<JasperAdEvent> get() = playerAdsProperties.adEvent
    override val adBreaks: Publisher<List<JasperAdBreak>> get() = playerAdsProperties.adBreaks
    override val adBreakTotalAds: Publisher<Int> get() = playerAdsProperties.adBreakTotalAds
    override val adBreakSkippable: Publisher<Boolean> get() = playerAdsProperties.adBreakSkippable
    override val adPosition: Publisher<Int> get() = playerAdsProperties.adPosition
    override val adClickThroughUrl: Publisher<String?> get() = playerAdsProperties.adClickThroughUrl
    override val adDuration: Publisher<Long?> get() = playerAdsProperties.adDuration
    override val adCurrentTime: Publisher<Long?> get() = playerAdsProperties.adCurrentTime
    override val currentAdContent: Publisher<JasperAdContent?> get() = playerAdsProperties.currentAdContent

    /** The ad overlay's names for the same values. */
    val adBreakCurrentTime: Publisher<Long?> get() = adCurrentTime
    val adBreakDuration: Publisher<Long?> get() = adDuration
    val adBreakClickThroughUrl: Publisher<String?> get() = adClickThroughUrl
    val adBreakAdPosition: Publisher<Int> get() = adPosition

    // --- PlayerDebugProperties
    override val advancedSettingsAvailable: Publisher<Boolean> get() = advancedSettingsAvailableSubject
    override val debugOverlayVisible: Publisher<Boolean> get() = dependencyProvider.debugOverlayVisible
    override val performanceOverlayVisible: Publisher<Boolean> get() = dependencyProvider.performanceOverlayVisible
    override val playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions?> get() = just(null)
    override val currentIMAParameters: Publisher<JasperIMAParameters?> get() = currentIMAParametersSubject
    override val isThumbnailOverridden: Publisher<Boolean>
        get() = currentPlaybackSessionSubject.map { it.playbackRequest.asStreamingRequest()?.thumbnailUrl != null }

    // --- KorePlayerProperties
    override val isFloating: Publisher<Boolean> get() = isFloatingSubject
    override val isFloatingEnabled: Boolean get() = platformInformation.platform.isMobile
    override val isShareEnabled: Boolean get() = configuration.playerConfiguration?.shareEnabled == true
    private val playbackAfterBufferingCoordinator by lazy {
        dependencyProvider.createPlaybackAfterBufferingCoordinator(
            userInteractionMonitor.userInteractionPublisher.filterNotNull(),
            playerStateSubject
        )
    }
    override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
        get() = playbackAfterBufferingCoordinator.nextUserInteractionOnTogglePlayPause
    override val currentPlaybackSession: Publisher<JasperPlaybackSession> get() = currentPlaybackSessionSubject
    private val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>
        get() = currentPlaybackSessionSubject.switchMap { it.sessionInfo }
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
        get() = sessionInfo.map { state -> state.mapData { it.contentMetadata } }
    override val manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>
        get() = sessionInfo.map { state -> state.mapData { it.manifestMetadata } }
    override val isLive: Publisher<Boolean?>
        get() = contentMetadata.map { it.value()?.isLive }
    override val requiresLinearPlayback: Publisher<Boolean>
        get() = contentMetadata.filterValue().map { it.isLinear }
    override val isDescribedVideoAvailable: Publisher<Boolean>
        get() = dependencyProvider.playbackLanguageProvider.isCurrentDescribedVideoActive.map { it.value != null }
    override val isDescribedVideoActive: Publisher<Boolean> get() = describedVideoActiveSubject
    override val isTextTrackAvailable: Publisher<Boolean>
        get() = playerTracks.map { tracks -> tracks.any { it is JasperPlayerTrack.Text } }
    override val textTrackActive: Publisher<Boolean> get() = textTrackActiveSubject
    val closedCaptionsActive: Publisher<Boolean> get() = textTrackActiveSubject
    val isClosedCaptionsAvailable: Publisher<Boolean> get() = isTextTrackAvailable
    /** The content's intro and recap breaks that the brand lets the viewer skip. */
    val breaks: Publisher<List<JasperBreak>> get() = contentMetadata.map { it.value()?.breaks.orEmpty() }
    override val audioTracksOverride: Publisher<JasperOptional<Array<JasperAudioTrack>?>> get() = audioTracksOverrideSubject
    override val jasperPlayerError: BehaviorSubject<JasperPlayerError> get() = jasperPlayerErrorSubject
    override val currentTimestamp: Publisher<Duration> get() = currentTime.map { it.milliseconds }
    override val contentTimestamp: Publisher<Duration?> get() = currentTimestamp.map { it }
    override val roundedContentTimestamp: Publisher<Duration?>
        get() = contentTimestamp.map { it?.inWholeSeconds?.seconds }.distinctUntilChanged()
    val roundedNetTimestamp: Publisher<Duration?> get() = roundedContentTimestamp
    override val mediaDuration: Publisher<JasperOptional<Duration>>
        get() = duration.map { JasperOptional(it.value?.milliseconds) }
    override val contentDuration: Publisher<JasperOptional<Duration>> get() = mediaDuration
    val assetDuration: Publisher<JasperOptional<Duration>> get() = mediaDuration
    override val platformInformation: JasperPlatformInformation get() = dependencyProvider.platformInformation
    override val playerState: Publisher<JasperPlayerState> get() = playerStateSubject
    override val playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>
        get() = playerViewSizeSubject.map { displaySizeOf(it) }
    override val playerViewSize: Publisher<JasperPlayerViewSize> get() = playerViewSizeSubject
    override val currentClosedCaptions: Publisher<List<String>> get() = platformPlayer.currentClosedCaptions
    override val shouldSuspendUIProgress: Publisher<Boolean> get() = isSeeking
    override val trickPlay: Publisher<JasperTrickPlay>
        get() = trickPlaySubject
    override val shouldPlayWhenResuming: Publisher<Boolean>
        get() = playbackAfterBufferingCoordinator.shouldPlayWhenResuming.map { it ?: true }
    override val overlaysAndControlsDisabled: Publisher<Boolean> get() = dependencyProvider.overlaysAndControlsDisabled

    val isCastingEnabled: Boolean get() = configuration.chromecastConfiguration.isCastingEnabled()
    val isCastingButtonVisibleDuringAds: Boolean
        get() = configuration.chromecastConfiguration.isCastingButtonVisibleDuringAds()

    override val playlistManager: JasperPlaylistManager by lazy {
        dependencyProvider.createPlaylistManager(
            playbackRequests,
            ::setPlaybackRequestWithContentId,
            cancellableManager
        ).also { it.startMonitoring(currentPlaybackSessionSubject) }
    }

    // --- end of content: the related content, and the up next or watch next item the end screen offers
    private val relatedContentItems by lazy {
        dependencyProvider.relatedContentUseCase.fetchRelatedPlaybackContexts(currentPlaybackSessionSubject).shared()
    }
    private val isReadyForAsyncTask: Publisher<Boolean> get() = playerStateSubject.map { it != JasperPlayerState.CREATED }
    private val endContentCoordinator by lazy {
        dependencyProvider.createEndContentCoordinator(
            playbackRequests = playbackRequests,
            contentMetadata = contentMetadata,
            isWatchNextEnabled = configuration.playerConfiguration.isWatchNextEnabledOrDefault,
            platform = platformInformation.platform,
            isLive = isLive.map { it == true },
            relatedContentPlaybackContexts = relatedContentItems,
            currentPlaybackSession = currentPlaybackSessionSubject,
            isPictureInPictureActive = isPictureInPictureActive,
            isReadyToFetchEndContentItem = isReadyForAsyncTask,
            cancellableManager = cancellableManager
        )
    }

    /** Client-side ads: their volume, the breaks excluded from a start position and stalled ads, for each content. */
    private val csaiCoordinator by lazy {
        dependencyProvider.createCSAICoordinator(
            playerState = playerStateSubject,
            currentTimestamp = currentTimestamp,
            playbackSession = currentPlaybackSessionSubject,
            adEvent = csaiAdEvent,
            adBreaks = csaiAdBreaks,
            adDuration = csaiAdDuration,
            adPosition = csaiAdPosition,
            adCurrentTime = csaiAdCurrentTime,
            isMuted = isMuted,
            configuration = configuration,
            cancellableManager = cancellableManager,
            requestAdsWithCurrentAdRequest = platformPlayer::requestAdsWithCurrentAdRequest,
            setAdsVolume = platformPlayer::setAdsVolume,
            discardAdBreak = platformPlayer::discardAdBreak,
            telemetryEventPublisher = telemetryEventPublisher
        )
    }

    /** The platform player's helpers: each session is started through the playback helper. */
    private val platformPlayerHelperProvider by lazy {
        dependencyProvider.providePlatformPlayerHelperProvider(platformPlayer, platformPlayer.nativePlayer.map<Any, Any?> { it }, cancellableManager)
    }
    private val manifestWebVTTValidationState by lazy {
        dependencyProvider.metadataUseCase.getManifestWebVTTValidationState(manifestMetadata, configuration.playerConfiguration?.closedCaptions)
    }

    // --- life cycle

    /**
     * Builds the view-model controller and starts the monitors; an [initializationError] (from
     * the host) is shown at once.
     */
    fun initialize(initializationError: JasperPlayerError?) {
        viewModelController = dependencyProvider.playerViewModelControllerFactory.build(
            this,
            KorePlayerViewModelProperties(
                endContentItem = endContentCoordinator.endContentItem.map { it },
                relatedContentItems = relatedContentItems,
                currentBlackout = blackoutManager.currentBlackout,
                currentThumbnailImageUrl = currentPlaybackSessionSubject.map {
                    JasperOptional(it.playbackRequest.asStreamingRequest()?.thumbnailUrl)
                },
                isReadyForAsyncTask = playerStateSubject.map { it != JasperPlayerState.CREATED },
            ),
            userInteractionMonitor
        )
        playbackAfterBufferingCoordinator.startMonitoring(cancellableManager)
        endContentCoordinator.startMonitoring(cancellableManager)
        dependencyProvider.createNextContentCoordinator(
            playerStateSubject,
            playbackRequests,
            currentPlaybackSessionSubject,
            endContentCoordinator.endContentItem,
            ::setCurrentPlaybackRequest,
            ::setPlaybackRequestWithContentId,
            ::onPlayerPlaybackSessionEnded
        ).startMonitoring(cancellableManager)
        platformPlayer.playerState.subscribe(cancellableManager, ::onPlayerStateChanged)
        platformPlayer.currentTime.subscribe(cancellableManager) {
            lastTimeInMilliseconds = it
            onPlayerTimeInSecondsChanged((it / 1000).toInt())
        }
        platformPlayer.isPictureInPictureAvailable.subscribe(cancellableManager) { lastPictureInPictureAvailable = it }
        applicationStatePublisher.safeCombine(playerStateSubject).subscribe(cancellableManager, ::handleApplicationStateChange)
        dependencyProvider.errorHandler.monitorPlatformPlayerError(manifestMetadata, platformPlayer.playerError, ::handlePlayerError)
        userInteractionMonitor.userInteractionPublisher.filterNotNull().subscribe(cancellableManager) {
            platformPlayer.onUserInteraction(it)
        }
        startTelemetry()
        initializationError?.let { handlePlayerError(it) }
    }

    /**
     * Starts the player's telemetry: the analytics providers the brand enables, the SSAI and DLAR
     * ad beacons and Open Measurement listen to the events that the dispatchers make of the
     * player's state.
     */
    private fun startTelemetry() {
        val isLiveContent = isLive.map { it == true }
        dependencyProvider.provideAnalyticsUseCaseFactory(platformPlayer, contentMetadata.filterValue())
            .createAnalyticsUseCase(
                telemetryEventPublisher = this,
                analyticsProgressiveCurrentTimestamp = currentTimestamp,
                playerAdsProperties = playerAdsProperties,
                mediaDuration = mediaDuration,
                // No configuration names a shortest live buffer: any window counts.
                liveBufferEnabled = dependencyProvider.createLiveBufferMonitor(currentPlaybackSessionSubject, mediaDuration)
                    .isEnabled(isLiveContent, duration, Duration.ZERO),
                applicationStatePublisher = applicationStatePublisher,
                jasperPlayerError = jasperPlayerErrorSubject,
                manifestWebVTTValidationState = manifestWebVTTValidationState,
                playerViewSize = playerViewSizeSubject,
                getPlayerStateBeforeBackground = { playerStateBeforeBackground },
                cancellableManager = cancellableManager
            )
            .monitorAnalytics(dependencyProvider.dataPrivacy, cancellableManager)
        SSAIBeaconingTelemetryListenerImpl(
            this,
            dependencyProvider.ssaiBeaconingUseCase,
            ssaiAdEvent.filterNotNull(),
            isMuted,
            isFullscreen,
            currentAdContent.filterNotNull(),
            cancellableManager
        ).startMonitoring()
        dependencyProvider.dlarBeaconingUseCase.startDLARBeaconing(
            configuration.advertisingConfigurationPublisher.map { it.videoAd?.dlar ?: JasperBrandAdvertisingVideoAdDLARConfiguration() },
            DLARBeaconingTelemetryListenerImpl(
                this,
                dependencyProvider.dlarBeaconingUseCase,
                currentTimestamp,
                isMuted,
                { currentPlaybackInformation },
                cancellableManager
            ),
            isLiveContent,
            cancellableManager
        )
        OpenMeasurementTelemetryListenerImpl(
            this,
            this,
            isFloating,
            dependencyProvider.platformServiceProvider.openMeasurementService,
            configuration,
            ssaiAdEvent.filterNotNull(),
            playbackTimelineCoordinator.adTrackingInformation.map { it.verifications }
        ).startMonitoring(cancellableManager)
        val userInteractions = Publishers.behaviorSubject<JasperUserInteraction>()
        userInteractionMonitor.userInteractionPublisher.filterNotNull().subscribe(cancellableManager) { userInteractions.value = it }
        dependencyProvider.provideTelemetryDispatcherFactory(platformPlayer, playerAdsProperties, this).setUpTelemetryDispatchers(
            telemetryEventPublisher = telemetryEventPublisher,
            telemetryCancellableManagerProvider = telemetryCancellableManagerProvider,
            userInteractionPublisher = userInteractions,
            contentMetadataDataState = contentMetadata,
            currentPlaybackSession = currentPlaybackSession,
            playerState = playerState,
            isLive = isLiveContent,
            currentTimestamp = currentTimestamp,
            mediaDuration = mediaDuration,
            getCurrentPlaybackSessionContext = {
                currentPlaybackSessionSubject.value?.playbackSessionContext ?: JasperPlaybackSessionContext.default
            },
            selectedVideoTrack = selectedVideoTrack
        )
    }

    private val blackoutManager by lazy {
        dependencyProvider.createBlackoutManager(
            cancellableManager,
            applicationStatePublisher,
            playerStateSubject,
            ::activateBlackout,
            ::dismissBlackout
        )
    }

    // --- JasperPlayerControls

    override fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest) = setPlaybackRequests(listOf(playbackRequest))

    override fun setPlaybackRequests(playbackRequests: List<JasperPlaybackRequest>, initialContentId: String?) =
        setPlaybackRequests(playbackRequests, JasperPlaybackSessionContext.default, initialContentId)

    /** The player view's form: the host says where the request comes from (EXTERNAL). */
    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest, playbackSessionContext: JasperPlaybackSessionContext) =
        setPlaybackRequests(listOf(playbackRequest), playbackSessionContext, null)

    fun setPlaybackRequests(
        playbackRequests: List<JasperPlaybackRequest>,
        playbackSessionContext: JasperPlaybackSessionContext,
        initialContentId: String?,
    ) {
        this.playbackRequests.value = playbackRequests
        val first = playbackRequests.firstOrNull { it.contentId == initialContentId } ?: playbackRequests.firstOrNull() ?: return
        setCurrentPlaybackRequest(first, playbackSessionContext)
    }

    /** Plays [contentId] from the requests given, or a new streaming request for it. */
    override fun setPlaybackRequestWithContentId(contentId: String, playbackSessionContext: JasperPlaybackSessionContext) {
        val request = playbackRequests.value?.firstOrNull { it.contentId == contentId }
            ?: JasperPlaybackRequest.Streaming(contentId = contentId, playbackLanguage = currentRequest?.playbackLanguage ?: "en")
        setCurrentPlaybackRequest(request, playbackSessionContext)
    }

    fun updateCurrentPlaybackRequestWithContentId(contentId: String, playbackSessionContext: JasperPlaybackSessionContext) =
        setPlaybackRequestWithContentId(contentId, playbackSessionContext)

    override fun updateCurrentPlaybackRequestWithLastContentId(playbackSessionContext: JasperPlaybackSessionContext) {
        currentRequest?.let { setCurrentPlaybackRequest(it, playbackSessionContext) }
    }

    fun reloadCurrentPlaybackRequest(playbackSessionContext: JasperPlaybackSessionContext) =
        updateCurrentPlaybackRequestWithLastContentId(playbackSessionContext)

    /** Plays the current content again in [track]'s language (a language the manifest lacks), from where it is. */
    fun updateContentWithExtraAudioTrack(track: JasperPlayerTrack.ExtraAudio) =
        reloadFromCurrentPosition(track.language, JasperPlaybackSessionContextComingFrom.SWITCHING_LANGUAGE)

    /** Plays the current content again with [track]'s audio, surround or stereo, from where it is. */
    fun updateContentOnAudioCodecChanged(track: JasperPlayerTrack.Audio) = reloadFromCurrentPosition(
        track.language,
        if (track.isSurroundSound) JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_SURROUND
        else JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_STEREO
    )

    private fun reloadFromCurrentPosition(playbackLanguage: String, comingFrom: JasperPlaybackSessionContextComingFrom) {
        val request = currentRequest?.asStreamingRequest() ?: return
        setCurrentPlaybackRequest(
            request.copy(playbackLanguage = playbackLanguage, startPositionInSeconds = lastTimeInMilliseconds / 1000),
            JasperPlaybackSessionContext(comingFrom)
        )
    }

    fun reloadAfterError(playbackSessionContext: JasperPlaybackSessionContext) {
        jasperPlayerErrorSubject.value = JasperPlayerError.none
        updateCurrentPlaybackRequestWithLastContentId(playbackSessionContext)
    }

    private val currentRequest: JasperPlaybackRequest? get() = currentPlaybackSessionSubject.value?.playbackRequest

    /**
     * Opens a session for [playbackRequest]: the platform player unloads what it plays, the
     * session resolves the content and its manifest, then the platform player loads it.
     */
    fun setCurrentPlaybackRequest(playbackRequest: JasperPlaybackRequest, playbackSessionContext: JasperPlaybackSessionContext) {
        val sessionCancellableManager = sessionCancellableManagerProvider.cancelPreviousAndCreate()
        setPlayerState(JasperPlayerState.LOADING_PLAYBACK_REQUEST)
        platformPlayer.unloadCurrentContentIfNeeded(true).onSuccess {
            val session = dependencyProvider.providePlaybackSession(
                playbackRequest = playbackRequest,
                backendConfiguration = configuration.backendConfiguration,
                playbackLanguage = playbackRequest.playbackLanguage,
                playerState = playerStateSubject,
                playbackSessionContext = playbackSessionContext,
                supportedHDRFormat = platformPlayer.supportedHDRFormat,
                scheduleUseCase = dependencyProvider.scheduleUseCase,
                bookmarkUseCase = dependencyProvider.createBookmarkUseCase(platformPlayer::onBookmark),
                liveScheduleConfiguration = configuration.playerConfiguration?.liveSchedule ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
                liveDate = platformPlayer.liveDate,
                customMetadataOverride = customMetadataOverrideSubject,
                playerId = platformPlayer.playerId,
                playerViewSize = playerViewSizeSubject,
                isInitiallyAirplayStreaming = false,
            )
            currentPlaybackSessionSubject.value = session
            playbackTimelineCoordinator.startMonitoringSSAITimelineIfEnabled(sessionCancellableManager)
            // The content loads once a session; later metadata reaches the platform through the playback helper.
            var loaded = false
            session.sessionInfo.subscribe(sessionCancellableManager) { state ->
                dependencyProvider.trickPlayUseCase.updateTrickPlay(state, true, sessionCancellableManager) { trickPlaySubject.value = it }
                when (state) {
                    is DataState.Data -> if (!loaded) {
                        loaded = true
                        loadOnPlatform(state.value)
                    }
                    is DataState.Error -> handlePlayerError(dependencyProvider.errorHandler.getMediaError(state.error))
                    else -> Unit
                }
            }
        }
    }

    private fun loadOnPlatform(info: JasperPlaybackSessionInfo) {
        val offline = info.playbackRequest as? JasperPlaybackRequest.Offline
        val session = currentPlaybackSessionSubject.value
        dependencyProvider.manifestContentMetadataUseCase.getManifestContentMetadata(info.manifestMetadata.manifestUrl).onSuccess { manifest ->
            if (currentPlaybackSessionSubject.value !== session) return@onSuccess
            val playbackInformation = dependencyProvider.playbackInformationUseCase.getPlaybackInformation(
                sessionInformation = info,
                currentContentMetadata = info.contentMetadata,
                destination = info.manifestMetadata.destination,
                defaultStreamingControlConfiguration = platformPlayer.defaultStreamingControlConfiguration,
                playerId = platformPlayer.playerId,
                playerViewSize = playerViewSizeSubject.value,
                manifestContentMetadata = manifest,
            )
            currentPlaybackInformation = playbackInformation
            if (offline != null) {
                platformPlayerHelperProvider.playbackHelper.setOfflinePlaybackInformation(
                    playbackInformation, offline, info.contentMetadata, isLive.map { it == true }, playerStateSubject,
                    manifestWebVTTValidationState, ::playbackSuccessfullyConfiguredOnPlatform
                )
            } else {
                csaiCoordinator.start(info.contentMetadata)
                dependencyProvider.dataPrivacy.safeCombine(dependencyProvider.uiLanguage).first().subscribe(cancellableManager) { (dataPrivacy, uiLanguage) ->
                    if (currentPlaybackSessionSubject.value !== session) return@subscribe
                    val imaParameters = dependencyProvider.gamAdsUseCase.imaParameters(
                        playbackInformation = playbackInformation,
                        playbackSessionInformation = info,
                        contentMetadata = info.contentMetadata,
                        configuration = configuration,
                        dataPrivacy = dataPrivacy,
                        uiLanguage = uiLanguage,
                        isMuted = platformPlayer.isMuted,
                        activeSessionDurationInSeconds = null,
                    )
                    currentIMAParametersSubject.value = imaParameters
                    // Nothing here keeps the player from playing: the platform player's own flag decides.
                    platformPlayerHelperProvider.playbackHelper.startPlayback(
                        playbackSession = currentPlaybackSessionSubject,
                        playbackInformation = playbackInformation,
                        isLive = isLive.map { it == true },
                        isCasting = isCasting,
                        preventPlayback = just(false),
                        playerState = playerStateSubject,
                        imaParameters = imaParameters,
                        contentMetadata = info.contentMetadata,
                        manifestWebVTTValidationState = manifestWebVTTValidationState,
                        playerWasPreparedCompletion = ::playbackSuccessfullyConfiguredOnPlatform
                    )
                }
            }
        }
    }

    /** The platform player has the content: it plays when playback is allowed. */
    fun playbackSuccessfullyConfiguredOnPlatform() {
        setPlayerState(JasperPlayerState.READY_TO_PLAY)
        platformPlayer.prepare { platformPlayer.play() }
    }

    /** The next content coordinator found nothing to play after the ended content. */
    fun onPlayerPlaybackSessionEnded() = platformPlayer.onPlaybackSessionEnded()

    override fun skipBackward() = seekBy(-configuration.playerConfiguration.getSeekBackwardDurationInMillisecondsOrDefault().toLong())
    override fun skipForward() = seekBy(configuration.playerConfiguration.getSeekForwardDurationInMillisecondsOrDefault().toLong())

    private fun seekBy(deltaInMilliseconds: Long) {
        seekHandler.seekTo((lastTimeInMilliseconds + deltaInMilliseconds).coerceAtLeast(0))
    }

    override fun seekToLive() = seekHandler.seekToLive(isLive.map { it == true })
    override fun seekTo(timestampInMilliseconds: Int) = seekHandler.seekTo(timestampInMilliseconds.toLong())
    override fun seekTo(timestampInMilliseconds: Long, completion: (() -> Unit)?) = seekHandler.seekTo(timestampInMilliseconds, completion)
    override fun play() = platformPlayer.play()
    override fun pause() = platformPlayer.pause()
    override fun togglePlayPause() {
        if (playerStateSubject.value == JasperPlayerState.PLAYING || playerStateSubject.value == JasperPlayerState.PLAYING_AD) pause() else play()
    }

    override fun setVolume(volume: Int) {
        dependencyProvider.userSettingsUseCase.volume = volume
        platformPlayer.setVolume(volume)
    }

    override fun setMute(isMuted: Boolean) {
        dependencyProvider.userSettingsUseCase.muted = isMuted
        platformPlayer.setMute(isMuted)
    }

    override fun setClosedCaptionsActive(active: Boolean) = setTextTrackActive(active)

    override fun destroy(onComplete: (() -> Unit)?) {
        cleanUp()
        setPlayerState(JasperPlayerState.DESTROYED)
        platformPlayer.destroy(onComplete)
    }

    override fun cleanUp() {
        sessionCancellableManagerProvider.cancel()
        telemetryCancellableManagerProvider.cancel()
        wifiOnlyCancellableManagerProvider.cancel()
        cancellableManager.cancel()
    }

    override fun navigateBack() = platformPlayer.handleNavigateBack()

    /** Skips the break being played: a server-side one through the coordinator, a client-side one on the platform. */
    override fun skipAdBreak() {
        playbackTimelineCoordinator.skipAdBreaks()
        platformPlayer.discardAdBreak()
    }

    fun skipBreak(jasperBreak: JasperBreak) = seekTo(jasperBreak.end.toInt())

    // --- KorePlayerSettings

    override fun setPlaybackSpeed(value: Float, overrideCurrent: Boolean) {
        dependencyProvider.userSettingsUseCase.playbackSpeed = value
        platformPlayer.setPlaybackSpeed(value, overrideCurrent)
    }

    override fun setQualityLevel(qualityLevel: JasperQualityLevel) = platformPlayer.setQualityLevel(qualityLevel)
    override fun setQualityLevelFromVideoQuality(videoQuality: JasperVideoQuality?) = platformPlayer.setInitialQualityLevel(videoQuality)

    override fun setDescribedVideoActive(isDescribedVideo: Boolean) {
        dependencyProvider.userSettingsUseCase.describedVideoActive = isDescribedVideo
        describedVideoActiveSubject.value = isDescribedVideo
    }

    override fun setUpNextDisabled(disabled: Boolean) {
        dependencyProvider.upNextManager.setUpNextDisabled(disabled)
        platformPlayer.setUpNextDisabled(disabled)
    }

    override fun setOverlaysAndControlsDisabled(disabled: Boolean) {
        dependencyProvider.overlaysAndControlsDisabled.value = disabled
    }

    override fun setTextTrack(textTrack: JasperPlayerTrack.Text) {
        dependencyProvider.userSettingsUseCase.textLanguage = textTrack.language
        platformPlayer.setTextTrack(textTrack)
    }

    override fun setTextTrackHandledExternally(handledExternally: Boolean) {
        textTrackHandledExternallySubject.value = handledExternally
        platformPlayer.setClosedCaptionsHandledExternally(handledExternally)
    }

    override fun setAvailableAudioTracks(audioTracks: Array<JasperAudioTrack>?) {
        audioTracksOverrideSubject.value = JasperOptional(audioTracks)
    }

    override fun setAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        dependencyProvider.userSettingsUseCase.audioLanguage = audioTrack.language
        platformPlayer.setAudioTrack(audioTrack)
    }

    override fun setTextTrackActive(active: Boolean) {
        dependencyProvider.userSettingsUseCase.closedCaptionsActive = active
        textTrackActiveSubject.value = active
    }

    /**
     * Puts the captions back where they start (the styling modal's reset). [position] is the
     * web player's named default; other platforms give null.
     */
    fun setTextTrackDefaultPosition(position: String?) {
        dependencyProvider.userSettingsUseCase.closedCaptionsCoordinates = JasperClosedCaptionsCoordinates.default
        platformPlayer.setClosedCaptionsPosition(JasperClosedCaptionsPosition())
    }

    fun setClosedCaptionsStyle(style: JasperClosedCaptionsStyle) {
        dependencyProvider.userSettingsUseCase.closedCaptionsStyle = style
        platformPlayer.setClosedCaptionsStyle(style, null)
    }

    fun setTvClosedCaptionsStyle(style: JasperTvCaptionsStyleConfiguration) {
        dependencyProvider.userSettingsUseCase.tvClosedCaptionsStyle = style
        platformPlayer.setTvClosedCaptionsStyle(style)
    }

    @Deprecated("Use JasperPlaybackOverrides in JasperPlaybackRequest instead")
    override fun setAdZoneOverride(adZoneOverride: JasperAdZoneConfiguration?) {
        adZoneOverrideSubject.value = JasperOptional(adZoneOverride)
    }

    override fun setCustomMetadataOverride(customMetadataOverride: JasperCustomMetadata?) {
        customMetadataOverrideSubject.value = JasperOptional(customMetadataOverride)
    }

    override fun setAdvancedSettingsAvailable() {
        advancedSettingsAvailableSubject.value = true
    }

    override fun setDebugOverlayVisible(isVisible: Boolean) {
        dependencyProvider.debugOverlayVisible.value = isVisible
    }

    override fun setPerformanceOverlayVisible(isVisible: Boolean) {
        dependencyProvider.performanceOverlayVisible.value = isVisible
    }

    override fun setIsFullscreen(isFullscreen: Boolean) = platformPlayer.setIsFullscreen(isFullscreen)
    override fun toggleFullscreen() = platformPlayer.handleFullscreen()
    override fun setPlayerViewSize(viewSize: JasperPlayerViewSize) {
        playerViewSizeSubject.value = viewSize
    }

    override fun setIsFloating(floating: Boolean) {
        isFloatingSubject.value = floating
        platformPlayer.handleFloatTransition(floating)
    }

    override fun openMultiplex() = platformPlayer.handleMultiplex()
    override fun startPictureInPictureIfAvailable() {
        if (lastPictureInPictureAvailable) platformPlayer.startPictureInPicture()
    }

    override fun stopPictureInPicture() = platformPlayer.stopPictureInPicture()
    override fun startAirPlay() = platformPlayer.startAirPlay()
    override fun stopMonitoringConnectivityForWifiOnly() {
        wifiOnlyCancellableManagerProvider.cancel()
    }

    // --- KorePlayerAuthentication
    override fun handleNavigationToSignIn() = platformPlayer.handleNavigationToSignIn()
    override fun handleNavigationToSignInForUpNext(context: JasperUpNextContext) = platformPlayer.handleNavigationToSignInForUpNext(context)
    override fun handleNavigationToSubscription(contentId: String) = platformPlayer.handleNavigationToSubscription(contentId)

    // --- view models' calls

    fun onUserInteraction(userInteraction: JasperUserInteraction) = userInteractionMonitor.onUserInteraction(userInteraction)

    /** A command from a remote (media session, keyboard): restart plays the content again from its start. */
    fun execute(command: JasperPlayerCommand) = when (command) {
        JasperPlayerCommand.PLAY -> play()
        JasperPlayerCommand.PAUSE -> pause()
        JasperPlayerCommand.RESTART -> updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RESTART)
        )
        JasperPlayerCommand.SKIP_BACKWARD -> skipBackward()
        JasperPlayerCommand.SKIP_FORWARD -> skipForward()
    }

    fun onControlsOverlayVisibilityChanged(isVisible: Boolean) = platformPlayer.onControlsOverlayVisibilityChanged(isVisible)

    fun setOverlayVisible(isVisible: Boolean) = onControlsOverlayVisibilityChanged(isVisible)

    override fun setPlayerState(state: JasperPlayerState) {
        playerStateSubject.value = state
    }

    override fun onAdClickThrough(fromButton: Boolean, url: String, insertionType: JasperAdInsertionType) =
        platformPlayer.onAdClickThrough(fromButton, url, insertionType)

    // --- callbacks (bound by the *Function classes of this package)

    fun onPlayerStateChanged(state: JasperPlayerState) {
        setPlayerState(state)
        platformPlayer.onPlayerStateChanged(state)
    }

    fun onPlayerTimeInSecondsChanged(timeInSeconds: Int) = platformPlayer.onPlaybackPositionChanged(timeInSeconds)

    fun handlePlayerError(error: JasperPlayerError) {
        JasperLogger.instance.e(TAG, "Player error ${error.type}: ${error.message}")
        if (platformPlayer.handleError(error)) return
        jasperPlayerErrorSubject.value = error
        if (error.isFatalForCurrentPlaybackRequest) setPlayerState(JasperPlayerState.ERROR)
    }

    fun handleApplicationStateChange(state: Pair<*, *>) {
        if (state.first == ApplicationState.BACKGROUND && lastApplicationState != ApplicationState.BACKGROUND) {
            playerStateBeforeBackground = state.second as? JasperPlayerState
        }
        lastApplicationState = state.first
        if (state.first == ApplicationState.BACKGROUND && state.second == JasperPlayerState.PLAYING) {
            platformPlayer.pause()
        }
    }

    fun activateBlackout() = setPlayerState(JasperPlayerState.BLACKOUT)

    fun dismissBlackout() = updateCurrentPlaybackRequestWithLastContentId(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.BLACKOUT))

    fun onDrmDegraded() = handlePlayerError(JasperPlayerError(type = ca.zenvazo.jasper.player.models.JasperPlayerErrorType.DRM_DEGRADED))

    fun recoverFromDrmDegradedError() = reloadAfterError(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR))

    private val wifiOnlyCancellableManagerProvider = CancellableManagerProvider()

    /** With "Wi-Fi only" set, playback pauses off Wi-Fi and resumes when it comes back. */
    fun monitorConnectivityForWifiOnly() {
        val manager = wifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        dependencyProvider.connectivityUseCase.connectivity.map { it == JasperConnectivityType.WIFI }.distinctUntilChanged().subscribe(manager) { onWifi ->
            if (dependencyProvider.userSettingsUseCase.wifiOnly == true) {
                if (onWifi) onConnectionRestoredForWifiOnly() else onSwitchToCellularDataForWifiOnly(playerStateSubject.value ?: JasperPlayerState.NOT_SET)
            }
        }
    }

    fun monitorConnectivityForWifiOnlyAtStart() {
        val manager = wifiOnlyCancellableManagerProvider.cancelPreviousAndCreate()
        dependencyProvider.connectivityUseCase.connectivity.map { it == JasperConnectivityType.WIFI }.first().subscribe(manager) { onWifi ->
            if (dependencyProvider.userSettingsUseCase.wifiOnly == true && onWifi) onConnectionRestoredForWifiOnlyAtStart()
        }
    }

    fun onConnectionRestoredForWifiOnly() = platformPlayer.play()

    fun onConnectionRestoredForWifiOnlyAtStart() = updateCurrentPlaybackRequestWithLastContentId(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.WIFI_ONLY_ERROR_RESTORED))

    fun onSwitchToCellularDataForWifiOnly(state: JasperPlayerState) {
        if (state == JasperPlayerState.PLAYING) platformPlayer.pause()
    }

    fun recoverFromWifiOnlyError() {
        reloadAfterError(JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.WIFI_ONLY_ERROR_RESTORED))
    }

    fun onAudioTrackChangedFromInteraction(audioTrack: JasperPlayerTrack.Audio) = setAudioTrack(audioTrack)

    fun onTextTrackChangedFromInteraction(language: String) {
        dependencyProvider.userSettingsUseCase.textLanguage = language
    }

    private companion object {
        const val TAG = "JasperKorePlayer"

        /** The size class of a player view, by its width in dp. */
        fun displaySizeOf(size: JasperPlayerViewSize): JasperPlayerViewDisplaySize = when {
            size.width < 300 -> JasperPlayerViewDisplaySize.MINI
            size.width < 600 -> JasperPlayerViewDisplaySize.SMALL
            size.width < 900 -> JasperPlayerViewDisplaySize.MEDIUM
            size.width < 1200 -> JasperPlayerViewDisplaySize.LARGE
            else -> JasperPlayerViewDisplaySize.XLARGE
        }
    }
}

private fun <T, R> DataState<T, Throwable>.mapData(block: (T) -> R): DataState<R, Throwable> = when (this) {
    is DataState.Data -> DataState.Data(block(value))
    is DataState.Error -> DataState.Error(error, value?.let(block))
    is DataState.Pending -> DataState.Pending(value?.let(block))
}
