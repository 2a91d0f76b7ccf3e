/*
 * Turns the raw player error stream, playback state, connectivity and game status into the state
 * of child view models: fullscreen error, retryable error, permission and data-usage prompts, an
 * interruption toast and a score indicator. Each error from allErrors is mapped to a PlayerError
 * using the connectivity and location access state at that moment, then split by type: permanent
 * errors feed the fullscreen error, and retryable errors feed the retry strategy and the toast.
 * Most subscriptions start in onReady and are bound to cancellableManager, so toast updates,
 * retries, error analytics and app-state tracking begin only after onReady runs. The
 * connectivityState reference and the interruptionToastStatus subject are the mutable state shared
 * by these flows.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.zaldenex.FDPlayerError
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GameStatusUseCases
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.PlayerAuthorizationUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.PlayerRetryUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.player.common.error.VideoPlayerFullscreenErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.evtara.media.um.usecase.FeatureUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.WeakProperty
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.russhwolf.settings.ObservableSettings
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * applicationStatePublisher defaults to a new ApplicationStatePublisher, and
 * forceHiddenScoreIndicator and isExtraView default to a constant false.
 */
internal class SharedPlayerViewModelImpl(
    private val cancellableManager: CancellableManager,
    sharedPlayerListener: SharedPlayerListener,
    private val i18N: I18N,
    private val playerErrorUseCase: PlayerErrorUseCase,
    playerRetryUseCase: PlayerRetryUseCase,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    allErrors: Publisher<Throwable>,
    private val playbackState: MutablePublisher<VideoPlayerPlaybackState>,
    tutorialShown: Publisher<Boolean>,
    @Suppress("ktlint:standard:property-naming") private val phoneNetworkPermissionState: MutablePublisher<PermissionState>,
    private val connectivityStatePublisher: Publisher<ConnectivityState>,
    private val featureUseCase: FeatureUseCase,
    configurationUseCase: ConfigurationUseCase,
    userPreferencesUseCase: UserPreferencesUseCase,
    playerAuthorizationUseCase: PlayerAuthorizationUseCase,
    private val videoTrackers: Publisher<List<VideoTracker.Value>>,
    settings: ObservableSettings,
    viewModelFactory: ViewModelFactory,
    private val userLocationDataSource: UserLocationDataSource,
    isVisible: MutablePublisher<Boolean>,
    gameStatusUseCases: GameStatusUseCases,
    gameStatusNavigationData: GameStatusNavigationData,
    sportType: Sport?,
    controlsOverlayHiddenPublisher: Publisher<Boolean>,
    orientationStatePublisher: Publisher<Orientation>,
    private val applicationStatePublisher: Publisher<ApplicationState> = ApplicationStatePublisher(),
    forceHiddenScoreIndicator: Publisher<Boolean> = false.just(),
    immersiveType: EventVideoInfo.ImmersiveType,
    isExtraView: Publisher<Boolean> = false.just(),
) : SharedPlayerViewModel,
    InterruptionToastViewModelListener {
    // The listener is held through a weak reference. Property initializers below still pass the
    // constructor parameter of the same name straight to the child view models, while methods such
    // as onReady reach the listener through this weak property.
    private val sharedPlayerListenerRef: WeakProperty<SharedPlayerListener> = weakAtomicReference()
    private var sharedPlayerListener: SharedPlayerListener? by sharedPlayerListenerRef

    // Stays NONE until onReady subscribes to connectivityStatePublisher, so errors mapped before
    // then carry NONE.
    private val connectivityState = AtomicReference(ConnectivityState.NONE)

    // One instance is shared by every prompt and error view model, so they all act through the
    // same settings and permission publisher.
    private val callToActionProcessUseCase =
        PlayerCallToActionProcessUseCaseImpl(
            settings = settings,
            phoneNetworkPermissionState = phoneNetworkPermissionState,
        )

    // There is no shared() here, so each downstream subscription runs its own mapping.
    // Connectivity and location access are read when an error is emitted, not when it is
    // subscribed.
    private val playerErrors =
        allErrors.map {
            playerErrorUseCase.mapToPlayerError(
                it,
                connectivityState.value,
                userLocationDataSource.foregroundUserLocationAccessState(),
            )
        }
    // Skips NexPlayerError and FDPlayerError; onReady uses this stream only to report errors to
    // analytics.
    private val otherPlayerErrors =
        allErrors
            .filter { it !is NexPlayerError && it !is FDPlayerError }
            .map {
                playerErrorUseCase.mapToPlayerError(
                    it,
                    connectivityState.value,
                    userLocationDataSource.foregroundUserLocationAccessState(),
                )
            }

    // Lets onActionButtonTapped cancel a pending one-shot wait before starting another, so
    // repeated taps leave at most one waiting subscription.
    private val cancellableManagerProvider = CancellableManagerProvider()

    // shared() lets the fullscreen error view model and any other subscribers reuse one upstream
    // mapping.
    private val permanentErrors =
        playerErrors
            .filter { it.errorType == PlayerErrorUseCase.ErrorType.PERMANENT }
            .shared()
    // Consumed by the retry strategy, the toast subscription in onReady and onActionButtonTapped,
    // all through one shared upstream.
    private val retryableErrors =
        playerErrors
            .filter { it.errorType == PlayerErrorUseCase.ErrorType.RETRYABLE }
            .shared()
    // Starts false, turns true on a permanent error, and turns false again when a later error of
    // another type arrives.
    override val hasPermanentError: Publisher<Boolean> =
        playerErrors
            .map { it.errorType == PlayerErrorUseCase.ErrorType.PERMANENT }
            .startWith(false)

    // Emits immediately, then on every clock tick while the player is visible.
    private val gameStatusRefreshTicks =
        configurationUseCase.immersiveGameStatusEventHeaderRefreshIntervalMs
            .switchMap { ClockPublisher(it).filter { isVisible.value == true }.startWith(0L) }
            .shared()
    // On every refresh tick, switchMap drops the previous status request and starts a new one for
    // the same league and event, so only the latest response is emitted.
    override val gameStatusEvent: RetryablePublisher<DataState<GameStatusEvent, Throwable>> =
        RetryablePublisher<DataState<GameStatusEvent, Throwable>> {
            gameStatusRefreshTicks
                .switchMap {
                    gameStatusUseCases.genericTeamGameStatusUseCase.getGameStatus(
                        gameStatusNavigationData.leagueDatacrunchId,
                        gameStatusNavigationData.eventId,
                    )
                }
                // The players show a team game's status; other statuses are left out.
                .filter { it.value() == null || it.value() is GameStatusEvent }
                .mapDataStateValue { it as GameStatusEvent }
                .observeOn(UIThreadDispatchQueue())
        }

    // The score indicator is driven by gameStatusEvent. It also receives the shared
    // cancellableManager as scoreIndicatorPublisher.
    override val scoreIndicator: ScoreIndicatorViewModel =
        viewModelFactory.createScoreIndicator(
            gameStatusEvent = gameStatusEvent,
            leagueCode = gameStatusNavigationData.leagueDatacrunchId,
            controlsOverlayHiddenPublisher = controlsOverlayHiddenPublisher,
            sportType = sportType,
            orientationPublisher = orientationStatePublisher,
            scoreIndicatorPublisher = cancellableManager,
            forceHidden = forceHiddenScoreIndicator,
            immersiveType = immersiveType,
            isExtraView = isExtraView,
        )

    // Starts as Hidden. The toast's text and visibility are derived from this subject,
    // onActionButtonTapped reads it, and the subscriptions in onReady write it.
    @Suppress("ktlint:standard:property-naming")
    private val interruptionToastStatus: BehaviorSubject<InterruptionToastStatus> =
        Publishers.behaviorSubject(InterruptionToastStatus.Hidden)

    // Only permanentErrors reach this view model as a stream; canShowControls and onBackPressed
    // query its visibility.
    override val fullscreenError =
        VideoPlayerFullscreenErrorViewModelImpl(
            i18N,
            cancellableManager,
            sharedPlayerListener,
            permanentErrors,
            playerErrorUseCase,
            callToActionProcessUseCase,
        )
    // Receives no error stream. Errors are passed to it explicitly through show() from
    // onActionButtonTapped.
    override val retryableError =
        VideoPlayerRetryableErrorViewModelImpl(
            i18N = i18N,
            errorUseCase = playerErrorUseCase,
            listener = sharedPlayerListener,
            configurationUseCase = configurationUseCase,
            playerCallToActionProcessUseCase = callToActionProcessUseCase,
        )
    override val phoneNetworkPermissionCTA: VideoPlayerFullscreenViewModel =
        VideoFullscreenPhoneNetworkPermissionViewModelImpl(
            i18N = i18N,
            phoneNetworkPermissionState = phoneNetworkPermissionState,
            playerCallToActionProcessUseCase = callToActionProcessUseCase,
            listener = sharedPlayerListener,
        )
    override val streamingOnNetworkPermissionCTA: VideoPlayerFullscreenViewModel =
        VideoFullscreenStreamingOnNetworkPermissionViewModelImpl(
            i18N = i18N,
            cancellableManager = cancellableManager,
            userPreferencesUseCase = userPreferencesUseCase,
            configurationUseCase = configurationUseCase,
            playerAuthorizationUseCase = playerAuthorizationUseCase,
            playerCallToActionProcessUseCase = callToActionProcessUseCase,
            listener = sharedPlayerListener,
        )
    override val streamingDataUsageCTA: VideoPlayerFullscreenViewModel =
        VideoFullscreenStreamingDataUsageViewModelImpl(
            i18N = i18N,
            configurationUseCase = configurationUseCase,
            playerCallToActionProcessUseCase = callToActionProcessUseCase,
            listener = sharedPlayerListener,
        )

    // Built from playback state and retryable errors. onReady attaches it, and its retryPublisher
    // is what triggers listener retries.
    private val retryStrategy = playerRetryUseCase.buildRetryStrategy(playbackState, retryableErrors)

    // Flipped once by compareAndSet in trackCompleteAndUnload; nothing shown resets it.
    private val unloadTracked = AtomicReference(false)

    // Runs after every property declared above it, and before interruptionToastText and the
    // properties that follow.
    init {
        this.sharedPlayerListener = sharedPlayerListener
        // Registering the provider and the retry strategy ties their cancellation to the view
        // model's cancellableManager.
        cancellableManager.add(cancellableManagerProvider)
        cancellableManager.add(retryStrategy)
    }

    // Hidden maps to an empty string. Buffering has no error attached, so only connectivity
    // chooses its message.
    private val interruptionToastText =
        interruptionToastStatus.map {
            when (it) {
                is InterruptionToastStatus.Hidden ->
                    ""

                is InterruptionToastStatus.Buffering ->
                    buildInterruptionMessage(it.connectivityState, null)

                is InterruptionToastStatus.Error ->
                    buildInterruptionMessage(it.connectivityState, it.error)
            }
        }

    // true exactly when the status is Hidden. This is how the toast view model learns when to
    // hide.
    private val interruptionToastHidden =
        interruptionToastStatus.map {
            it is InterruptionToastStatus.Hidden
        }
    override val interruptionToast: InterruptionToastViewModel =
        viewModelFactory.createInterruptionToast(
            viewText = interruptionToastText,
            listener = this,
            isHiddenPublisher = interruptionToastHidden,
            tutorialShownPublisher = tutorialShown,
            cancellableManager = cancellableManager,
        )

    // A retryable service-related error wins regardless of network: an error of that kind on WIFI
    // still gets the service text. Otherwise WIFI gets the Wi-Fi text, and any other state, NONE
    // included, gets the 5G text.
    private fun buildInterruptionMessage(
        connectivityState: ConnectivityState,
        error: PlayerErrorUseCase.PlayerError?,
    ): String {
        return when {
            error != null && playerErrorUseCase.isRetryableServiceRelatedError(error) ->
                i18N.get(KWordTranslation.PLAYER_ERROR_INTERRUPTION_SERVICE)

            connectivityState == ConnectivityState.WIFI ->
                i18N.get(KWordTranslation.PLAYER_ERROR_INTERRUPTION_WIFI)

            else ->
                i18N.get(KWordTranslation.PLAYER_ERROR_INTERRUPTION_5G)
        }
    }

    // skip(1) drops the first emitted state so that only later transitions are tracked.
    // distinctUntilChanged keeps repeated states from being counted twice. Every state other than
    // FOREGROUND is tracked as background.
    private fun trackAppStateChanges() {
        applicationStatePublisher
            .skip(1)
            .distinctUntilChanged()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                if (it == ApplicationState.FOREGROUND) {
                    playerAnalyticsUseCase.trackForeground()
                } else {
                    playerAnalyticsUseCase.trackBackground()
                }
            }
    }

    // Reads the toast status once through a Promise and then opens the matching retryable error
    // view.
    override fun onActionButtonTapped() {
        Promise.from(interruptionToastStatus, cancellableManager)
            .onSuccess {
                when (it) {
                    InterruptionToastStatus.Hidden -> Unit
                    is InterruptionToastStatus.Buffering -> {
                        // Buffering has no real error behind it, so a SILENT BUFFERING error is
                        // built with an empty Throwable and the current connectivity and location
                        // state.
                        retryableError.show(
                            PlayerErrorUseCase.PlayerError(
                                PlayerErrorUseCase.PlayerErrorCode.BUFFERING,
                                Throwable(),
                                PlayerErrorUseCase.ErrorType.SILENT,
                                connectivityState.value,
                                userLocationAccessState = userLocationDataSource.foregroundUserLocationAccessState(),
                            ),
                        )
                    }
                    is InterruptionToastStatus.Error -> {
                        // Waits for the first value from retryableErrors and shows it. The
                        // previous pending wait from an earlier tap is cancelled first.
                        retryableErrors
                            .first()
                            .subscribe(cancellableManagerProvider.cancelPreviousAndCreate()) {
                                retryableError.show(it)
                            }
                    }
                }
            }
    }

    // Returns true when the back press was used to close an open retryable error. Otherwise it
    // records unload with the given progress and returns false so the caller can handle the back
    // press.
    override fun onBackPressed(progress: Long): Boolean {
        return when {
            retryableError.isCurrentlyHidden().not() -> {
                retryableError.hide()
                true
            }
            else -> {
                trackCompleteAndUnload(progress)
                false
            }
        }
    }

    // Controls are allowed only when neither the fullscreen error nor the retryable error is on
    // screen.
    override fun canShowControls(): Boolean = fullscreenError.isCurrentlyHidden() && retryableError.isCurrentlyHidden()

    // The retry strategy is attached before any child view model is readied or any subscription
    // below is made.
    override fun onReady() {
        retryStrategy.onAttach()
        fullscreenError.onReady()
        streamingOnNetworkPermissionCTA.onReady()
        interruptionToast.onReady()
        scoreIndicator.onReady()
        connectivityStatePublisher.subscribe(cancellableManager) {
            // Replaces the stored state with each new value, passing as the expected value the one
            // just read.
            connectivityState.setOrThrow(connectivityState.value, it)
        }

        retryableErrors
            .subscribe(cancellableManager) {
                // The toast's Error state is set only when the retryable error view is hidden, so
                // the toast and that view are not both driven by the same error.
                if (retryableError.isCurrentlyHidden()) {
                    interruptionToastStatus.value =
                        InterruptionToastStatus.Error(
                            error = it,
                            connectivityState = connectivityState.value,
                        )
                }
            }

        // Each error is paired with the latest tracker list. Only the tracker marked as the main
        // stream reports it, using the API error code or else the error code's name, and the cause
        // message or else "No message".
        otherPlayerErrors
            .safeCombine(videoTrackers)
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { (playerError, videoTrackers) ->
                videoTrackers
                    .find { it.isMainStream }
                    ?.let {
                        playerAnalyticsUseCase.trackError(
                            it.id,
                            playerErrorUseCase.generateApiErrorCode(playerError).orDefault(playerError.code.name),
                            playerError.cause.message.orDefault("No message"),
                        )
                    }
            }

        // debounce emits a state only after playback has stayed unchanged for debounceDuration,
        // which is 10 seconds. The branches then read the current value again. An open stream
        // hides the toast. BUFFERING still present 10 seconds later, with the retryable error
        // hidden, shows the buffering toast.
        playbackState
            .debounce(debounceDuration)
            .subscribe(cancellableManager) {
                when {
                    playbackState.value?.isStreamOpen() == true ->
                        interruptionToastStatus.value = InterruptionToastStatus.Hidden

                    it == VideoPlayerPlaybackState.BUFFERING &&
                        playbackState.value == VideoPlayerPlaybackState.BUFFERING &&
                        retryableError.isCurrentlyHidden() ->
                        interruptionToastStatus.value = InterruptionToastStatus.Buffering(connectivityState.value)
                }
            }

        // Retries go through the weak listener on the UI queue; if the listener is gone, nothing
        // happens.
        retryStrategy.retryPublisher
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { sharedPlayerListener?.retry() }

        trackAppStateChanges()

        // Only when the feature requires the permission, the initial null from the companion
        // helper is replaced with whatever the listener reports, which may itself be null.
        if (featureUseCase.requiresPermissionForPhoneNetworkState) {
            phoneNetworkPermissionState.value = sharedPlayerListener?.getPhoneNetworkStatePermission()
        }
    }

    // Runs at most once per instance. It takes the first tracker list and sends one unload event
    // per tracker, all with the same progress.
    override fun trackCompleteAndUnload(progress: Long) {
        if (unloadTracked.compareAndSet(false, true)) {
            videoTrackers.first().subscribe(cancellableManager) { value ->
                value.forEach { videoTracker ->
                    playerAnalyticsUseCase.trackUnload(videoTracker.id, progress)
                }
            }
        }
    }

    companion object {
        /**
         * How long a playback state must stay unchanged before the toast logic in onReady reacts
         * to it.
         */
        private val debounceDuration: Duration = 10.toDuration(DurationUnit.SECONDS)

        /**
         * Builds the permission publisher passed into the constructor. It starts as null when the
         * feature requires the permission, so the state stays unknown until onReady asks the
         * listener. Otherwise it starts as GRANTED.
         */
        fun getInitialPhoneNetworkPermissionState(featureUseCase: FeatureUseCase): MutablePublisher<PermissionState> =
            Publishers.behaviorSubject(
                if (featureUseCase.requiresPermissionForPhoneNetworkState) {
                    null
                } else {
                    PermissionState.GRANTED
                },
            )
    }
}
