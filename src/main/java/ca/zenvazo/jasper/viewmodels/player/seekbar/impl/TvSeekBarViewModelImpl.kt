/*
 * Turns TV remote key presses into seek-bar behaviour on top of BaseSeekBarViewModelImpl, which
 * supplies the shared scrubbing state (currentScrubTime, tooltipTimestamp, isUserScrubbing).
 * keyDownRemoteAction routes each key: a seek key while idle calls requestSeekStart, which starts
 * scrubbing and turns seekModeSubject on once playerState reports paused or buffering. While in
 * seek mode, arrow and skip keys either move one step, if released within 400 ms, or start an
 * accelerating repeat timer, and FORWARD/REWIND start a fixed-rate fast seek. Play keys or
 * playback resuming commit the scrub through setIsUserScrubbing(false). Back, vertical keys and
 * focus loss discard it through cancelSeek. Timers, flags and seekCancellables are mutable state
 * shared by these paths, and spoken feedback goes through two announcement subjects, one of them
 * debounced and throttled.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getSeekBackwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getSeekForwardDurationInMillisecondsOrDefault
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.accessibilityEnglishTimeOfDay
import ca.zenvazo.jasper.utils.accessibilityFrenchTimeOfDay
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekbarFocusState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher
import kotlin.math.abs
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Most publishers are forwarded to the base class. The ones also kept as private properties are
 * read here too, for key routing, announcements and progress. seekCancellables is only set once
 * startMonitoring has run.
 */
