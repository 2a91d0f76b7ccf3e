/*
 * Builds the score overlay for a video player and decides when that overlay is hidden. Team,
 * result and period streams come from the game status data state. onReady combines overlay
 * visibility, display state, orientation, live status, team results and other inputs into one
 * hidden flag. The toggle button flips the overlay between expanded and collapsed and saves that
 * choice in player preferences. Collapsing while the overlay is hidden starts a two-second
 * single-shot timer, which keeps the indicator visible and then hides it through autoHideState.
 * hidden stays at its initial value until onReady subscribes.
 */
package com.evtara.media.sdk.viewmodel.scoreindicator

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.set
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * forceLive skips the live-stream check, forceHidden hides the indicator while true, and
 * debugTimeSlice makes hidden always emit true.
 */
class ScoreIndicatorViewModelImpl(
    private val gameStatusEventDataState: Publisher<DataState<GameStatusEvent, Throwable>>,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase,
    leagueDatacrunchId: String,
    private val brand: Brand,
    private val i18N: I18N,
    private val overlayHidden: Publisher<Boolean>,
    viewModelFactory: ViewModelFactory,
    sportType: Sport?,
    private val orientationState: Publisher<Orientation>,
    private val timerFactory: TimerFactory,
    private val cancellableManager: CancellableManager,
    private val forceLive: Boolean = false,
    private val forceHidden: Publisher<Boolean> = just(false),
    private val immersiveType: EventVideoInfo.ImmersiveType,
    private val isExtraView: Publisher<Boolean>,
    private val debugTimeSlice: Boolean
) : MutableViewModel(),
    ScoreIndicatorViewModel {
    /**
     * timerDuration is the delay between collapsing and the indicator auto-hiding.
     */
    companion object {
        @OptIn(ExperimentalTime::class)
        private val timerDuration = 2.toDuration(DurationUnit.SECONDS)
    }

    /**
     * The provider is registered with cancellableManager, so disposing the view model also cancels
     * the timer cancellables it created.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()
        .also { cancellableManager.add(it) }
    /**
     * Holds the manager that owns the pending timer's cancel action. It is replaced on each reset
     * through cancelPreviousAndCreate.
     */
    private val timerCancellables = AtomicReference(cancellableManagerProvider.cancelPreviousAndCreate())
    /**
     * autoHideState stays false while a timer is pending and becomes true when the timer fires.
     * The onReady pipeline returns it whenever hiding must be delayed.
     */
    internal val autoHideState = Publishers.behaviorSubject(false)
    /**
     * activeTimer is non-null only while an auto-hide timer is pending. onReady checks it to leave
     * a running timer alone.
     */
    internal val activeTimer = AtomicReference<Timer?>(null)

    /**
     * The team, result and period streams all derive from this filtered stream rather than from
     * the raw data state.
     */
    private val gameStatusEvent = gameStatusEventDataState
        .filterValue()

    private val firstTeam = gameStatusEvent
        .map { genericTeamGameStatusUseCase.getFirstTeam(leagueDatacrunchId, it) }

    private val secondTeam = gameStatusEvent
        .map { genericTeamGameStatusUseCase.getSecondTeam(leagueDatacrunchId, it) }

    private val firstTeamResult = gameStatusEvent
        .map { genericTeamGameStatusUseCase.getFirstTeamResult(leagueDatacrunchId, it) }

    private val secondTeamResult = gameStatusEvent
        .map { genericTeamGameStatusUseCase.getSecondTeamResult(leagueDatacrunchId, it) }

    /**
     * The initial state is read once from the saved preference, so a collapsed choice survives a
     * new view model.
     */
    private val displayStateSubject = Publishers.behaviorSubject(
        if (videoPlayerPreferencesUseCase.isScoreIndicatorHidden) {
            ScoreIndicatorViewModel.DisplayState.COLLAPSED
        } else {
            ScoreIndicatorViewModel.DisplayState.EXPANDED
        }
    )

    override val leftTeam = viewModelFactory.createScoreIndicatorTeam(
        firstTeam,
        firstTeamResult,
    )

    private val periodTitle = gameStatusEvent
        .map { it.localizedPeriodTitle.get(brand) }

    override val period = label {
        text = periodTitle
        // The period label is hidden when the localized title is an empty string.
        hidden = periodTitle.map { it.isEmpty() }
    }

    override val liveLabel = label {
        text = just(i18N.get(KWordTranslation.SCORE_INDICATOR_LIVE))
    }

    override val liveIcon = imageResource(ZenvaZoImageResources.LIVE_ICON_ACTIVE)

    override val rightTeam = viewModelFactory.createScoreIndicatorTeam(
        secondTeam,
        secondTeamResult,
    )

    override val displayState: Publisher<ScoreIndicatorViewModel.DisplayState> = displayStateSubject

    private val visibleSubject = Publishers.behaviorSubject(true)
    /**
     * Despite its name, visibleSubject holds the hidden flag, where true means hidden. Its initial
     * true keeps the indicator hidden until onReady computes a value.
     */
    override var hidden: Publisher<Boolean> = visibleSubject.map {
        it || debugTimeSlice
    }

    override val toggleButton = button {
        text = displayState.map { displayState ->
            buttonLabelFor(displayState)
        }
        action = just(ViewModelAction { toggleDisplayState() })
        // The toggle button follows the player overlay directly, not the computed visibility of
        // the indicator.
        hidden = overlayHidden
    }

    /**
     * Basketball places the indicator bottom-left. Every other sport, and a null sport, places it
     * top-left.
     */
    override val displayLocation = when (sportType) {
        Sport.BASKETBALL -> ScoreIndicatorViewModel.DisplayLocation.BOTTOM_LEFT
        else -> ScoreIndicatorViewModel.DisplayLocation.TOP_LEFT
    }

    @OptIn(ExperimentalTime::class)
    override fun onReady() {
        // withPreviousValue pairs each combined tuple with the previous one. On the first emission
        // there is no previous value, so a collapse cannot be detected yet.
        overlayHidden
            .safeCombine(
                displayState,
                gameStatusEventDataState,
                forceHidden,
                orientationState,
                firstTeamResult,
                secondTeamResult,
                isExtraView
            )
            .withPreviousValue()
            .switchMap { (previousValue, latestValue) ->
                val previousDisplayState = previousValue?.second
                val (
                    overlayHiddenValue,
                    displayStateValue,
                    gameStatusEventDataStateValue,
                    forceHiddenValue,
                    orientationStateValue,
                    leftTeamResultValue,
                    rightTeamResultValue,
                    isExtraViewValue
                ) = latestValue

                val newOverlayHidden = shouldHideOverlay(
                    overlayHiddenValue,
                    displayStateValue,
                    gameStatusEventDataStateValue,
                    forceHiddenValue,
                    orientationStateValue,
                    leftTeamResultValue,
                    rightTeamResultValue,
                    isExtraViewValue
                )

                // If a timer is pending and the result is still "hide", the pending timer keeps
                // control. Any other result cancels the timer and sets autoHideState back to
                // false.
                if (activeTimer.value != null && newOverlayHidden) {
                    return@switchMap autoHideState
                } else {
                    resetTimerState()
                }

                // After collapsing while the overlay is hidden, stay visible until the timer hides it.
                val displayStateDidChangeToCollapsed =
                    previousDisplayState == ScoreIndicatorViewModel.DisplayState.EXPANDED &&
                            displayStateValue == ScoreIndicatorViewModel.DisplayState.COLLAPSED
                // For example, the overlay is hidden and the user switches from EXPANDED to
                // COLLAPSED. shouldHideOverlay returns true because COLLAPSED keeps overlayHidden,
                // and no timer is active, so the state resets. The transition then starts a timer,
                // autoHideState emits false and the indicator shows. After two seconds it emits
                // true and the indicator hides.
                if (overlayHiddenValue && displayStateDidChangeToCollapsed) {
                    startTimer()
                    return@switchMap autoHideState
                }

                // distinctUntilChanged drops repeated values, so visibleSubject is written only
                // when the hidden flag changes.
                return@switchMap just(newOverlayHidden)
            }.distinctUntilChanged()
            .subscribe(cancellableManager) { newOverlayHidden ->
                visibleSubject.value = newOverlayHidden
            }
    }

    /**
     * The button text describes the current state, read from the two translation keys.
     */
    internal fun buttonLabelFor(displayState: ScoreIndicatorViewModel.DisplayState) = when (displayState) {
        ScoreIndicatorViewModel.DisplayState.COLLAPSED -> i18N.get(KWordTranslation.SCORE_INDICATOR_BUTTON_COLLAPSED)
        ScoreIndicatorViewModel.DisplayState.EXPANDED -> i18N.get(KWordTranslation.SCORE_INDICATOR_BUTTON_EXPANDED)
    }

    /**
     * Returns true to hide the indicator. It is shown only when every condition in the final
     * expression passes.
     */
    private fun shouldHideOverlay(
        overlayHiddenValue: Boolean,
        displayStateValue: ScoreIndicatorViewModel.DisplayState,
        gameStatusEventDataStateValue: DataState<GameStatusEvent, Throwable>,
        forceHiddenValue: Boolean,
        orientationStateValue: Orientation,
        leftTeamResultValue: TeamResult,
        rightTeamResultValue: TeamResult,
        isExtraViewValue: Boolean
    ): Boolean {
        val isGameStatusEventAvailable = gameStatusEventDataStateValue.value() != null
        // A team without a result (NoResult) comes as a TeamResult without a competitor.
        val isTeamResultUnavailable = leftTeamResultValue.competitor == null
                || rightTeamResultValue.competitor == null
        // EXPANDED forces the overlay flag to false so the indicator ignores the player overlay.
        // COLLAPSED keeps the overlay's own value.
        var newOverlayHidden = overlayHiddenValue

        when (displayStateValue) {
            ScoreIndicatorViewModel.DisplayState.COLLAPSED -> {
                // Do nothing
            }

            ScoreIndicatorViewModel.DisplayState.EXPANDED -> {
                newOverlayHidden = false
            }
        }

        // With no game status value, the stream counts as not live.
        val isStreamLive = gameStatusEventDataStateValue.value()
            ?.let { genericTeamGameStatusUseCase.isStreamLive(it, brand) } ?: false
        // forceLive makes hideStream false whatever the live status is.
        val hideStream = !forceLive && !isStreamLive
        val hideInPortrait = orientationStateValue == Orientation.PORTRAIT

        // For example, EXPANDED in landscape on a live stream, with both competitors present, not
        // forced hidden and not an extra view, returns false, so the indicator shows. If any one
        // of these fails, it returns true.
        return !(isGameStatusEventAvailable
                && !newOverlayHidden
                && !forceHiddenValue
                && !hideInPortrait
                && !hideStream
                && !isTeamResultUnavailable
                && !isExtraViewValue)
    }

    /**
     * Writing displayStateSubject re-runs the onReady pipeline. The preference is then set from
     * the new value.
     */
    internal fun toggleDisplayState() {
        displayStateSubject.value = if (displayStateSubject.value == ScoreIndicatorViewModel.DisplayState.EXPANDED) {
            ScoreIndicatorViewModel.DisplayState.COLLAPSED
        } else {
            ScoreIndicatorViewModel.DisplayState.EXPANDED
        }

        videoPlayerPreferencesUseCase.isScoreIndicatorHidden =
            displayStateSubject.value == ScoreIndicatorViewModel.DisplayState.COLLAPSED
    }

    /**
     * setOrThrow swaps in a fresh manager against the current value. cancelPreviousAndCreate
     * cancels the previous manager, and with it any pending timer's cancel action.
     */
    private fun resetTimerState() {
        autoHideState.value = false
        timerCancellables.setOrThrow(
            timerCancellables.value,
            cancellableManagerProvider.cancelPreviousAndCreate()
        )
        activeTimer.set(null)
    }

    /**
     * The timer block dispatches to the UI thread before it clears activeTimer and emits true on
     * autoHideState.
     */
    private fun startTimer() {
        val newActiveTimer = timerFactory.single(
            delay = timerDuration,
            block = {
                val dispatchQueue = UIThreadDispatchQueue()
                dispatchQueue.dispatch {
                    activeTimer.set(null)
                    autoHideState.value = true
                }
            }
        )
        // The cancel action is registered on the current manager, so the next resetTimerState
        // cancels this timer.
        timerCancellables.value.add { newActiveTimer.cancel() }
        activeTimer.set(newActiveTimer)
    }
}
