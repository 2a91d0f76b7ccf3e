/*
 * Builds the presentation state for a multi-camera immersive video player. It fetches a camera
 * list for the user's location, lets that list through only when access and network checks pass,
 * and derives from it the stream to play, a camera identifier, analytics configs and the child
 * view models. The constructor only wires publishers together. onReady and onVisible attach the
 * subscriptions to cancellable managers, so they must run after construction. Playback commands go
 * to a weakly held listener and reset a single timer scope held in refreshTimerRef. Errors from
 * the request, the access check and the player are merged and handed to the shared player view
 * model.
 */
package com.evtara.media.sdk.viewmodel.player.immersive

import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.refreshIfError
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.orEmpty
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.domain.analytics.PlayMethod
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsConfig
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMedia
import com.evtara.media.sdk.model.domain.analytics.PlayerAnalyticsMediaRequest
import com.evtara.media.sdk.model.domain.analytics.PlayerType
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.EnvironmentUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.ImmersivePlayerUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.analytics.receiver.ChangeType
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.view
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.impl.GameStatusViewModelImpl
import com.evtara.media.sdk.viewmodel.gamestatus.GameStatusListener
import com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModelFactory
import com.evtara.media.sdk.viewmodel.player.common.PlayerMetadata
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerListener
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerImpl
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerTimerControls
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewDrawerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModelImpl
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewsViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerNavigationData
import com.evtara.media.um.usecase.FeatureUseCase
import com.dralanor.trikot.datasources.DataState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.streams.IRetryablePublisher
import kotlin.time.Duration.Companion.minutes
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Implements the player, timer-control and shared-player listener interfaces itself and passes
 * `this` into the shared view model and the controls, so calls from those children land back in
 * the overrides at the end of this class.
 */