class TvSeekBarViewModelImpl(
    i18n: I18N,
    private val timerFactory: TimerFactory,
    currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    totalDuration: Publisher<Duration>,
    liveEdgeThreshold: Duration,
    isOnLiveEdge: Publisher<Boolean>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isPlayingAd: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    useTimeOfDayAsLiveTimestamp: Boolean,
    private val platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = just(JasperPanel.NONE),
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    private val playerState: Publisher<JasperPlayerState>,
    private val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>,
    private val requiresLinearPlayback: Publisher<Boolean>,
    private val isAccessibilityActive: Publisher<Boolean>,
    isSeekBarHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    userScrubbingMonitor: UserScrubbingMonitor,
) : BaseSeekBarViewModelImpl(
    i18n = i18n,
    timerFactory = timerFactory,
    currentTimestamp = currentTimestamp,
    contentMetadata = contentMetadata,
    totalDuration = totalDuration,
    adBreaks = adBreaks,
    shouldBeAccessible = shouldBeAccessible,
    isLive = isLive,
    isCasting = isCasting,
    bufferPercent = bufferPercent,
    trickPlay = trickPlay,
    useTimeOfDayAsLiveTimestamp = useTimeOfDayAsLiveTimestamp,
    platformInformation = platformInformation,
    currentlyOpenedPanel = currentlyOpenedPanel,
    trickPlayConfiguration = playerConfiguration?.trickPlay,
    isSeekBarHidden = isSeekBarHidden,
    actionDelegate = actionDelegate,
    userScrubbingMonitor = userScrubbingMonitor,
), JasperTvSeekBarViewModel {
    // Keeps i18n as a property, because the constructor parameter alone cannot be read from the
    // methods below.
    private val translator: I18N = i18n
    // True between a successful requestSeekStart and cancelSeek or resumePlaybackAfterSeek. It
    // drives focusState, the Android TV label and hint, and which key branches apply.
    private val seekModeSubject = Publishers.behaviorSubject(false)
    // Written only by onContainerFocusChanged. While false, focusState is NOT_FOCUSED whatever the
    // seek mode is.
    private val containerFocusedSubject = Publishers.behaviorSubject(false)
    // Set by startFastSeek and cleared by cancelRepeatTimer. The tooltip also reads it, and
    // canHandle uses it so that a second FORWARD during fast-forward is not consumed.
    private val fastForwardSubject = Publishers.behaviorSubject(false)
    private val rewindSubject = Publishers.behaviorSubject(false)
    // Step sizes for single and accelerating arrow seeks. The configured milliseconds, or a
    // default, are converted once at construction.
    private val seekForwardDuration = getSeekForwardDurationInMillisecondsOrDefault(playerConfiguration).milliseconds
    private val seekBackwardDuration = getSeekBackwardDurationInMillisecondsOrDefault(playerConfiguration).milliseconds
    // Announcement throttle flag. False for one second after a step announcement, and reset by
    // resetAnnouncementThrottle.
    private var canAnnounce = true
    // Child of the player's manager, created in startMonitoring. Promises built before that call
    // receive null here.
    private var seekCancellables: CancellableManager? = null
    // Non-null while an accelerating or fast seek is ticking. keyUpRemoteAction and
    // isPauseWhileRepeating test it to know whether a repeat is running.
    private var repeatTimer: Timer? = null
    // Non-null during the 400 ms window after an arrow key down. A key up inside that window
    // counts as a short press.
    private var pendingActionTimer: Timer? = null
    // Stops key-down auto-repeat from re-arming the 400 ms window. Cleared on every handled key
    // up.
    private var isDelayedActionPending = false
    // Latest step announcement that arrived while throttled. Only the most recent one survives.
    private var pendingAction: JasperTvGenericRemoteAction? = null
    private var announceTimer: Timer? = null
    // False on key down and true on key up. If requestSeekStart resolves after the key has already
    // been released, scheduleSeekAction applies a single step instead of arming the hold window.
    private var isHandlingKeyUp = false
    // Announced as soon as a value is set. The Android TV subject below goes through a debounce
    // before it is merged in.
    private val announcementSubject = Publishers.behaviorSubject<String>()
    private val androidTvAnnouncementSubject = Publishers.behaviorSubject<String>()

    // The elapsed label is hidden for live content, where a count from zero has no meaning.
    private val elapsedTimeLabelViewModel = label {
        text = currentTimestamp.map { duration ->
            duration.toTimestampLabel()
        }
        hidden = isLive
    }

    override val elapsedTimeLabel: MutableLabelViewModel
        get() = elapsedTimeLabelViewModel

    // Reuses the base remaining-time label but takes it out of accessibility: no accessible label
    // is ever emitted, and it is not an accessibility element.
    private val remainingTimeLabelViewModel =
        super.remainingTimeLabel.apply {
            accessibilityLabel = Publishers.never()
            accessibilityElement = just(false)
        }

    override val remainingTimeLabel: MutableLabelViewModel
        get() = remainingTimeLabelViewModel

    // Shortens the reported duration by liveEdgeThreshold only when not on the live edge and
    // linear playback is required. For example, a total of 3,600,000 ms with a 30 s threshold
    // reports 3,570,000.
    override val duration: Publisher<Long> =
        totalDuration.safeCombine(isOnLiveEdge, requiresLinearPlayback).map { offset ->
            val dur = offset.first.inWholeMilliseconds
            val isLiveNoDvr = !offset.second && offset.third
            if (isLiveNoDvr) {
                dur - liveEdgeThreshold.inWholeMilliseconds
            } else {
                dur
            }
        }

    // Android TV step announcements are debounced by 500 ms, so rapid steps collapse to the last
    // message. The message is dropped if seek mode has ended by the time it would be emitted.
    override val accessibilityAnnouncementPublisher: Publisher<String> =
        announcementSubject.merge(
            androidTvAnnouncementSubject
                .debounce(500.milliseconds)
                .filter { isSeekModeActive() },
        )

    // The tooltip shows the base scrubbing timestamp and label, and also gets the fast-forward and
    // rewind flags so it can reflect fast seeking.
    private val tooltipViewModel =
        TvSeekBarTooltipViewModelImpl(
            currentPlaybackTime = currentTimestamp,
            currentScrubbingTime = this@TvSeekBarViewModelImpl.tooltipTimestamp,
            trickPlayCues = trickPlay.map { it.cues },
            isUserScrubbing = this@TvSeekBarViewModelImpl.isUserScrubbing,
            isCasting = isCasting,
            currentTimeLabel = this@TvSeekBarViewModelImpl.tooltipTimestampLabel,
            currentlyOpenedPanel = currentlyOpenedPanel,
            platformInformation = platformInformation,
            trickPlayConfiguration = playerConfiguration?.trickPlay,
            isForwarding = fastForwardSubject,
            isRewinding = rewindSubject,
        )

    override val tvSeekBarTooltip: JasperTvSeekBarTooltipViewModel
        get() = tooltipViewModel

    // Keys that may enter seek mode from idle. CLICK only enters seek mode and never schedules a
    // step.
    private val seekActions =
        listOf(
            JasperTvGenericRemoteAction.LEFT,
            JasperTvGenericRemoteAction.RIGHT,
            JasperTvGenericRemoteAction.REWIND,
            JasperTvGenericRemoteAction.FORWARD,
            JasperTvGenericRemoteAction.SKIP_BACKWARD,
            JasperTvGenericRemoteAction.SKIP_FORWARD,
            JasperTvGenericRemoteAction.CLICK,
        )
    // BACK, UP and DOWN let the user leave the seek bar. When seek mode is on, they abandon the
    // scrub.
    private val backAndVerticalActions =
        listOf(JasperTvGenericRemoteAction.BACK, JasperTvGenericRemoteAction.UP, JasperTvGenericRemoteAction.DOWN)
    private val verticalActions = listOf(JasperTvGenericRemoteAction.UP, JasperTvGenericRemoteAction.DOWN)
    private val horizontalActions = listOf(JasperTvGenericRemoteAction.RIGHT, JasperTvGenericRemoteAction.LEFT)
    // Play keys. While in seek mode they commit the scrub instead of toggling playback.
    private val playActions = listOf(JasperTvGenericRemoteAction.SELECT, JasperTvGenericRemoteAction.PLAY, JasperTvGenericRemoteAction.PLAY_PAUSE)
    // Each group mixes the fast-seek key (FORWARD or REWIND) with the step keys.
    // scheduleSeekAction tells them apart.
    private val forwardActions = listOf(JasperTvGenericRemoteAction.FORWARD, JasperTvGenericRemoteAction.RIGHT, JasperTvGenericRemoteAction.SKIP_FORWARD)
    private val rewindActions = listOf(JasperTvGenericRemoteAction.REWIND, JasperTvGenericRemoteAction.LEFT, JasperTvGenericRemoteAction.SKIP_BACKWARD)

    // switchMap ignores seek mode and linear-playback changes while the container is unfocused.
    // distinctUntilChanged and shared give one subscription and no repeated states.
    override val focusState: Publisher<JasperTvSeekbarFocusState> =
        containerFocusedSubject.switchMap { isContainerFocused ->
            if (isContainerFocused) {
                // The second value is requiresLinearPlayback. Seek mode takes priority over it
                // when choosing the focus target.
                seekModeSubject.safeCombine(requiresLinearPlayback).map { (isSeekMode, isLiveNoDvr) ->
                    when {
                        isSeekMode -> JasperTvSeekbarFocusState.SEEKBAR
                        isLiveNoDvr -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON_LIVE_NO_DVR
                        else -> JasperTvSeekbarFocusState.PLAY_PAUSE_BUTTON
                    }
                }
            } else {
                just(JasperTvSeekbarFocusState.NOT_FOCUSED)
            }
        }.distinctUntilChanged().shared()

    // The first matching branch wins, so order matters. The return value says whether the key was
    // consumed. SELECT outside seek mode toggles playback. Inside seek mode, it reaches the pause
    // branch only when accessibility is active and a repeat is running, and otherwise reaches the
    // play branch.
    override val keyDownRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { remoteAction ->
        isHandlingKeyUp = false
        when {
            isSelectWhileNotSeeking(remoteAction) -> {
                return@JasperViewModelTvAction togglePlayPauseFromKey()
            }

            // Entering seek mode is asynchronous. The step is scheduled only after seek mode is
            // on, yet the key is consumed at once, even if the request is rejected because
            // scrubbing is already in progress.
            isSeekActionWhenIdle(remoteAction) -> {
                val isClickAction = isClickAction(remoteAction)
                requestSeekStart().onSuccess {
                    if (!isClickAction) {
                        scheduleSeekAction(remoteAction)
                    }
                }
                return@JasperViewModelTvAction true
            }

            // FORWARD while already fast-forwarding fails canHandle, matches no later branch, and
            // returns false.
            shouldHandleForward(remoteAction) && isSeekModeActive() -> {
                scheduleSeekAction(remoteAction)
                return@JasperViewModelTvAction true
            }

            shouldHandleRewind(remoteAction) && isSeekModeActive() -> {
                scheduleSeekAction(remoteAction)
                return@JasperViewModelTvAction true
            }

            // bypass up and down events on seekbar and back up on seekbar
            isVerticalSeekAction(remoteAction) -> {
                cancelSeek()
                return@JasperViewModelTvAction false
            }

            // shouldCommit must be read before cancelSeek clears seek mode. Outside seek mode,
            // these keys return false so navigation continues. In seek mode, BACK is consumed and
            // a cancellation is announced.
            isVerticalOrBackAction(remoteAction) -> {
                val shouldCommit = shouldCommitSeek()
                cancelSeek()
                if (shouldCommit) {
                    announceSeekCanceled()
                }
                return@JasperViewModelTvAction shouldCommit
            }

            // Stops the repeat and speaks the position but stays in seek mode, so the user can
            // keep adjusting.
            isPauseWhileRepeating(remoteAction) -> {
                endSeekAndAnnounce()
                return@JasperViewModelTvAction true
            }

            // Commits the scrub (a seek happens only if the position moved more than one second)
            // and leaves seek mode.
            isPlayActionWhileSeeking(remoteAction) -> {
                resumePlaybackAfterSeek()
                return@JasperViewModelTvAction true
            }

            // Arrow keys reach this point during live-without-DVR or ad playback, because
            // isSeekActionWhenIdle excludes those. They are swallowed so focus does not move.
            isHorizontalLiveAction(remoteAction) -> {
                // Consume the key without any action
                return@JasperViewModelTvAction true
            }

            else -> return@JasperViewModelTvAction false
        }
    }

    // Only arrow and skip keys are handled on release. For those, true is returned even when no
    // seek was in progress.
    override val keyUpRemoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> = JasperViewModelTvAction { remoteAction ->
        isHandlingKeyUp = true

        if (remoteAction !in listOf(
                JasperTvGenericRemoteAction.LEFT,
                JasperTvGenericRemoteAction.RIGHT,
                JasperTvGenericRemoteAction.SKIP_BACKWARD,
                JasperTvGenericRemoteAction.SKIP_FORWARD,
            )
        ) {
            return@JasperViewModelTvAction false
        }

        // A held key was repeating. The position is spoken 200 ms after release, and this timer is
        // not kept or cancelled later.
        if (repeatTimer != null) {
            // Delay announcement
            timerFactory.single(200.milliseconds) {
                announceCurrentPosition()
            }
        }

        // Cancel repeat timer
        cancelRepeatTimer()

        // Execute pending action from timeout window, but do not commit seek
        if (pendingActionTimer != null) {
            // The key was released inside the 400 ms window, so it is a short press. The timer is
            // cancelled first so it cannot start the repeat, and then exactly one step is applied
            // and announced.
            cancelPendingActionTimer()
            applySeekStep(remoteAction)
            scheduleSeekStepAnnouncement(remoteAction)
        }

        // Reset delayed flag
        isDelayedActionPending = false

        true
    }

    // SELECT outside seek mode is treated as play/pause rather than as a seek key.
    private fun isSelectWhileNotSeeking(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction == JasperTvGenericRemoteAction.SELECT && isSeekModeActive().not()

    // Starting a seek from idle is blocked during live-without-DVR or ad playback, and for
    // FORWARD/REWIND already in progress.
    private fun isSeekActionWhenIdle(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction in seekActions && isSeekModeActive().not() && isLiveWithoutDvr().not() && canHandle(remoteAction)

    // SELECT counts as pause only when the accessibility publisher currently holds true. This
    // needs both an active repeat timer and seek mode.
    private fun isPauseWhileRepeating(remoteAction: JasperTvGenericRemoteAction) =
        (remoteAction == JasperTvGenericRemoteAction.PAUSE || isSelectAccessibilityAction(remoteAction)) && repeatTimer != null && isSeekModeActive()

    // Both helpers accept step keys too. Only FORWARD and REWIND can be refused by canHandle.
    private fun shouldHandleForward(remoteAction: JasperTvGenericRemoteAction): Boolean {
        return remoteAction in forwardActions && canHandle(remoteAction)
    }

    private fun shouldHandleRewind(remoteAction: JasperTvGenericRemoteAction): Boolean {
        return remoteAction in rewindActions && canHandle(remoteAction)
    }

    // While scrubbing, the bar shows the scrub position. On the live edge with linear playback it
    // sits at the total duration. With linear playback off the edge it only updates while
    // buffering or paused, because switching to never() while playing holds the last value. In all
    // other cases it follows playback.
    override val tvProgress: Publisher<Long> =
        isUserScrubbing.safeCombine(isOnLiveEdge, requiresLinearPlayback).switchMap { (userScrubbing, liveEdge, requiresLinearPlayback) ->
            when {
                userScrubbing -> currentScrubTime
                liveEdge && requiresLinearPlayback -> totalDuration
                requiresLinearPlayback -> playerState.switchMap {
                    if (it in listOf(JasperPlayerState.BUFFERING, JasperPlayerState.PAUSED)) {
                        currentTimestamp
                    } else {
                        Publishers.never()
                    }
                }
                else -> currentTimestamp
            }
        }.map {
            // Emits whole milliseconds, and distinctUntilChanged drops repeats, such as equal
            // timestamps from two sources after a switch.
            it.inWholeMilliseconds
        }.distinctUntilChanged()

    // A fixed value, translated once at construction.
    override val webTvAccessibilityRole: Publisher<String?> = just(translator.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))

    // Losing focus mid-seek discards the scrub without seeking. The focus subject is updated
    // first, so focusState already reads NOT_FOCUSED.
    override fun onContainerFocusChanged(isFocused: Boolean) {
        containerFocusedSubject.value = isFocused
        if (!isFocused && isSeekModeActive()) {
            cancelSeek()
        }
    }

    // Starting a scrub seeds currentScrubTime with the current playback time. If that time is
    // unknown, it is seeded with null and the delegate is told ZERO.
    override fun setIsUserScrubbing(isUserScrubbing: Boolean) {
        if (isUserScrubbing) {
            actionDelegate.onSeekStarted()
            currentTimestamp.getCurrentOrNull()?.let { timestamp ->
                userScrubbingMonitor.setIsUserScrubbing(true)
                actionDelegate.onScrubStarted(timestamp)
                currentScrubTime.value = timestamp
                return
            }
            userScrubbingMonitor.setIsUserScrubbing(true)
            currentScrubTime.value = null
            actionDelegate.onScrubStarted(Duration.ZERO)
            return
        }

        // With no scrub position recorded, scrubbing ends with ZERO and no seek.
        val scrubTime = currentScrubTime.value ?: run {
            userScrubbingMonitor.setIsUserScrubbing(false)
            actionDelegate.onSeekFinished()
            actionDelegate.onScrubFinished(Duration.ZERO)
            return
        }
        currentScrubTime.value = null
        val currentTimestamp = currentTimestamp.getCurrentOrNull() ?: return

        // Only a move of more than one whole second seeks. Scrubbing is reported finished in the
        // seek callback, so the monitor stays busy until the seek completes. Smaller moves finish
        // at once with ZERO.
        if (isScrubbedSignificantly(scrubTime, currentTimestamp)) {
            actionDelegate.onSeek(scrubTime.inWholeMilliseconds) {
                userScrubbingMonitor.setIsUserScrubbing(false)
                actionDelegate.onScrubFinished(scrubTime)
                actionDelegate.onSeekFinished()
            }
        } else {
            userScrubbingMonitor.setIsUserScrubbing(false)
            actionDelegate.onScrubFinished(Duration.ZERO)
            actionDelegate.onSeekFinished()
        }
    }

    // Uses a child manager so this class's subscriptions and promises end with the player's
    // manager. The manager is stored for later Promise.from calls and seek-mode resets.
    override fun startMonitoring(playerCancellableManager: CancellableManager) {
        val cancellables = CancellableManager()
        playerCancellableManager.add(cancellables)
        subscribeToPlayingState(cancellables)
        seekCancellables = cancellables
    }

    // region Android TV
    override val androidTvShouldSetSeekbarAsButtonClass: Publisher<Boolean> = seekModeSubject.reverse()

    // Empty during seek mode. Otherwise it names the button's next effect: pause while playing or
    // buffering, play in other states. The 200 ms debounce absorbs quick state flips.
    override val androidTvAccessibilityLabel =
        playerState
            .safeCombine(seekModeSubject)
            .debounce(200.milliseconds)
            .map {
                when {
                    it.second -> ""
                    listOf(JasperPlayerState.PLAYING, JasperPlayerState.BUFFERING).contains(it.first) -> translator.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                    else -> translator.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                }
            }.distinctUntilChanged()

    // The third value, requiresLinearPlayback, selects the live non-DVR hint texts. No hint is
    // given in seek mode.
    override val androidTvAccessibilityHint =
        playerState
            .safeCombine(
                seekModeSubject,
                requiresLinearPlayback.distinctUntilChanged(),
            )
            .debounce(200.milliseconds)
            .map {
                when {
                    it.second ->
                        JasperAndroidTvViewModelAccessibilityHint.EMPTY_HINT
                    listOf(
                        JasperPlayerState.PLAYING,
                        JasperPlayerState.BUFFERING,
                    ).contains(it.first) ->
                        JasperAndroidTvViewModelAccessibilityHint(
                            accessibilityHint =
                                when {
                                    it.third ->
                                        ViewModelAccessibilityHint(
                                            label = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT),
                                            hintAnnouncement = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT),
                                        )

                                    else ->
                                        ViewModelAccessibilityHint(
                                            label = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT),
                                            hintAnnouncement = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                                        )
                                },
                            fireTvPrefix = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
                        )
                    else ->
                        JasperAndroidTvViewModelAccessibilityHint(
                            accessibilityHint =
                                when {
                                    it.third ->
                                        ViewModelAccessibilityHint(
                                            label = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT),
                                            hintAnnouncement = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT),
                                        )

                                    else ->
                                        ViewModelAccessibilityHint(
                                            label = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT),
                                            hintAnnouncement = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                                        )
                                },
                            fireTvPrefix = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
                        )
                }
            }.distinctUntilChanged()
    // endregion

    private fun isSelectAccessibilityAction(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction == JasperTvGenericRemoteAction.SELECT && isAccessibilityActive.getCurrentOrNull() == true

    // A seek is worth cancelling with an announcement only while seek mode is on.
    private fun shouldCommitSeek() = isSeekModeActive()

    // Refuses FORWARD while fast-forwarding and REWIND while rewinding. Every other key passes.
    private fun canHandle(remoteAction: JasperTvGenericRemoteAction): Boolean =
        when (remoteAction) {
            JasperTvGenericRemoteAction.FORWARD -> !isFastForwarding()
            JasperTvGenericRemoteAction.REWIND -> !isRewinding()
            else -> true
        }

    private fun isClickAction(action: JasperTvGenericRemoteAction) =
        action == JasperTvGenericRemoteAction.CLICK

    private fun isVerticalOrBackAction(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction in backAndVerticalActions

    private fun isVerticalSeekAction(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction in verticalActions && isSeekModeActive()

    private fun isHorizontalLiveAction(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction in horizontalActions && isLiveWithoutDvr()

    private fun isPlayActionWhileSeeking(remoteAction: JasperTvGenericRemoteAction) =
        remoteAction in playActions && isSeekModeActive()

    // An empty subject counts as false, as for the two flags below.
    private fun isSeekModeActive(): Boolean = seekModeSubject.value ?: false

    private fun isRewinding() = rewindSubject.value ?: false

    private fun isFastForwarding() = fastForwardSubject.value ?: false

    // && binds tighter than ||, so this is (live and linear) or playing an ad. Unknown values
    // count as false.
    private fun isLiveWithoutDvr(): Boolean =
        this@TvSeekBarViewModelImpl.isLive.getCurrentOrNull() == true && this@TvSeekBarViewModelImpl.requiresLinearPlayback.getCurrentOrNull() == true ||
            isPlayingAd.getCurrentOrNull() == true

    // The throttle is reset before the mode flips, so a queued step announcement from the previous
    // mode is not spoken afterwards.
    private fun setSeekMode(enabled: Boolean) {
        resetAnnouncementThrottle()
        seekCancellables?.cleanCancelledChildren()
        seekModeSubject.value = enabled
    }

    private fun setFastForwarding(setFastForwarding: Boolean) {
        fastForwardSubject.value = setFastForwarding
    }

    private fun setRewinding(setRewinding: Boolean) {
        rewindSubject.value = setRewinding
    }

    // Stops the repeating seek timer and leaves rewind / fast forward mode
    private fun cancelRepeatTimer() {
        repeatTimer?.cancel()
        repeatTimer = null
        setRewinding(false)
        setFastForwarding(false)
    }

    // Stops the 400 ms hold window without starting the repeat.
    private fun cancelPendingActionTimer() {
        pendingActionTimer?.cancel()
        pendingActionTimer = null
    }

    // Always stops both timers. The scrub is finished with ZERO and cleared only if seek mode was
    // on, so no seek is issued and the call is harmless outside seek mode.
    private fun cancelSeek() {
        cancelRepeatTimer()
        cancelPendingActionTimer()

        if (isSeekModeActive()) {
            setSeekMode(false)
            userScrubbingMonitor.setIsUserScrubbing(false)
            actionDelegate.onScrubFinished(Duration.ZERO)
            actionDelegate.onSeekFinished()
            currentScrubTime.value = null
        }
    }

    // The announcement is made before setIsUserScrubbing(false), which still reads
    // currentScrubTime to decide whether to seek. Seek mode is turned off last.
    private fun resumePlaybackAfterSeek() {
        cancelRepeatTimer()
        cancelPendingActionTimer()
        if (isSeekModeActive()) {
            if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                announcementSubject.value = listOf(
                    translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT),
                    translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
                ).joinToString(separator = " ")
            } else {
                announcementSubject.value = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT)
            }
            setIsUserScrubbing(false)
            setSeekMode(false)
        }
    }

    // Compares whole seconds. A scrub at 127.0 s against playback at 124.2 s gives 3 and seeks,
    // while 125.9 s against 124.2 s gives 1 and does not.
    private fun isScrubbedSignificantly(
        scrubTime: Duration,
        currentTimestamp: Duration,
    ) = abs(currentTimestamp.inWholeSeconds - scrubTime.inWholeSeconds) > 1L

    // Does nothing when the total duration or scrub position is unknown. The result is clamped to
    // the range from 0 to the total. With a 10 s forward step, 3,595 s on a 3,600 s item lands at
    // 3,600,000 ms.
    private fun applySeekStep(remoteAction: JasperTvGenericRemoteAction) {
        val totalDuration = totalDuration.getCurrentOrNull() ?: return
        val scrubTime = currentScrubTime.value ?: return

        when (remoteAction) {
            JasperTvGenericRemoteAction.LEFT, JasperTvGenericRemoteAction.SKIP_BACKWARD -> {
                setCurrentScrubTimestamp((scrubTime - seekBackwardDuration).inWholeMilliseconds.coerceAtLeast(0))
            }

            JasperTvGenericRemoteAction.RIGHT, JasperTvGenericRemoteAction.SKIP_FORWARD -> {
                setCurrentScrubTimestamp((scrubTime + seekForwardDuration).inWholeMilliseconds.coerceAtMost(totalDuration.inWholeMilliseconds))
            }

            else -> Unit
        }
    }

    // Completes asynchronously, once every input of the position publisher has a value.
    private fun announceCurrentPosition() {
        buildCurrentPositionAnnouncement(seekCancellables).onSuccess {
            announcementSubject.value = it
        }
    }

    // On WEB_TV the play-button hint is appended, because focus lands back on the play control.
    private fun announceSeekCanceled() {
        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
            announcementSubject.value = listOf(
                translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT),
                translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT),
            ).joinToString(separator = " ")
        } else {
            announcementSubject.value = translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT)
        }
    }

    // Stops the repeat but keeps seek mode and the scrub position, so the user can keep adjusting
    // or commit later.
    private fun endSeekAndAnnounce() {
        cancelRepeatTimer()
        announceCurrentPosition()
    }

    // Each 50 ms tick moves by the step size times the acceleration factor. After 20 ticks (1000
    // ms) the factor grows 3% per tick, reaching about 1.86 by the 40th tick. Ticks with no scrub
    // position are skipped and do not advance the clock.
    private fun startAcceleratingSeek(
        remoteAction: JasperTvGenericRemoteAction,
        totalDuration: Duration,
    ): Timer {
        var accelerationFactor = 1.0
        var referenceTimeMillis = 0

        return timerFactory.repeatable(50.milliseconds) {
            currentScrubTime.value?.let { scrubTime ->
                referenceTimeMillis += 50

                when {
                    remoteAction == JasperTvGenericRemoteAction.LEFT || remoteAction == JasperTvGenericRemoteAction.SKIP_BACKWARD -> {
                        // The position is clamped at 0, but the repeat keeps running until the key
                        // is released.
                        val newTimeMillis = (scrubTime - seekBackwardDuration * accelerationFactor).inWholeMilliseconds.coerceAtLeast(0)
                        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                            announcementSubject.value = translator.t(
                                JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_BACKWARD_ANNOUNCEMENT,
                            )
                        }
                        setCurrentScrubTimestamp(newTimeMillis)
                    }

                    remoteAction == JasperTvGenericRemoteAction.RIGHT || remoteAction == JasperTvGenericRemoteAction.SKIP_FORWARD -> {
                        val newTimeMillis =
                            (scrubTime + seekForwardDuration * accelerationFactor).inWholeMilliseconds.coerceAtMost(totalDuration.inWholeMilliseconds)
                        if (platformInformation?.platform == JasperPlatform.WEB_TV) {
                            announcementSubject.value = translator.t(
                                JasperKWordTranslation.ACCESSIBILITY_TV_LONG_PRESS_FORWARD_ANNOUNCEMENT,
                            )
                        }
                        setCurrentScrubTimestamp(newTimeMillis)
                    }
                }

                if (referenceTimeMillis >= 1000) {
                    accelerationFactor = accelerationFactor * 1.03
                }
            }
        }
    }

    // Moves 3 s of content per 50 ms tick, which is 60 s of content per real second. Unlike the
    // accelerating seek, it stops by itself at either end through endSeekAndAnnounce.
    private fun startFastSeekTimer(
        remoteAction: JasperTvGenericRemoteAction,
        totalDuration: Duration,
    ): Timer {
        var referenceTimeMillis = 0

        return timerFactory.repeatable(50.milliseconds) {
            currentScrubTime.value?.let { scrubTime ->
                referenceTimeMillis += 50

                if (remoteAction == JasperTvGenericRemoteAction.REWIND) {
                    val newTimeMillis = scrubTime - 3.seconds
                    setCurrentScrubTimestamp(newTimeMillis.inWholeMilliseconds.coerceAtLeast(0))
                    // Tests the unclamped value, so reaching exactly 0 or going past it ends the
                    // fast rewind.
                    if (newTimeMillis.inWholeMilliseconds <= 0) {
                        endSeekAndAnnounce()
                    }
                } else if (remoteAction == JasperTvGenericRemoteAction.FORWARD) {
                    val newTimeMillis = scrubTime + 3.seconds
                    setCurrentScrubTimestamp(newTimeMillis.inWholeMilliseconds.coerceAtMost(totalDuration.inWholeMilliseconds))

                    if (newTimeMillis >= totalDuration) {
                        endSeekAndAnnounce()
                    }
                }
            }
        }
    }

    // FORWARD and REWIND start fast seek immediately. Step keys are ignored while a hold window is
    // pending, are applied once if the key was already released, and otherwise arm a 400 ms window
    // whose expiry starts the repeat.
    private fun scheduleSeekAction(remoteAction: JasperTvGenericRemoteAction) {
        if (remoteAction == JasperTvGenericRemoteAction.FORWARD || remoteAction == JasperTvGenericRemoteAction.REWIND) {
            startFastSeek(remoteAction)
            return
        }

        if (isDelayedActionPending) {
            return
        }

        if (isHandlingKeyUp) {
            applySeekStep(remoteAction)
            scheduleSeekStepAnnouncement(remoteAction)
            return
        }

        // Start repeating the seek if the key is still held after the delay
        isDelayedActionPending = true
        // Replaces any earlier window, so only one pending timer can exist.
        pendingActionTimer?.cancel()
        pendingActionTimer = timerFactory.single(400.milliseconds) {
            cancelPendingActionTimer()
            startRepeatingSeek(remoteAction)
        }
    }

    // Applies only to arrow and skip keys. cancelRepeatTimer also clears any fast-seek flags
    // before the new repeat starts.
    private fun startRepeatingSeek(remoteAction: JasperTvGenericRemoteAction) {
        if (remoteAction in listOf(
                JasperTvGenericRemoteAction.LEFT,
                JasperTvGenericRemoteAction.RIGHT,
                JasperTvGenericRemoteAction.SKIP_BACKWARD,
                JasperTvGenericRemoteAction.SKIP_FORWARD,
            )
        ) {
            resetAnnouncementThrottle()
            cancelRepeatTimer()
            // When the total duration is unknown, no repeat starts. The pending timer is already
            // gone, so releasing the key then moves nothing.
            val totalDuration = totalDuration.getCurrentOrNull() ?: return
            repeatTimer?.cancel()
            repeatTimer = startAcceleratingSeek(remoteAction, totalDuration)
        }
    }

    // Announces at most once per second; the latest action received meanwhile is announced afterwards
    private fun scheduleSeekStepAnnouncement(remoteAction: JasperTvGenericRemoteAction) {
        // For example, steps at 0 s, 0.3 s and 0.6 s: the first is spoken at once, the third
        // replaces the second as pending, and at 1.0 s the third is spoken and opens a new
        // one-second window.
        if (canAnnounce) {
            canAnnounce = false
            announceSeekStep(remoteAction)
            announceTimer = timerFactory.single(1000.milliseconds) {
                canAnnounce = true
                pendingAction?.let { action ->
                    pendingAction = null
                    scheduleSeekStepAnnouncement(action)
                }
            }
            return
        }
        pendingAction = remoteAction
    }

    // Drops any queued announcement and reopens the throttle immediately.
    private fun resetAnnouncementThrottle() {
        announceTimer?.cancel()
        pendingAction = null
        canAnnounce = true
    }

    // Resolves at once if already seeking, and rejects if the monitor reports another scrub in
    // progress. Otherwise it starts scrubbing first and enters seek mode only on the first paused
    // or buffering state from playerState.
    private fun requestSeekStart(): Promise<Unit> {
        // Already in seek mode
        if (isSeekModeActive()) return Promise.resolve(Unit)

        // Do not start seek if another seek is already in progress
        if (userScrubbingMonitor.isUserCurrentlyScrubbing) return Promise.reject(Throwable("User is already scrubbing and not ready to start seek mode"))

        // Start scrubbing, then enter seek mode once playback is paused or buffering
        setIsUserScrubbing(true)

        return awaitPausedOrBuffering().onSuccessReturn {
            setSeekMode(true)
            Promise.resolve(Unit)
        }
    }

    // The promise is tied to seekCancellables, so it is dropped together with the player's
    // manager.
    private fun awaitPausedOrBuffering(): Promise<JasperPlayerState> {
        return Promise.from(
            playerState.filter {
                it.isPaused() || it.isBuffering()
            },
            seekCancellables,
        )
    }

    // Produces "<currently at> <position>, <seek options>" using the translated phrases.
    private fun buildCurrentPositionAnnouncement(cancellableManager: CancellableManager?): Promise<String> {
        return Promise.from(buildCurrentPositionPublisher(), cancellableManager).onSuccessReturn {
            Promise.resolve(
                "${translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_CURRENTLY_AT_ANNOUNCEMENT)} $it, ${translator.get(
                    JasperKWordTranslation.ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT,
                )}",
            )
        }
    }

    // For live content, it speaks the distance from the live edge, either as a time of day or as
    // "X from live edge". For on-demand content, it speaks "position of total". It waits until
    // content metadata is available as data.
    private fun buildCurrentPositionPublisher() =
        isLive.safeCombine(
            tooltipTimestamp,
            totalDuration,
            contentMetadata.filterIsData(),
        ).map { (isLive, scrubTimestamp, totalDuration, contentMetadata) ->
            if (isLive) {
                val liveEdgeOffset = totalDuration - scrubTimestamp
                if (useTimeOfDayAsLiveTimestamp) {
                    formatTimeOfDay(liveEdgeOffset, contentMetadata.value.translationLanguage)
                } else {
                    "${liveEdgeOffset.toAccessibilityTime(translator)} ${translator.get(JasperKWordTranslation.ACCESSIBILITY_FROM_LIVE_EDGE)}"
                }
            } else {
                "${scrubTimestamp.toAccessibilityTime(translator)} ${translator.get(
                    JasperKWordTranslation.ACCESSIBILITY_TV_OF_ANNOUNCEMENT,
                )} ${totalDuration.toAccessibilityTime(translator)}"
            }
        }

    // The spoken clock time is now minus the offset: 90 s behind live at 14:30:00 gives 14:28:30.
    // If the accessibility formatter returns null, the result is an empty string.
    private fun formatTimeOfDay(
        liveEdgeOffset: Duration,
        language: JasperUILanguage,
    ): String {
        val instant = Clock.System.now() - liveEdgeOffset
        val format = JasperDateFormatterFormat.TIME_OF_DAY_LONG
        val formattedDate = JasperDateFormatter().formatDate(instant, format, language)
        return when (language) {
            JasperUILanguage.EN -> formattedDate.accessibilityEnglishTimeOfDay(format)
            JasperUILanguage.FR -> formattedDate.accessibilityFrenchTimeOfDay(format)
        } ?: ""
    }

    // Fires when seek mode is on and playback is playing, for example when playback resumes
    // outside this class. distinctUntilChanged keeps an identical pair from firing twice.
    private fun subscribeToPlayingState(cancellableManager: CancellableManager) {
        seekModeSubject.safeCombine(playerState).distinctUntilChanged().filter {
            it.first && it.second.isPlaying()
        }.subscribe(cancellableManager) {
            resetPendingAction()
        }
    }

    // Commits the scrub if it moved more than one second from the playback time. Otherwise it
    // discards it, so a seek that returns to playing without movement leaves no stale seek mode.
    private fun resetPendingAction() {
        val scrubTime = currentScrubTime.value
        val currentTimestamp = currentTimestamp.getCurrentOrNull()

        if (scrubTime != null && currentTimestamp != null && isScrubbedSignificantly(scrubTime, currentTimestamp)) {
            resumePlaybackAfterSeek()
        } else {
            cancelSeek()
        }
    }

    // Returns false when the next interaction is unknown, so the key is left unconsumed.
    private fun togglePlayPauseFromKey(): Boolean {
        val userInteraction = nextUserInteractionOnTogglePlayPause.getCurrentOrNull() ?: return false
        announcePlayPauseToggle(userInteraction)

        actionDelegate.onTogglePlayPause(userInteraction)
        return true
    }

    // Only WEB_TV speaks this. After Play, the focused button becomes pause, so the pause hint is
    // spoken, with the live non-DVR variant chosen by requiresLinearPlayback. In every other case
    // the play hint is spoken.
    private fun announcePlayPauseToggle(userInteraction: JasperUserInteraction) {
        if (platformInformation?.platform != JasperPlatform.WEB_TV) return

        Promise
            .from(
                requiresLinearPlayback,
                seekCancellables,
            )
            .onSuccess {
                when {
                    userInteraction == JasperUserInteraction.Play && it ->
                        announcementSubject.value = translator.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT,
                        )

                    userInteraction == JasperUserInteraction.Play ->
                        announcementSubject.value = translator.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT,
                        )

                    it ->
                        announcementSubject.value = translator.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT,
                        )

                    else ->
                        announcementSubject.value = translator.get(
                            JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT,
                        )
                }
            }
    }

    // The throttle and previous repeat are cleared first. If the total duration is unknown,
    // nothing starts. The flags and announcement are set before the timer, so the tooltip reflects
    // the mode from the first tick.
    private fun startFastSeek(remoteAction: JasperTvGenericRemoteAction) {
        resetAnnouncementThrottle()
        cancelRepeatTimer()
        val totalDuration = totalDuration.getCurrentOrNull() ?: return

        if (remoteAction == JasperTvGenericRemoteAction.REWIND) {
            setFastForwarding(false)
            setRewinding(true)
            announcementSubject.value = translator.get(
                JasperKWordTranslation.ACCESSIBILITY_TV_REWINDING_ANNOUNCEMENT,
            )
        } else if (remoteAction == JasperTvGenericRemoteAction.FORWARD) {
            setFastForwarding(true)
            setRewinding(false)
            announcementSubject.value = translator.get(
                JasperKWordTranslation.ACCESSIBILITY_TV_FAST_FORWARDING_ANNOUNCEMENT,
            )
        }

        // Fast seek scheduler
        repeatTimer?.cancel()
        repeatTimer = startFastSeekTimer(remoteAction, totalDuration)
    }

    // The step phrase ends with a comma so it reads naturally before the position text. When the
    // key is neither an arrow nor a skip, only the position is spoken.
    private fun announceSeekStep(remoteAction: JasperTvGenericRemoteAction) {
        val value =
            when (remoteAction) {
                JasperTvGenericRemoteAction.LEFT, JasperTvGenericRemoteAction.SKIP_BACKWARD -> {
                    "${translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT)},"
                }

                JasperTvGenericRemoteAction.RIGHT, JasperTvGenericRemoteAction.SKIP_FORWARD -> {
                    "${translator.get(JasperKWordTranslation.ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT)},"
                }

                else -> null
            }
        buildCurrentPositionAnnouncement(seekCancellables).onSuccess {
            val message = listOfNotNull(value, it).joinToString(" ")

            // Android TV messages go through the debounced subject, so rapid steps there produce
            // one announcement.
            if (platformInformation?.platform == JasperPlatform.ANDROID_TV) {
                androidTvAnnouncementSubject.value = message
            } else {
                announcementSubject.value = message
            }
        }
    }

    companion object
}
