/*
 * Drives a time-slice video player screen. It fetches stream metadata once the player is
 * initialized and allowed to play, then feeds that metadata to the player data, the broadcast
 * feed, camera grouping, heartbeats and analytics. Reactive subjects hold the shared UI state:
 * controls hidden, tutorial visible, stream type, zoom, center offset and the two video trackers.
 * Child view models are built from those publishers and call back into this class through its
 * listener interfaces. onReady wires one-time subscriptions, and onVisible attaches the analytics
 * and heartbeat subscriptions to the cancellable manager for the visible period.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.extensions.toggle
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.analytics.PlayMethod
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.model.domain.analytics.PlayerType
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.zaldenex.FDPlayerError
import com.evtara.media.sdk.model.zaldenex.FDVideoMetadata
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.TimeSliceOnboardingUseCase
import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.receiver.ChangeType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.components.view
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerTimerControls
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerData
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationData
import com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModelImpl
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.impl.TimeSliceOnboardingListener
import com.evtara.media.um.usecase.FeatureUseCase
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterIs
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Implements several listener interfaces so the shared player, onboarding, controls and tutorial
 * view models can call back here. Constructor-built child view models receive publishers declared
 * above them, so the order of property declarations matters.
 */
internal class TimeSliceVideoPlayerViewModelImpl(
    private val navigationData: TimeSlicePlayerNavigationData,
    i18N: I18N,
    private val json: Json,
    private val timerFactory: TimerFactory,
    immersivePlayerPropertiesUseCase: ImmersivePlayerPropertiesUseCase,
    private val playbackAuthenticationUseCase: TimeSlicePlaybackAuthenticationUseCase,
    private val playerErrorUseCase: PlayerErrorUseCase,
    playerAuthorizationUseCase: PlayerAuthorizationUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    private val environmentUseCase: EnvironmentUseCase,
    featureUseCase: FeatureUseCase,
    private val connectivityStatePublisher: Publisher<ConnectivityState>,
    private val cancellableManager: CancellableManager,
    listener: TimeSliceVideoPlayerViewModelListener?,
    viewModelFactory: ViewModelFactory,
    timeSliceOnboardingUseCase: TimeSliceOnboardingUseCase,
    private val immersivePlayerUseCase: ImmersivePlayerUseCase,
    private val userLocationDataSource: UserLocationDataSource,
    isVisible: MutablePublisher<Boolean>
) : MutableViewModel(), TimeSliceVideoPlayerViewModel, VideoPlayerTimerControls,
    TimeSliceVideoPlayerListener, SharedPlayerListener, TimeSliceOnboardingListener {

    /**
     * Held weakly, so every forwarded call becomes a no-op through the safe call once the listener
     * is gone.
     */
    private var listener: TimeSliceVideoPlayerViewModelListener? by weakAtomicReference()

    init {
        // The constructor parameter has the same name as the property, so this line copies the
        // parameter into the weak reference.
        this.listener = listener
    }

    /**
     * Single view means there is no multiview content, which also hides the broadcast feed and
     * skips the multiview heartbeat and analytics.
     */
    private val isSingleView = navigationData.multiViewContentId == null
    private val isVod = !navigationData.isLive
    /**
     * Written on each connectivity emission after onReady and read when mapping player errors for
     * analytics.
     */
    private val connectivityState: AtomicReference<ConnectivityState> = AtomicReference(
        ConnectivityState.NONE
    )
    /**
     * Starts as null until setStreamType is called by the player.
     */
    private val streamType = Publishers.behaviorSubject<Int?>(null)
    /**
     * Starts as true and is flipped only by triggerExtraView; it matters only when the test
     * environment flag is set.
     */
    override val extraViewButtonState: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)
    /**
     * With the test flag the toggle decides; otherwise extra view is on only when the stream type
     * equals 255, so a null type gives false. Repeated equal values are dropped, which limits how
     * often onStreamOpen runs.
     */
    override val isExtraView: Publisher<Boolean> =
        streamType.safeCombine(extraViewButtonState)
            .map { (type, extraViewButtonState) ->
                if (environmentUseCase.currentEnvironment.testExtraView) {
                    extraViewButtonState
                } else {
                    // Compares the raw stream type reported by the player with 255.
                    type == 255
                }
            }
            .distinctUntilChanged()

    override val videoPlayer: VideoPlayer = VideoPlayerImpl(isExtraView)
    /**
     * Reduced to a Boolean of whether the stream is open, and used for loading visibility and
     * onboarding.
     */
    private val playbackState =
        videoPlayer.playbackState
            .map { it.isStreamOpen() }

    /**
     * Set by the time-slice player; analytics subscriptions below wait on it before sending any
     * tracker event.
     */
    override val timeSliceVideoTracker: MutablePublisher<VideoTracker.Value> =
        Publishers.behaviorSubject<VideoTracker.Value>()

    /**
     * Starts as NotSet, so consumers that need a tracker id filter for VideoTracker.Value first.
     */
    override val broadcastVideoTracker: MutablePublisher<VideoTracker> =
        Publishers.behaviorSubject<VideoTracker>(VideoTracker.NotSet)

    /**
     * Combines both trackers into a single value through ValueListMapper for the shared view model
     * and controls.
     */
    private val combinedVideoTracker =
        timeSliceVideoTracker.safeCombine(broadcastVideoTracker)
            .map(ValueListMapper())

    override val phoneNetworkPermissionState: MutablePublisher<PermissionState> =
        SharedPlayerViewModelImpl.getInitialPhoneNetworkPermissionState(featureUseCase = featureUseCase)
    /**
     * Falls back to GRANTED when no listener is attached.
     */
    override fun getPhoneNetworkStatePermission(): PermissionState =
        listener?.getPhoneNetworkStatePermission() ?: PermissionState.GRANTED

    /**
     * Registered in the view model's manager so any manager it creates is cancelled with the view
     * model.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
        .also { this.cancellableManager.add(it) }
    private val controlsHidden = Publishers.behaviorSubject(false)
    /**
     * Holds the manager that owns the current auto-hide timer; cancelTimer swaps it for a fresh
     * one, which cancels the old timer.
     */
    private val timerHandle = AtomicReference<CancellableManager>(
        cancellableManagerProvider.cancelPreviousAndCreate()
    )

    // Loads the video metadata once the player is initialized and playback is allowed
    private val timeSliceRefreshable = RefreshablePublisher({ _, _ ->
        playerInitialized
            .safeCombine(
                hasAccessState,
                canPlayOverCurrentNetwork,
                userLocationRequestResult
            )
            .filter { (isPlayerInitialized, hasAccess, canPlay, _) -> isPlayerInitialized && hasAccess && canPlay }
            .switchMap { (_, _, _, userLocationRequestResult) ->
                playbackAuthenticationUseCase.fetchVideosMetadata(
                    navigationData.timeSliceContentId,
                    navigationData.multiViewContentId,
                    navigationData.isLive,
                    listener?.isInitializationRequired() ?: false,
                    navigationData.venueId,
                    userLocationRequestResult ?: UserLocationRequestResult.NotAvailable,
                )
            }
    })

    /**
     * Group info from the latest successful metadata, made shared for the camera grouping view
     * model.
     */
    private val sharedStreamData = timeSliceRefreshable
        .filterValue()
        .map { videosMetadata -> videosMetadata.fdVideoMetadata.groupInfo }
        .shared()

    /**
     * Failures of the metadata fetch, unwrapped to their error for the merged error stream.
     */
    private val streamErrors = timeSliceRefreshable
        .filterIsError()
        .map { error -> error.error }

    /**
     * Shared so hasAccessState and accessErrors both read one access check.
     */
    private val sharedAccess = playerAuthorizationUseCase
        .hasAccess(
            phoneNetworkPermissionState = phoneNetworkPermissionState,
            skipNetworkValidations = navigationData.skipNetworkValidations
        )
        .shared()

    /**
     * Set by the player on failure; null values are filtered out of mergedErrors but still reach
     * the error analytics, which return early on null.
     */
    override val playerError: BehaviorSubject<FDPlayerError?> = Publishers.behaviorSubject<FDPlayerError?>()
    private val accessErrors = sharedAccess
        .filterIsError()
        .map { error -> error.error }

    /**
     * Fetch errors, player errors and access errors merged into one stream for the shared view
     * model.
     */
    private val mergedErrors = streamErrors.merge(
        listOf(
            playerError.filterNotNull(),
            accessErrors,
        )
    )

    /**
     * True only while the access state is Data, so loading and error states both block the
     * metadata fetch.
     */
    private val hasAccessState = sharedAccess
        .map { it is DataState.Data }

    private val canPlayOverCurrentNetwork = playerAuthorizationUseCase.canPlayOverCurrentNetworkState()

    /**
     * Title of each successful metadata result, passed to the controls as stream access values.
     */
    private val streamAccessValues = timeSliceRefreshable
        .filterValue()
        .map { it.fdVideoMetadata.title }

    /**
     * Content package id used by startHeartBeat.
     */
    private val heartBeatMetadata = timeSliceRefreshable
        .filterValue()
        .map { it.fdVideoMetadata.contentPackageId }

    override val nagraTenantId = environmentUseCase.currentEnvironment.nagraTenantId
    override val nagraOpVaultFilename = environmentUseCase.currentEnvironment.nagraOpVaultFilename

    /**
     * Built once from navigation data; its isLive also feeds the controls and the player logo.
     */
    override val timeSlicePlayerMetadata = PlayerMetadata(
        isLive = navigationData.isLive,
        liveSeekBufferTimeMs = navigationData.liveSeekBufferTimeMs
    )

    /**
     * Stays false until playerInitializationComplete, which keeps the metadata fetch from
     * starting.
     */
    private val playerInitialized = Publishers.behaviorSubject(false)

    /**
     * Filled by subscribeToAnalyticsConfig and read by subscribeToTrackMediaRequest for the
     * time-slice tracker.
     */
    private val fdPlayerAnalyticsConfigSubject: MutablePublisher<PlayerAnalyticsConfig.Value?> =
        Publishers.behaviorSubject<PlayerAnalyticsConfig.Value?>()
    override val fdPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?> = fdPlayerAnalyticsConfigSubject

    /**
     * Same as above for the broadcast player, filled only when there is multiview content.
     */
    private val nexPlayerAnalyticsConfigSubject: MutablePublisher<PlayerAnalyticsConfig.Value?> =
        Publishers.behaviorSubject<PlayerAnalyticsConfig.Value?>()
    override val nexPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?> = nexPlayerAnalyticsConfigSubject

    /**
     * Emits only when metadata has at least one multiview camera and uses the first one. The
     * license server comes from the current environment, and equal consecutive values are dropped
     * so the feed is not reloaded needlessly.
     */
    private val immersivePlayerData: Publisher<ImmersivePlayerData> = timeSliceRefreshable
        .filterValue()
        .filterNotNull { it.multiViewVideoMetadata.camerasMetadata.firstOrNull() }
        .map { immersiveMetaData ->
            ImmersivePlayerData(
                path = immersiveMetaData.manifestUrl,
                widevineLicenseServer = environmentUseCase.currentEnvironment.widevineLicenseServerBaseUrl,
                // The broadcast feed is the multiview's first camera, its main stream.
                isMainStream = true,
                properties = immersivePlayerPropertiesUseCase.buildSmallPlayerProperties()
            )
        }
        .distinctUntilChanged()

    /**
     * Defaults are zoom 1.0 and center offset (0, 0); the tracking in onVisible skips these first
     * values.
     */
    private val zoomLevel: BehaviorSubject<Float> = Publishers.behaviorSubject(1.0f)
    private val centerOffset: BehaviorSubject<Pair<Float, Float>> = Publishers
        .behaviorSubject(Pair(0.0f, 0.0f))

    /**
     * Re-mapped on every successful fetch, so a retry yields new player data.
     */
    override val timeSlicePlayerData: Publisher<TimeSlicePlayerData> = timeSliceRefreshable
        .filterValue()
        .map { data -> data.createPlayerData() }

    /**
     * Single source for tutorial visibility: it blocks taps, hides the loader and broadcast feed,
     * and drives the tutorial overlay.
     */
    private val tutorialVisible: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)

    private val controlsHiddenSubject = controlsHidden

    // SharedPlayerViewModel
    override val shared: SharedPlayerViewModel = viewModelFactory.createSharedPlayerViewModel(
        cancellableManager = cancellableManager,
        listener = this,
        mergedErrors = mergedErrors,
        playbackState = videoPlayer.playbackState,
        trickplayProgressVisible = tutorialVisible,
        phoneNetworkPermissionState = phoneNetworkPermissionState,
        combinedVideoTracker = combinedVideoTracker,
        isVisible = isVisible,
        gameStatusNavigationData = navigationData.gameStatusNavigationData,
        sportType = navigationData.sportType,
        controlsHidden = controlsHidden,
        orientation = just(Orientation.LANDSCAPE),
        immersivePlayerType = EventVideoInfo.ImmersiveType.TIMESLICE,
        showDialedAnglesButtonStateAction = isExtraView
    )

    /**
     * Built after shared because it reads shared.hasPermanentError.
     */
    override val timeSliceOnboardingViewModel: TimeSliceOnboardingViewModel =
        viewModelFactory.createTimeSliceOnboardingViewModel(
            playbackState = playbackState,
            hasPermanentError = shared.hasPermanentError,
            isImmersiveProxyVisible = isExtraView,
            isVod = isVod,
            isSingleView = isSingleView,
            listener = this
        )

    /**
     * The camera-first-angle flag is the inverse of the onboarding hidden flag; onboarding
     * availability also depends on stream open, permanent error and extra view.
     */
    override val videoPlayerControls = viewModelFactory.createVideoTimeSlicePlayerControls(
        isLive = timeSlicePlayerMetadata,
        listener = this,
        controlsHidden = controlsHiddenSubject,
        onboardingVisible = tutorialVisible,
        cancellableManager = cancellableManager,
        videoPlayerTimerControls = this,
        streamAccessValues = streamAccessValues,
        videoPlayer = videoPlayer,
        onboardingCameraFirstAngleVisible = timeSliceOnboardingViewModel.hidden.reverse(),
        timeSliceOnboardingAvailable =
        timeSliceOnboardingUseCase.canDisplayOnboarding(
            isStreamOpen = playbackState,
            hasPermanentError = shared.hasPermanentError,
            isExtraView = isExtraView
        ),
        combinedVideoTracker = combinedVideoTracker
    )

    override val preventVideoCapture = environmentUseCase.currentEnvironment.preventVideoCapture

    // Broadcast Feed ViewModel
    override val broadcastFeed = BroadcastFeedViewModelImpl(
        playerData = immersivePlayerData,
        overlayHidden = controlsHiddenSubject,
        isTutorialShown = tutorialVisible,
        videoTracker = broadcastVideoTracker,
        cancellableManager = cancellableManager,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        playerErrorUseCase = playerErrorUseCase,
        preventVideoCapture = preventVideoCapture,
        connectivityStatePublisher = connectivityStatePublisher,
        userLocationDataSource = userLocationDataSource,
    ).apply {
        action = just(
            ViewModelAction {
                // Treats a null tutorial value as not visible.
                if (tutorialVisible.value != true) {
                    timeSliceOnboardingViewModel.onBroadcastTapped()
                    navigationData.multiViewContentId?.let {
                        // Tracking completes before navigating so the current position is recorded
                        // before the player is unloaded.
                        shared.trackCompleteAndUnload(progress = currentPlaybackTimeMs())
                        val navigationJson = json.encodeToString(
                            ImmersivePlayerNavigationData.serializer(),
                            ImmersivePlayerNavigationData(
                                isLive = navigationData.isLive,
                                multiViewContentId = it,
                                thumbnailUrl = navigationData.thumbnailUrl,
                                venueId = navigationData.venueId,
                                timeSliceContentId = navigationData.timeSliceContentId,
                                sportType = navigationData.sportType,
                                skipNetworkValidations = navigationData.skipNetworkValidations,
                                gameStatusNavigationData = navigationData.gameStatusNavigationData
                            )
                        )
                        // Qualified so the call reaches this view model's weak listener from
                        // inside the apply block.
                        this@TimeSliceVideoPlayerViewModelImpl.listener?.navigateToImmersive(navigationJson)
                    }
                }
            }
        )
        // Hidden while the tutorial shows or for single view content, which has no multiview to
        // navigate to.
        hidden = tutorialVisible.map { isTutorialVisible ->
            isTutorialVisible || isSingleView
        }
    }

    /**
     * Receives the shared group info and the time-slice tracker; onReady, resetToDefaultGroup and
     * channel index updates are forwarded to it from this class.
     */
    override val cameraGrouping: TimeSliceCameraGroupingViewModel = viewModelFactory.createCameraGrouping(
        sharedStreamData = sharedStreamData,
        tutorialVisible = tutorialVisible,
        cancellableManager = cancellableManager,
        isVod = isVod,
        sportType = navigationData.sportType,
        videoPlayer = videoPlayer,
        playerAnalyticsUseCase = playerAnalyticsUseCase,
        timeSliceVideoTracker = timeSliceVideoTracker
    )

    override val playerLogo = TimeSlicePlayerLogoViewModelImpl(
        debugTimeSlice = environmentUseCase.currentEnvironment.debugTimeslice,
        timerFactory = timerFactory,
        configurationUseCase = configurationUseCase,
        isLive = timeSlicePlayerMetadata.isLive,
        venueId = navigationData.venueId,
        sportType = navigationData.sportType,
        cancellableManager = cancellableManager
    )

    /**
     * Exposed as Double for the player; emits only on change.
     */
    override val playerCurrentZoomLevel: Publisher<Double> = zoomLevel
        .distinctUntilChanged()
        .map { it.toDouble() }

    /**
     * Formatted as "x,y"; for example an offset of (0.5, -0.25) becomes "0.5,-0.25".
     */
    override val playerCurrentCenterOffset: Publisher<String> = centerOffset
        .distinctUntilChanged()
        .map { (x, y) -> "$x,$y" }

    /**
     * The loader hides once the stream is open or while the tutorial covers the screen.
     */
    override val loading: MutableViewModel = view {
        hidden = playbackState.safeCombine(tutorialVisible)
            .map { (isStreamOpen, isTutorialVisible) -> isStreamOpen || isTutorialVisible }
    }

    override val closeCaptionEnabled = videoPlayerControls.closedCaptionsEnabled

    /**
     * Builds "name-channelId" from the active group and starts with "default", which the camera
     * tracking in onVisible filters out.
     */
    override val cameraIdentifier: Publisher<String> = cameraGrouping.activeGroup
        .map { group -> "${group.groupData.name}-${group.channelId}" }
        .startWith("default")

    // Tutorial Overlay
    override val timeSlicePlayerTutorialViewModel = TimeSlicePlayerTutorialViewModelImpl(
        i18N = i18N,
        listener = this,
        startOnboardingAction = ViewModelAction {
            // Shows onboarding before hiding the tutorial so the overlay is not left with neither
            // shown.
            timeSliceOnboardingViewModel.showOnboarding()
            tutorialVisible.setValue(false)
        }
    ).also { it.hidden = tutorialVisible.reverse() }

    override val nexDebugLogs = environmentUseCase.currentEnvironment.nexPlayerDebugLogs
    override val nexEnableSpd = environmentUseCase.currentEnvironment.nexPlayerEnableSpd
    override val nagraDebugLogs = environmentUseCase.currentEnvironment.nagraDebugLogs
    override val fdPlayerDebugLogs = environmentUseCase.currentEnvironment.fdPlayerDebugLogs
    /**
     * Empty until a location result is set; until then the metadata fetch and both heartbeats wait
     * on it.
     */
    override val userLocationRequestResult: MutablePublisher<UserLocationRequestResult?> =
        Publishers.behaviorSubject<UserLocationRequestResult?>()

    // Debug
    override val debugView = viewModelFactory.createTimeSliceDebugViewModel(
        navigationData = navigationData,
        timeSliceRefreshable = timeSliceRefreshable
    )

    /**
     * Reads the onboarding hidden flag once and acts only when onboarding is hidden, controls may
     * be shown and the tutorial is not visible. Then it toggles: hidden controls are shown and the
     * auto-hide timer restarts, while visible controls lose their timer and are hidden.
     */
    override fun didTapOnScreen() {
        timeSliceOnboardingViewModel.hidden.first().subscribe(cancellableManager) {
            if (it) {
                if (shared.canShowControls() && tutorialVisible.value != true) {
                    if (controlsHidden.value == true) {
                        showControls()
                        startTimer()
                    } else {
                        cancelTimer()
                        hideControls()
                    }
                }
            }
        }
    }

    /**
     * Returns false when no listener is attached.
     */
    override fun isInitializationRequired() = listener?.isInitializationRequired() ?: false

    /**
     * Drops the report when the time-slice tracker has no value yet.
     */
    override fun trackDroppedFrames(droppedFrames: Long) {
        timeSliceVideoTracker.value?.let { droppedFramesVideoTracker ->
            playerAnalyticsUseCase.trackDroppedFrames(
                frames = droppedFrames,
                trackerId = droppedFramesVideoTracker.id
            )
        }
    }

    private fun currentPlaybackTimeMs() = videoPlayer.currentPlaybackTimeMs

    private fun isTutorialVisible() = tutorialVisible.value == true

    /**
     * Maps the fetched metadata to the player data version matching the metadata version. Hardware
     * acceleration defaults to on and the default seek to 3000 ms. V3 always uses TCP with the
     * RTSP URL and REST port. V4 builds one position per camera group from its channel list, for
     * example channels [4, 7, 2] give minimum 2 and maximum 7, and an empty list gives 0 for both.
     */
    private fun TimeSlicePlaybackAuthenticationUseCase.VideosMetadata.createPlayerData(
        isHWAccelerated: Boolean = true,
        defaultSeekTimeInMillis: Long = 3000
    ) = when (fdVideoMetadata) {
        is FDVideoMetadata.V3 -> TimeSlicePlayerData.V3(
            isHWAccelerated = isHWAccelerated,
            defaultSeekTimeInMillis = defaultSeekTimeInMillis,
            accessToken = fdVideoMetadata.accessToken,
            initializationToken = fdVideoMetadata.initializationToken,
            isDRM = fdVideoMetadata.isDRM,
            rtspURL = fdVideoMetadata.rtspUrl,
            serverHostname = fdVideoMetadata.serverHostname,
            port = fdVideoMetadata.restPort,
            isTCP = true
        )
        is FDVideoMetadata.V4 -> TimeSlicePlayerData.V4(
            isHWAccelerated = isHWAccelerated,
            defaultSeekTimeInMillis = defaultSeekTimeInMillis,
            accessToken = fdVideoMetadata.accessToken,
            initializationToken = fdVideoMetadata.initializationToken,
            isDRM = fdVideoMetadata.isDRM,
            streamURL = fdVideoMetadata.streamData.url,
            positionInfo = fdVideoMetadata.streamData.cameraGroupList.map { fdV4Group ->
                TimeSlicePlayerData.V4.PositionInfo(
                    name = fdV4Group.name,
                    minimumId = fdV4Group.channelList.minOrNull() ?: 0,
                    maximumId = fdV4Group.channelList.maxOrNull() ?: 0,
                    defaultChannel = fdV4Group.defaultChannel,
                )
            }
        )
    }

    /**
     * Re-runs the metadata chain, which yields new player data, errors and analytics inputs.
     */
    override fun retry() {
        timeSliceRefreshable.refresh()
    }

    /**
     * Closes tracking at the current position before handing navigation to the listener.
     */
    override fun navigateBack() {
        shared.trackCompleteAndUnload(progress = currentPlaybackTimeMs())
        listener?.navigateBack()
    }

    override fun askUserForPhoneNetworkStatePermission() {
        listener?.askUserForPhoneNetworkStatePermission()
    }

    override fun openSystemPermissionSettings() {
        listener?.openSystemPermissionSettings()
    }

    /**
     * A visible tutorial is closed and the back press consumed; otherwise the shared view model
     * decides with the current position.
     */
    override fun onBackPressed(): Boolean {
        return when {
            isTutorialVisible() -> {
                setTimeSlicePlayerTutorialVisible(false)
                true
            }
            else -> shared.onBackPressed(progress = currentPlaybackTimeMs())
        }
    }

    override fun navigateToWebPage(url: String, title: String) {
        listener?.navigateToWebPage(url, title)
    }

    override fun seekToLive() {
        listener?.seekToLive()
    }

    /**
     * Feeds isExtraView, which triggers onStreamOpen through subscribeToStreamOpen when the result
     * changes.
     */
    override fun setStreamType(streamType: Int) {
        this.streamType.setValue(streamType)
    }

    override fun setCurrentZoomLevel(zoom: Float) = zoomLevel.setValue(zoom)

    override fun setCurrentCenterOffset(x: Float, y: Float) = centerOffset.setValue(
        Pair(
            first = x,
            second = y
        )
    )

    /**
     * Forwarded to camera grouping, which owns the active group state.
     */
    override fun updateChannelIndexFromFDPlayer(currentChannelIndex: Int) {
        cameraGrouping.updateChannelIndexFromFDPlayer(currentChannelIndex)
    }

    /**
     * Flips the extra view button state and restarts the auto-hide timer so the controls stay up
     * after the tap.
     */
    override fun triggerExtraView() {
        extraViewButtonState.setValue(extraViewButtonState.value.toggle())
        startTimer()
    }

    /**
     * Each call that resumes playback restarts the auto-hide timer; stop and pause cancel it
     * instead.
     */
    override fun start() {
        listener?.start()
        startTimer()
    }

    override fun onSwipeVerticalNextTapped() {
        listener?.play()
    }

    /**
     * One-time wiring bound to the view model's manager: child view models are started,
     * connectivity is mirrored into the atomic reference, stream changes are handled, and the
     * first PLAYING state is reported once through a promise.
     */
    override fun onReady() {
        shared.onReady()
        cameraGrouping.onReady()
        broadcastFeed.onReady()
        // The compare-and-set uses the value just read, so it writes the new connectivity state.
        connectivityStatePublisher.subscribe(cancellableManager) { connectivity ->
            connectivityState.setOrThrow(connectivityState.value, connectivity)
        }
        subscribeToStreamOpen()
        Promise.from(
            videoPlayer.playbackState.filter { it == VideoPlayerPlaybackState.PLAYING },
            cancellableManager
        )
            .onSuccess {
                immersivePlayerUseCase.trackPlaybackHasBeenStarted()
            }
    }

    /**
     * Starts per-visibility work bound to the given manager, so every subscription below ends when
     * that period is cancelled. Camera, zoom and swipe events are debounced and sent only once a
     * time-slice tracker exists.
     */
    override fun onVisible(cancellableManager: CancellableManager) {
        startTimer()
        subscribeToConcurrencyPulse(cancellableManager)
        subscribeToTrackMediaRequest(cancellableManager)
        subscribeToAnalyticsConfig(cancellableManager)
        subscribeToTrackMediaLoad(cancellableManager)
        playerLogo.startDisplayLogoSequence()

        // Track Camera
        cameraIdentifier
            .distinctUntilChanged()
            .filter { it != "default" }
            .debounce(PlayerAnalyticsUseCase.EVENT_DEBOUNCE_SECONDS)
            .safeCombine(timeSliceVideoTracker)
            .subscribe(cancellableManager) { (_, tracker) ->
                playerAnalyticsUseCase.trackImmersiveCameraChanged(
                    trackerId = tracker.id,
                    changeType = ChangeType.CAMERA
                )
            }

        // Track Zoom
        playerCurrentZoomLevel
            .distinctUntilChanged()
            .skip(1)
            .debounce(PlayerAnalyticsUseCase.EVENT_DEBOUNCE_SECONDS)
            .safeCombine(timeSliceVideoTracker)
            .subscribe(cancellableManager) { (_, tracker) ->
                playerAnalyticsUseCase.trackImmersiveZoomChanged(trackerId = tracker.id)
            }

        // Track Swipe
        playerCurrentCenterOffset
            .distinctUntilChanged()
            .skip(1)
            .debounce(PlayerAnalyticsUseCase.EVENT_DEBOUNCE_SECONDS)
            .safeCombine(timeSliceVideoTracker)
            .subscribe(cancellableManager) { (_, tracker) ->
                playerAnalyticsUseCase.trackImmersiveCenterChanged(trackerId = tracker.id)
            }

        // Track PlayerState
        videoPlayer.playbackState
            .withPreviousValue()
            .safeCombine(timeSliceVideoTracker, videoPlayer.isLiveStream)
            .subscribe(cancellableManager) { (stateTransition, tracker, isLiveStream) ->
                val (oldState, newState) = stateTransition
                // The tracker id is read once so every event in this transition uses the same id.
                val id = tracker.id
                playerAnalyticsUseCase.trackPlayerState(
                    trackerId = id,
                    previous = oldState,
                    current = newState,
                    progress = currentPlaybackTimeMs(),
                )
                // Live streams get only the generic state event.
                if (!isLiveStream) {
                    when {
                        newState == VideoPlayerPlaybackState.STOPPED ->
                            {
                                playerAnalyticsUseCase.trackComplete(
                                    trackerId = id,
                                    progress = currentPlaybackTimeMs(),
                                )
                                playerAnalyticsUseCase.trackSegmentEnd(
                                    trackerId = id,
                                    progress = currentPlaybackTimeMs(),
                                    contentDuration = videoPlayer.currentTotalPlaybackTimeMs,
                                )
                            }
                        // Only a restart from STOPPED opens a new segment; other transitions add
                        // nothing.
                        oldState == VideoPlayerPlaybackState.STOPPED && newState == VideoPlayerPlaybackState.PLAYING ->
                            {
                                playerAnalyticsUseCase.trackRestart(trackerId = id)
                                playerAnalyticsUseCase.trackSegmentStart(
                                    trackerId = id,
                                    progress = currentPlaybackTimeMs(),
                                    contentDuration = videoPlayer.currentTotalPlaybackTimeMs,
                                )
                            }
                        else -> null
                    }
                }
            }

        // Track PlayerError
        playerError
            .safeCombine(timeSliceVideoTracker)
            .subscribe(cancellableManager) { (fdPlayerError, tracker) ->
                val errorCode = playerErrorUseCase.mapToPlayerError(
                    throwable = fdPlayerError ?: return@subscribe,
                    connectivityState = connectivityState.value,
                    userLocationAccessState = userLocationDataSource.foregroundUserLocationAccessState()
                )

                // An empty message is sent when the cause has none.
                playerAnalyticsUseCase.trackError(
                    trackerId = tracker.id,
                    code = playerErrorUseCase.generateApiErrorCode(errorCode).orDefault(errorCode.code.name),
                    message = errorCode.cause.message ?: ""
                )
            }

        // Track Milestones
        videoPlayer.isLiveStream
            .filter { !it }
            .safeCombine(videoPlayer.playbackTimeMs, videoPlayer.safeTotalPlaybackTimeMs)
            .map { (_, timeMs, totalTimeMs) ->
                if (totalTimeMs.toLong() > 0) (timeMs.toLong() * 100 / totalTimeMs.toLong()).toInt() else 0
            }
            .distinctUntilChanged()
            .safeCombine(timeSliceVideoTracker)
            .subscribe(cancellableManager) { (percent, tracker) ->
                playerAnalyticsUseCase.trackMilestone(
                    trackerId = tracker.id,
                    milestone = percent,
                    progress = currentPlaybackTimeMs(),
                    contentDuration = videoPlayer.currentTotalPlaybackTimeMs
                )
            }
    }

    /**
     * Cancelling the timer leaves the controls in their current state.
     */
    override fun stop() {
        listener?.stop()
        cancelTimer()
    }

    override fun play() {
        listener?.play()
        startTimer()
    }

    override fun pause() {
        listener?.pause()
        cancelTimer()
    }

    /**
     * Cancels any earlier timer first so only one auto-hide countdown exists. The new timer hides
     * the controls after 5 seconds, and its cancellation is added to the manager in timerHandle so
     * a later cancelTimer stops it.
     */
    override fun startTimer() {
        cancelTimer()

        // Hides the controls after 5 seconds without interaction
        val timer = timerFactory.single(5.toDuration(DurationUnit.SECONDS)) {
            controlsHidden.setValue(true)
        }

        // Registers on the manager current at this moment, which is the one cancelTimer just
        // installed.
        timerHandle.value.add { timer.cancel() }
    }

    override fun navigateToPhoneNetworkStateSystemSettings() {
        listener?.navigateToPhoneNetworkStateSystemSettings()
    }

    /**
     * Unblocks the metadata fetch filter in timeSliceRefreshable.
     */
    override fun playerInitializationComplete() {
        playerInitialized.setValue(true)
    }

    override fun seek(position: Int) {
        listener?.seek(position)
    }

    /**
     * Closing the tutorial also hides the controls; the local subject is updated before the
     * listener is told.
     */
    override fun setTimeSlicePlayerTutorialVisible(isVisible: Boolean) {
        if (!isVisible) {
            hideControls()
        }
        tutorialVisible.setValue(isVisible)
        listener?.setTimeSlicePlayerTutorialVisible(isVisible)
    }

    /**
     * Returns to the default camera group and, after one read of the live flag, jumps to the live
     * edge for live streams.
     */
    override fun onOnboardingHidden() {
        cameraGrouping.resetToDefaultGroup()
        videoPlayer.isLiveStream.first()
            .subscribe(cancellableManager) { isLive ->
                if (isLive) seekToLive()
            }
    }

    override fun onCameraGroupNextTapped() {
        cameraGrouping.setFirstGroupActive()
    }

    private fun hideControls() {
        controlsHidden.setValue(true)
    }

    private fun showControls() {
        controlsHidden.setValue(false)
    }

    /**
     * Each distinct isExtraView value counts as a stream change, including the first one.
     */
    private fun subscribeToStreamOpen() {
        isExtraView.subscribe(cancellableManager) {
            onStreamOpen()
        }
    }

    /**
     * Lets the controls react to the stream change and returns to the default camera group.
     */
    override fun onStreamOpen() {
        videoPlayerControls.onStreamChanged()
        cameraGrouping.resetToDefaultGroup()
    }

    /**
     * Reads the configuration once. With a pulse interval above 0, a repeating timer sends the
     * time-slice heartbeat and the multiview heartbeat on each tick, and the timer is cancelled
     * with the given manager. A missing or non-positive interval sends no heartbeats.
     */
    private fun subscribeToConcurrencyPulse(cancellableManager: CancellableManager) =
        configurationUseCase.configuration.first()
            .subscribe(cancellableManager) { configuration ->
                configuration.immersiveFeatures?.timeslicePlayer?.let { timeslicePlayer ->
                    if (timeslicePlayer.concurrencyPulseMs > 0) {
                        val timer = timerFactory.repeatable(timeslicePlayer.concurrencyPulseMs.milliseconds) {
                            startHeartBeat()
                            startMultiViewHeartBeat()
                        }
                        cancellableManager.add { timer.cancel() }
                    }
                }
            }

    /**
     * Each tick creates a promise for one heartbeat with the latest content package id and
     * location result, falling back to NotAvailable, bound to the view model's manager.
     */
    private fun startHeartBeat() {
        Promise.from(
            heartBeatMetadata.safeCombine(userLocationRequestResult)
                .switchMap { (contentPackageId, userLocationRequestResult) ->
                    playbackAuthenticationUseCase.sendHeartBeat(
                        contentId = navigationData.timeSliceContentId,
                        contentPackageId = contentPackageId,
                        userLocationRequestResult = userLocationRequestResult ?: UserLocationRequestResult.NotAvailable
                    )
                },
            cancellableManager
        )
    }

    /**
     * Runs only with multiview content and uses the first camera's content package id together
     * with the multiview content id as an Int.
     */
    private fun startMultiViewHeartBeat() {
        val multiViewContentId = navigationData.multiViewContentId?.toInt()
        if (multiViewContentId != null) {
            Promise.from(
                timeSliceRefreshable
                    .filterValue()
                    .filterNotNull { it.multiViewVideoMetadata.camerasMetadata.firstOrNull() }
                    .safeCombine(userLocationRequestResult)
                    .switchMap { (cameraMetadata, userLocationRequestResult) ->
                        playbackAuthenticationUseCase.sendHeartBeat(
                            multiViewContentId,
                            cameraMetadata.contentPackageId,
                            userLocationRequestResult ?: UserLocationRequestResult.NotAvailable
                        )
                    },
                cancellableManager
            )
        }
    }

    /**
     * Installs a fresh manager from the provider, which cancels the previous one and any timer
     * registered on it.
     */
    private fun cancelTimer() = timerHandle.setOrThrow(
        timerHandle.value,
        cancellableManagerProvider.cancelPreviousAndCreate()
    )

    /**
     * Builds the time-slice analytics config from the metadata title, total duration and live
     * flag, and publishes it into its subject once the promise resolves. With multiview content a
     * second config is built for the broadcast player, titled by the first camera name or an empty
     * string.
     */
    private fun subscribeToAnalyticsConfig(cancellableManager: CancellableManager) {
        Promise.from(
            timeSliceRefreshable.filterValue()
                .safeCombine(videoPlayer.safeTotalPlaybackTimeMs, videoPlayer.isLiveStream)
                .map { (fdMetadata, totalTimeMs, isLive) ->
                    playerAnalyticsUseCase.getPlayerAnalyticsConfig(
                        playerType = PlayerType.FD_PLAYER,
                        playMethod = PlayMethod.TIME_SLICE,
                        contentId = navigationData.timeSliceContentId,
                        contentTitle = fdMetadata.fdVideoMetadata.title,
                        contentDuration = totalTimeMs.toLong(),
                        isLive = isLive
                    )
                },
            cancellableManager
        )
            .onSuccess { config ->
                fdPlayerAnalyticsConfigSubject.value = config
            }

        navigationData.multiViewContentId?.let { multiViewContentId ->
            Promise.from(
                timeSliceRefreshable.filterValue()
                    .safeCombine(videoPlayer.safeTotalPlaybackTimeMs, videoPlayer.isLiveStream)
                    .map { (fdMetadata, totalTimeMs, isLive) ->
                        playerAnalyticsUseCase.getPlayerAnalyticsConfig(
                            playerType = PlayerType.NEX_PLAYER,
                            playMethod = PlayMethod.TIME_SLICE,
                            contentId = multiViewContentId.toInt(),
                            contentTitle = fdMetadata.multiViewVideoMetadata.camerasMetadata.firstOrNull()?.name ?: "",
                            contentDuration = totalTimeMs.toLong(),
                            isLive = isLive
                        )
                    },
                cancellableManager
            )
                .onSuccess { config ->
                    nexPlayerAnalyticsConfigSubject.value = config
                }
        }
    }

    /**
     * Reports media load once per subscription, after metadata, total duration and a tracker are
     * all present. For non-live content it also opens a segment at progress 0 with the full
     * duration.
     */
    private fun subscribeToTrackMediaLoad(cancellableManager: CancellableManager) {
        timeSliceRefreshable
            .filterValue()
            .safeCombine(videoPlayer.safeTotalPlaybackTimeMs, timeSliceVideoTracker)
            .first()
            .subscribe(cancellableManager) { (metadata, totalTimeMs, videoTracking) ->
                val mediaData = PlayerAnalyticsMedia(
                    contentPackageId = metadata.fdVideoMetadata.contentPackageId,
                    contentName = metadata.fdVideoMetadata.title,
                    contentLength = totalTimeMs,
                    isLive = navigationData.isLive,
                    contentSrc = metadata.fdVideoMetadata.analyticsContentSrc,
                    streamingServerUrl = metadata.fdVideoMetadata.analyticsStreamingServerUrl,
                    isDrm = metadata.fdVideoMetadata.isDRM
                )
                playerAnalyticsUseCase.trackMediaLoad(
                    media = mediaData,
                    trackerId = videoTracking.id
                )

                // Create segment start
                if (!navigationData.isLive) {
                    playerAnalyticsUseCase.trackSegmentStart(
                        trackerId = videoTracking.id,
                        progress = 0,
                        contentDuration = totalTimeMs
                    )
                }
            }

        // Reports media load for the broadcast tracker only once that tracker holds a value and
        // the metadata has a first camera. The content length is sent as -1, and DRM is flagged
        // when the environment's license server base URL is non-empty.
        timeSliceRefreshable.filterValue()
            .safeCombine(broadcastVideoTracker.filterIs<VideoTracker.Value>())
            .first()
            .subscribe(cancellableManager) { (metadata, videoTracking) ->
                metadata.multiViewVideoMetadata.camerasMetadata.firstOrNull()?.let {
                    val mediaData = PlayerAnalyticsMedia(
                        contentPackageId = it.contentPackageId,
                        contentName = it.name,
                        contentLength = -1,
                        isLive = navigationData.isLive,
                        contentSrc = it.capiManifestUrl,
                        streamingServerUrl = it.manifestUrl,
                        isDrm = environmentUseCase.currentEnvironment.widevineLicenseServerBaseUrl.isNotEmpty()
                    )
                    playerAnalyticsUseCase.trackMediaLoad(
                        media = mediaData,
                        trackerId = videoTracking.id
                    )
                }
            }
    }

    /**
     * Sends a START media request for each distinct time-slice tracker once an analytics config is
     * set; null configs fail the type check and send nothing.
     */
    private fun subscribeToTrackMediaRequest(cancellableManager: CancellableManager) {
        timeSliceVideoTracker.distinctUntilChanged().safeCombine(fdPlayerAnalyticsConfig)
            .subscribe(cancellableManager) { (videoTracking, analyticsConfig) ->
                if (analyticsConfig is PlayerAnalyticsConfig.Value) {
                    playerAnalyticsUseCase.trackMediaRequest(
                        trackerId = videoTracking.id,
                        playerAnalyticsMediaRequest = PlayerAnalyticsMediaRequest(
                            playerName = analyticsConfig.playerName,
                            authResource = analyticsConfig.authenticationResource,
                            playbackLanguage = analyticsConfig.playbackLanguage,
                            playType = PlayType.START,
                            streamFormat = analyticsConfig.streamFormat,
                            streamType = analyticsConfig.streamingType,
                            progress = currentPlaybackTimeMs(),
                            sportType = navigationData.sportType.orEmpty(),
                            contentTitle = analyticsConfig.contentTitle,
                            contentDuration = analyticsConfig.contentDuration,
                            isLive = analyticsConfig.isLive
                        )
                    )
                }
            }

        // Same as above for the broadcast tracker, using the broadcast player's config.
        broadcastVideoTracker
            .filterIs<VideoTracker.Value>()
            .distinctUntilChanged()
            .safeCombine(nexPlayerAnalyticsConfig)
            .subscribe(cancellableManager) { (videoTracking, analyticsConfig) ->
                if (analyticsConfig is PlayerAnalyticsConfig.Value) {
                    playerAnalyticsUseCase.trackMediaRequest(
                        trackerId = videoTracking.id,
                        playerAnalyticsMediaRequest = PlayerAnalyticsMediaRequest(
                            playerName = analyticsConfig.playerName,
                            authResource = analyticsConfig.authenticationResource,
                            playbackLanguage = analyticsConfig.playbackLanguage,
                            playType = PlayType.START,
                            streamFormat = analyticsConfig.streamFormat,
                            streamType = analyticsConfig.streamingType,
                            progress = currentPlaybackTimeMs(),
                            sportType = navigationData.sportType.orEmpty(),
                            contentTitle = analyticsConfig.contentTitle,
                            contentDuration = analyticsConfig.contentDuration,
                            isLive = analyticsConfig.isLive
                        )
                    )
                }
            }
    }

    companion object
}