internal class ImmersiveVideoPlayerViewModelImpl(
    private val navigationData: ImmersivePlayerNavigationData,
    private val cancellableManager: CancellableManager,
    private val playerErrorUseCase: PlayerErrorUseCase,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    playerAuthorizationUseCase: PlayerAuthorizationUseCase,
    private val immersivePlayerUseCase: ImmersivePlayerUseCase,
    private val environmentUseCase: EnvironmentUseCase,
    immersivePlayerPropertiesUseCase: ImmersivePlayerPropertiesUseCase,
    viewModelFactory: ViewModelFactory,
    i18N: I18N,
    private val json: Json,
    videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase,
    private val connectivityStatePublisher: Publisher<ConnectivityState>,
    featureUseCase: FeatureUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val timerFactory: TimerFactory,
    private val userLocationDataSource: UserLocationDataSource,
    listener: ImmersiveVideoPlayerViewModelListener,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    teamGameViewModelFactory: TeamGameViewModelFactory,
    gameStatusListener: GameStatusListener,
    isVisible: MutablePublisher<Boolean>,
    themeProvider: ThemeProvider,
    ) : MutableViewModel(),
    ImmersiveVideoPlayerViewModel,
    VideoPlayerTimerControls,
    ImmersiveVideoPlayerListener,
    SharedPlayerListener {
    /**
     * Held through weakAtomicReference, so it can read as null once the host goes away. Each
     * forwarding call uses `?.` and does nothing then; getPhoneNetworkStatePermission falls back
     * to GRANTED instead.
     */
    private var listener: ImmersiveVideoPlayerViewModelListener? by weakAtomicReference()

    init {
        // The constructor parameter shadows the property, so `this.` is needed to write into the
        // weak delegate rather than the local value.
        this.listener = listener
    }

    /**
     * Registered with the view model's manager so the scopes it hands out belong to the view
     * model's lifetime. Every cancelPreviousAndCreate call on it replaces the previous scope.
     */
    private val cancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }
    /**
     * True only when navigation data carries a time-slice content id. timeSliceButton reads it
     * once at construction to set its hidden state.
     */
    override val hasTimeSliceFeed = navigationData.timeSliceContentId != null

    /**
     * Filled from outside this class. Every analytics path below loops over these trackers, so no
     * tracking happens until a list is pushed.
     */
    override val videoTrackers: MutablePublisher<List<VideoTracker.Value>> = Publishers.behaviorSubject()
    /**
     * The starting state is computed from feature flags by a SharedPlayerViewModelImpl helper. The
     * same publisher is handed to hasAccess and to the shared view model, so both see later
     * permission changes.
     */
    override val phoneNetworkPermissionState: MutablePublisher<PermissionState> =
        SharedPlayerViewModelImpl.getInitialPhoneNetworkPermissionState(featureUseCase)
    /**
     * Created without a value. videoRequest and sendHeartbeats both switchMap over it, so no
     * camera list is fetched and no heartbeat is sent until a location result is pushed here.
     */
    override val userLocationRequestResult: MutablePublisher<UserLocationRequestResult> = Publishers.behaviorSubject()
    /**
     * Made shared so that playerAccess and permissionErrors read one access-check stream instead
     * of each subscribing to its own.
     */
    private val hasAccess = playerAuthorizationUseCase.hasAccess(phoneNetworkPermissionState, navigationData.skipNetworkValidations).shared()
    /**
     * Only a Data state counts as access; error and pending states map to false.
     */
    private val playerAccess = hasAccess.map { it is DataState.Data }
    private val canPlayOverNetwork = playerAuthorizationUseCase.canPlayOverCurrentNetworkState()
    /**
     * The refresh lambda ignores both of its arguments. For each location it fetches the cameras
     * and pairs the result with the first access flag and the first network flag. The list passes
     * only when both flags are true, so a denied check produces no value here; permission problems
     * surface through permissionErrors instead.
     */
    private val videoRequest = RefreshablePublisher(
        { _: CancellableManager, _: Boolean ->
            userLocationRequestResult.switchMap { location ->
                immersivePlayerUseCase.getVideos(navigationData.multiViewContentId, location)
                    .safeCombine(
                        playerAccess.first(),
                        canPlayOverNetwork.first()
                    )
                    .filter { it.second && it.third }
                    .map { it.first }
            }
        }
    )
    /**
     * Pairs trackers with cameras by position, taking only the first non-empty list. zip stops at
     * the shorter list: three trackers and two cameras give two pairs, and the third tracker gets
     * no media-load or media-request events.
     */
    private val cameraTrackerPairs = videoRequest
        .filterValue()
        .filter { it.isNotEmpty() }
        .safeCombine(videoTrackers)
        .first()
        .map { (cameras, trackers) ->
            trackers zip cameras
        }
    /**
     * Holds the currently live timer scope. Because cancelPreviousAndCreate cancels the scope it
     * handed out before, at most one timer scope is active at a time.
     */
    private val refreshTimerRef = AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())
    private val controlsVisible = Publishers.behaviorSubject(false)
    /**
     * Last connectivity state seen, read by trackError when mapping errors. It stays NONE until
     * onReady subscribes to connectivityStatePublisher.
     */
    private val connectivityStateRef = AtomicReference(ConnectivityState.NONE)

    private val requestPlayerErrors = videoRequest.filterIsError().map { it.error }
    override val playerError: BehaviorSubject<NexPlayerError> = Publishers.behaviorSubject()
    override val nexDebugLogs = environmentUseCase.currentEnvironment.nexPlayerDebugLogs
    override val nexEnableSpd = environmentUseCase.currentEnvironment.nexPlayerEnableSpd
    override val preventVideoCapture = environmentUseCase.currentEnvironment.preventVideoCapture

    private val permissionErrors = hasAccess.filterIsError().map { it.error }
    /**
     * Request errors, player errors and permission errors form one stream, which the shared view
     * model receives as its error input.
     */
    private val allPlayerErrors = requestPlayerErrors.merge(listOf(playerError, permissionErrors))
    /**
     * Same subject as controlsVisible under a second name, so showControls and hideControls drive
     * every child that receives visibleControls.
     */
    private val visibleControls = controlsVisible
    override val orientationStatePublisher: BehaviorSubject<Orientation> = Publishers.behaviorSubject()

    /**
     * multiViews gets the raw request plus visibility and orientation. Its selectedCameraIndex
     * drives immersivePlayerData, cameraIdentifier and analytics, and its mainStreamCameraSelected
     * feeds the shared view model.
     */
    override val multiViews: MultiViewsViewModel = viewModelFactory.createMultiViews(
        videoRequest,
        visibleControls,
        orientationStatePublisher,
        cancellableManager,
        preventVideoCapture
    )

    override val drawer: MultiViewDrawerViewModel = viewModelFactory.createMultiviewDrawer(
        cancellableManager = cancellableManager,
        isVisible = visibleControls,
        orientation = orientationStatePublisher
    )
    /**
     * An index outside the list gives null, which filterNotNull drops: with three cameras, index 4
     * emits nothing. Only index 0 is flagged as the main stream. distinctUntilChanged on the index
     * means selecting the same camera again does not re-emit by itself.
     */
    override val immersivePlayerData: Publisher<ImmersivePlayerData> = videoRequest
        .filterValue()
        .safeCombine(multiViews.selectedCameraIndex.distinctUntilChanged())
        .map { (cameraMetadataList, cameraIndex) ->
            cameraMetadataList.getOrNull(cameraIndex)?.let { cameraMetadata ->
                ImmersivePlayerData(
                    path = cameraMetadata.manifestUrl,
                    widevineLicenseServer = environmentUseCase.currentEnvironment.widevineLicenseServerBaseUrl,
                    // The main stream is the first camera, as in the camera list.
                    isMainStream = cameraIndex == 0,
                    properties = immersivePlayerPropertiesUseCase.buildLargePlayerProperties()
                )
            }
        }.filterNotNull { it }

    /**
     * Source of playbackState and the playback-time readers used by analytics, back navigation and
     * the loading view.
     */
    override val videoPlayer: VideoPlayer = VideoPlayerImpl()
    /**
     * Written only by subscribeAnalytics and read through nexPlayerAnalyticsConfig in
     * subscribeNexAnalytics.
     */
    private val analyticsConfig = Publishers.behaviorSubject<PlayerAnalyticsConfig.Value>()
    override val nexPlayerAnalyticsConfig: Publisher<PlayerAnalyticsConfig.Value?> = analyticsConfig

    /**
     * Receives this class as its listener, the merged errors and the same visibility, orientation
     * and tracker publishers used here. The multi-view type is fixed for every instance.
     */
    override val shared: SharedPlayerViewModel = viewModelFactory.createSharedPlayerViewModel(
        cancellableManager,
        this@ImmersiveVideoPlayerViewModelImpl,
        allPlayerErrors,
        videoPlayer.playbackState,
        false.just(),
        phoneNetworkPermissionState,
        videoTrackers,
        isVisible,
        navigationData.gameStatusNavigationData,
        navigationData.sportType,
        controlsVisible,
        orientationStatePublisher,
        multiViews.mainStreamCameraSelected,
        EventVideoInfo.ImmersiveType.MULTI_VIEW
    )

    /**
     * The spinner is hidden as soon as the shared game status event is no longer pending, as
     * judged by isPending(false).
     */
    override val loadingViewModel: LoadingViewModel = MutableLoadingViewModel().apply {
        hidden = shared
            .gameStatusEvent
            .map { gameStatusEvent ->
                !gameStatusEvent.isPending(false)
            }
    }

    /**
     * Error state driven by the shared game status event. Its action is fixed to None, and the
     * label string tags the analytics it reports.
     */
    override val retryableError: RetryableErrorViewModel = MutableRetryableErrorViewModel(
        i18N.just(),
        errorUseCase,
        shared.gameStatusEvent,
        ViewModelAction.None.just(),
        analyticsUseCase,
        "Immersive Video Player"
    )

    /**
     * Plain `let` after the safe call runs even when the configuration or league is missing, so a
     * header is always built. With a null league the mapped flag is true in every orientation;
     * otherwise it is true only in landscape.
     */
    override val header: ImmersiveVideoPlayerHeaderViewModel = configurationUseCase.currentConfiguration
        ?.getLeagueByDatacrunchId(navigationData.gameStatusNavigationData.leagueDatacrunchId)
        .let { leagueEntity ->
            viewModelFactory.createImmersiveVideoPlayerHeaderViewModel(
                leagueEntity,
                orientationStatePublisher.map { orientationValue ->
                    orientationValue == Orientation.LANDSCAPE || leagueEntity == null
                },
                LogoType.HIGH_CONTRAST
            )
        }

    /**
     * Reuses the shared game status event rather than opening a second status stream. The
     * positional flags are passed as they stand.
     */
    override val gameStatus: GameStatusViewModel = GameStatusViewModelImpl(
        navigationData.gameStatusNavigationData,
        i18N,
        teamGameViewModelFactory,
        true,
        // A team game's status, read as the team event status the header takes.
        @Suppress("UNCHECKED_CAST")
        (shared.gameStatusEvent as IRetryablePublisher<DataState<SealedGameEventStatus.SealedTeamEventStatus, Throwable>>),
        false,
        gameStatusListener,
        true,
        false,
        themeProvider
    ).apply {
        // Hidden in landscape and shown in any other orientation, the same rule the back button
        // uses.
        hidden = orientationStatePublisher
            .map {
                it == Orientation.LANDSCAPE
            }
    }

    /**
     * Receives this class twice, as player and as timer controls, so its play, pause and seek
     * calls reach the overrides below. Its title is the first camera's name, or an empty string
     * when the list is empty.
     */
    override val videoPlayerControls: ImmersivePlayerControlsViewModelImpl = ImmersivePlayerControlsViewModelImpl(
        PlayerMetadata(navigationData.isLive),
        i18N,
        this,
        visibleControls,
        cancellableManager,
        this,
        videoRequest
            .filterValue()
            .map { list ->
                list.firstOrNull()?.name.orEmpty()
            },
        playerAnalyticsUseCase,
        videoPlayer,
        videoPlayerPreferencesUseCase,
        videoTrackers,
        orientationStatePublisher
    )

    /**
     * Mirrors the controls' back button for image, enabled state, alpha and action. Only `hidden`
     * differs: it is hidden in landscape.
     */
    override val backButton: MutableButtonViewModel = button {
        imageResource = videoPlayerControls.backButton.imageResource
        enabled = videoPlayerControls.backButton.enabled
        alpha = videoPlayerControls.backButton.alpha
        action = videoPlayerControls.backButton.action
        hidden = orientationStatePublisher.map { it == Orientation.LANDSCAPE }
    }

    /**
     * Hidden once the player reports an open stream, so it shows during the initial open.
     */
    override val loading: MutableViewModel = view {
        hidden = videoPlayer.playbackState.map { state -> state.isStreamOpen() }
    }

    /**
     * Navigation happens only when both timeSliceContentId and venueId are present; otherwise a
     * tap does nothing. The data is serialized to a JSON string before it goes through
     * navigateToTimeSlice.
     */
    override val timeSliceButton: MultiViewTimeSliceButtonViewModelImpl = MultiViewTimeSliceButtonViewModelImpl().apply {
        action = ViewModelAction {
            // The live seek buffer is fixed at 3 minutes, that is 180000 ms, stored as Int.
            navigationData.timeSliceContentId?.let { timeSliceContentId ->
                navigationData.venueId?.let { venueId ->
                    navigateToTimeSlice(
                        json.encodeToString(
                            TimeSlicePlayerNavigationData.serializer(),
                            TimeSlicePlayerNavigationData(
                                isLive = navigationData.isLive,
                                timeSliceContentId = timeSliceContentId,
                                thumbnailUrl = navigationData.thumbnailUrl,
                                multiViewContentId = navigationData.multiViewContentId,
                                liveSeekBufferTimeMs = 3.minutes.inWholeMilliseconds.toInt(),
                                sportType = navigationData.sportType,
                                venueId = venueId,
                                skipNetworkValidations = navigationData.skipNetworkValidations,
                                gameStatusNavigationData = navigationData.gameStatusNavigationData
                            )
                        )
                    )
                }
            }
        }.just()
        // Fixed at construction from hasTimeSliceFeed and never updated afterwards.
        this.hidden = (!hasTimeSliceFeed).just()
    }

    /**
     * The very subject the controls own, so a caption toggle made in either place is the same
     * state.
     */
    override val closeCaptionEnabled: BehaviorSubjectImpl<Boolean> = videoPlayerControls.closedCaptionsEnabled

    /**
     * Emits "content:<package id>, index:<n>" for the selected camera and starts with the sentinel
     * "default" before any camera resolves. subscribeCameraChanges filters that sentinel out.
     */
    override val cameraIdentifier: Publisher<String> = videoRequest
        .filterValue()
        .safeCombine(multiViews.selectedCameraIndex.distinctUntilChanged())
        .map { (cameraMetadataList, cameraIndex) ->
            cameraMetadataList.getOrNull(cameraIndex)?.let { cameraMetadata ->
                "content:${cameraMetadata.contentPackageId}, index:$cameraIndex"
            }
        }
        .filterNotNull { it }
        .startWith("default")

    /**
     * Read at call time, so analytics and back navigation record the position at the moment they
     * run.
     */
    private fun currentPlaybackTimeMs(): Long = videoPlayer.currentPlaybackTimeMs

    /**
     * Returned as Int; subscribeAnalytics widens it to Long for contentDuration.
     */
    private fun currentTotalPlaybackTimeMs(): Int = videoPlayer.currentTotalPlaybackTimeMs

    private fun showControls() {
        controlsVisible.value = true
    }

    private fun hideControls() {
        controlsVisible.value = false
    }

    /**
     * Acts as a compare-and-set against the value just read, and throws if another thread replaced
     * the scope in between. The old scope is cancelled by cancelPreviousAndCreate, so any timer
     * added to it stops; the new scope starts empty.
     */
    private fun restartTimer() {
        refreshTimerRef.setOrThrow(
            refreshTimerRef.value,
            cancellableManagerProvider.cancelPreviousAndCreate()
        )
    }

    /**
     * Only the first configuration is read. A heartbeat timer is created only when
     * concurrencyPulseMs is above zero: 30000 calls sendHeartbeats every 30 s, while 0 or a
     * missing multiview config sends none. The timer is cancelled with the given manager.
     */
    private fun subscribeConfiguration(cancellableManager: CancellableManager) {
        configurationUseCase.configuration.first().subscribe(cancellableManager) { cfg ->
            cfg.immersiveFeatures?.multiviewPlayer?.let { multiviewPulseConfiguration ->
                if (multiviewPulseConfiguration.concurrencyPulseMs > 0) {
                    val heartbeatTimer = timerFactory.repeatable(
                        multiviewPulseConfiguration.concurrencyPulseMs.milliseconds
                    ) {
                        sendHeartbeats()
                    }
                    cancellableManager.add { heartbeatTimer.cancel() }
                }
            }
        }
    }

    /**
     * The config takes the name of the camera at the selected index, or an empty title when the
     * index is out of range, and the total playback time read when the pair is mapped. This
     * promise is not tied to a cancellable manager.
     */
    private fun subscribeAnalytics() {
        Promise.from(
            videoRequest
                .filterValue()
                .safeCombine(multiViews.selectedCameraIndex)
                .distinctUntilChanged()
                .map { (cameraMetadataList, cameraIndex) ->
                    val cameraName = cameraMetadataList.getOrNull(cameraIndex)?.name
                    playerAnalyticsUseCase.getPlayerAnalyticsConfig(
                        playerType = PlayerType.NEX_PLAYER,
                        playMethod = PlayMethod.MULTI_VIEW,
                        contentId = navigationData.multiViewContentId,
                        contentTitle = cameraName.orEmpty(),
                        contentDuration = currentTotalPlaybackTimeMs().toLong(),
                        isLive = navigationData.isLive,
                    )
                }
        ).onSuccess { config ->
            this.analyticsConfig.value = config
        }
    }

    /**
     * After the sentinel is removed, skip(1) drops the first real identifier, which is the
     * initially selected camera. Given "default", camera A, then camera B, only the switch to B is
     * tracked, as a VIEW change on every tracker.
     */
    private fun subscribeCameraChanges(cancellableManager: CancellableManager) {
        cameraIdentifier
            .distinctUntilChanged()
            .filter { it != "default" }
            .skip(1)
            .safeCombine(videoTrackers)
            .subscribe(cancellableManager) { (_, trackers) ->
                trackers.forEach { video ->
                    playerAnalyticsUseCase.trackImmersiveCameraChanged(
                        trackerId = video.id,
                        changeType = ChangeType.VIEW,
                    )
                }
            }
    }

    /**
     * Uses first() on the combined pair, so each onVisible tracks one media load per
     * tracker–camera pair. The first total playback time value is sent as the content length.
     * isDrm is true whenever a Widevine license URL is configured.
     */
    private fun subscribeMediaLoads(cancellableManager: CancellableManager) {
        cameraTrackerPairs
            .safeCombine(videoPlayer.safeTotalPlaybackTimeMs)
            .first()
            .subscribe(cancellableManager) { (cameraTrackerPairs, playerPosition) ->
                cameraTrackerPairs.forEach { (tracker, camera) ->
                    PlayerAnalyticsMedia(
                        contentPackageId = camera.contentPackageId,
                        contentName = camera.name,
                        contentLength = playerPosition,
                        isLive = navigationData.isLive,
                        contentSrc = camera.capiManifestUrl,
                        streamingServerUrl = camera.manifestUrl,
                        isDrm = environmentUseCase
                            .currentEnvironment
                            .widevineLicenseServerBaseUrl
                            .isNotEmpty(),
                    ).let { media ->
                        playerAnalyticsUseCase.trackMediaLoad(
                            media = media,
                            trackerId = tracker.id,
                        )
                    }
                }
            }
    }

    /**
     * The pairs are taken once, but every config combined with them sends a START request for each
     * tracker. Null configs are skipped.
     */
    private fun subscribeNexAnalytics(cancellableManager: CancellableManager) {
        cameraTrackerPairs
            .first()
            .safeCombine(
                nexPlayerAnalyticsConfig
            )
            .subscribe(cancellableManager) { (trackerPairs, config: PlayerAnalyticsConfig.Value?) ->
                if (config != null) {
                    // The destructuring keeps only the tracker, the first component of each pair.
                    trackerPairs.forEach { (tracker) ->
                        playerAnalyticsUseCase.trackMediaRequest(
                            trackerId = tracker.id,
                            playerAnalyticsMediaRequest = PlayerAnalyticsMediaRequest(
                                playerName = config.playerName,
                                authResource = config.authenticationResource,
                                playbackLanguage = config.playbackLanguage,
                                playType = PlayType.START,
                                streamFormat = config.streamFormat,
                                streamType = config.streamingType,
                                progress = currentPlaybackTimeMs(),
                                sportType = navigationData.sportType.orEmpty(),
                                contentTitle = config.contentTitle,
                                contentDuration = config.contentDuration,
                                isLive = config.isLive
                            )
                        )
                    }
                }
            }
    }

    /**
     * Waits for the first Data state of the camera request, then sends one heartbeat per camera,
     * each after a location result is available. These calls use the view model's manager rather
     * than the visibility-scoped one.
     */
    private fun sendHeartbeats() {
        Promise.from(videoRequest.filterIsData(), cancellableManager)
            .onSuccess { cameras ->
                cameras
                    .value
                    .forEach { cameraMetadata ->
                        Promise.from(
                            userLocationRequestResult
                                .switchMap { userLocation: UserLocationRequestResult ->
                                    immersivePlayerUseCase.sendHeartBeat(navigationData.multiViewContentId, cameraMetadata.contentPackageId, userLocation)
                                },
                            cancellableManager
                        )
                    }
            }
    }

    /**
     * Starts the controls timer, then ties each subscription except subscribeAnalytics to the
     * given manager. Calling this again with a fresh manager recreates them.
     */
    override fun onVisible(cancellableManager: CancellableManager) {
        startTimer()
        subscribeConfiguration(cancellableManager)
        subscribeNexAnalytics(cancellableManager)
        subscribeAnalytics()
        subscribeMediaLoads(cancellableManager)
        subscribeCameraChanges(cancellableManager)
    }

    /**
     * Passes the current position so the shared view model can report progress when handling back.
     */
    override fun onBackPressed(): Boolean = shared.onBackPressed(progress = currentPlaybackTimeMs())

    /**
     * Defaults to GRANTED when the listener is no longer reachable.
     */
    override fun getPhoneNetworkStatePermission(): PermissionState =
        this@ImmersiveVideoPlayerViewModelImpl.listener?.getPhoneNetworkStatePermission()
            ?: PermissionState.GRANTED

    /**
     * Tracking runs before the listener navigates, so progress is recorded while the player still
     * holds its position. The same order applies to navigateToTimeSlice.
     */
    override fun navigateBack() {
        shared.trackCompleteAndUnload(
            progress = currentPlaybackTimeMs()
        )
        listener?.navigateBack()
    }

    override fun navigateToTimeSlice(navigationData: String) {
        shared.trackCompleteAndUnload(
            progress = currentPlaybackTimeMs()
        )
        listener?.navigateToTimeSlice(navigationData)
    }

    /**
     * Selects the main stream once, on the first camera list. It keeps connectivityStateRef
     * current for trackError and reports playback as started on the first PLAYING state only.
     */
    override fun onReady() {
        shared.onReady()
        drawer.onReady()

        videoRequest
            .filterValue()
            .first()
            .subscribe(cancellableManager) {
                multiViews.selectMainStream()
            }

        connectivityStatePublisher.subscribe(cancellableManager) { connectivityState ->
            connectivityStateRef.setOrThrow(
                connectivityStateRef.value,
                connectivityState
            )
        }

        Promise.from(
            videoPlayer
                .playbackState
                .filter { it == VideoPlayerPlaybackState.PLAYING },
            cancellableManager
        ).onSuccess {
            immersivePlayerUseCase.trackPlaybackHasBeenStarted()
        }
    }

    /**
     * Only play arms the 5-second timer. pause, start and stop call restartTimer, which cancels
     * any pending timer without creating a new one.
     */
    override fun play() {
        listener?.play()
        startTimer()
    }

    override fun pause() {
        listener?.pause()
        restartTimer()
    }

    /**
     * Seeking only forwards to the listener and leaves the timer scope alone.
     */
    override fun seek(position: Int) {
        listener?.seek(position)
    }

    override fun seekToLive() {
        listener?.seekToLive()
    }

    override fun start() {
        listener?.start()
        restartTimer()
    }

    override fun stop() {
        listener?.stop()
        restartTimer()
    }

    /**
     * The single timer is added to the fresh scope, so a later restartTimer or startTimer cancels
     * it before it fires. If it does fire, after 5 seconds, it sets controlsVisible to true.
     */
    override fun startTimer() {
        restartTimer()
        val timer = timerFactory.single(5.seconds) {
            controlsVisible.value = true
        }
        refreshTimerRef.value.add { timer.cancel() }
    }

    /**
     * The error is mapped using the last connectivity state and the foreground location access
     * state. The API code falls back to the error code's name through orDefault, and the message
     * becomes empty when the cause has none.
     */
    override fun trackError(error: NexPlayerError, trackerId: Int) {
        playerErrorUseCase.mapToPlayerError(
            error,
            connectivityStateRef.value,
            userLocationDataSource.foregroundUserLocationAccessState()
        ).also {
            playerAnalyticsUseCase.trackError(
                trackerId,
                playerErrorUseCase.generateApiErrorCode(it).orDefault(it.code.name),
                it.cause.message.orEmpty()
            )
        }
    }

    /**
     * Forwarded unchanged, with the tracker id picking the tracked stream.
     */
    override fun trackDroppedFrames(frames: Long, trackerId: Int) {
        playerAnalyticsUseCase.trackDroppedFrames(frames = frames, trackerId = trackerId)
    }

    /**
     * When the controls are visible and the shared model allows controls, they are hidden and the
     * timer is re-armed. In every other case, including a null subject value, any pending timer is
     * dropped and the controls are shown.
     */
    override fun didTapOnScreen() {
        if (controlsVisible.value == true && shared.canShowControls()) {
            hideControls()
            startTimer()
        } else {
            restartTimer()
            showControls()
        }

    }

    /**
     * This and the other permission and web-page calls below only forward to the weakly held
     * listener and do nothing when it is gone.
     */
    override fun askUserForPhoneNetworkStatePermission() {
        listener?.askUserForPhoneNetworkStatePermission()
    }

    override fun openSystemPermissionSettings() {
        listener?.openSystemPermissionSettings()
    }

    /**
     * Retry goes only through refreshIfError on the camera request, which re-runs the request
     * lambda with its access and network gating.
     */
    override fun retry() {
        videoRequest.refreshIfError()
    }

    override fun navigateToWebPage(url: String, title: String) {
        listener?.navigateToWebPage(url, title)
    }

    override fun navigateToPhoneNetworkStateSystemSettings() {
        listener?.navigateToPhoneNetworkStateSystemSettings()
    }

    companion object
}
