/*
 * Builds the reactive view models for a video player's control overlay (back, play/pause, captions
 * and live buttons, a seek bar and time labels) from the publishers exposed by a VideoPlayer. User
 * taps and seek-bar drags are turned into calls on a listener and a timer-controls object, and
 * seek start and stop are reported to analytics. For live streams, a liveOffset captured in
 * onStreamChanged maps player positions onto wall-clock time, so the seek bar covers a fixed
 * buffer ending at the live edge. onStreamChanged must run after a stream starts; until then
 * liveOffset stays 0 and every live calculation is relative to the raw playback time.
 */
package com.evtara.media.sdk.viewmodel.player.common

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.helper.formatter.DurationFormatter
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.streams.ClockPublisher
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.usecase.player.VideoPlayerPreferencesUseCase
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableSeekBarViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.seekBar
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState.PAUSED
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState.PLAYING
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState.STOPPED
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import korlibs.time.DateTime
import korlibs.time.TimeSpan
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import korlibs.time.fromHours
import korlibs.time.fromMilliseconds
import korlibs.time.fromSeconds
import korlibs.time.milliseconds
import korlibs.time.millisecondsLong
import org.reactivestreams.Publisher
import kotlin.math.abs

open class VideoPlayerControlsViewModelImpl<VPL : VideoPlayerListener>(
    private val playerMetadata: PlayerMetadata,
    i18N: I18N,
    listener: VPL,
    hiddenPublisher: Publisher<Boolean>,
    private val cancellableManager: CancellableManager,
    videoPlayerTimerControls: VideoPlayerTimerControls,
    title: Publisher<String>,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase,
    final override val videoPlayer: VideoPlayer,
    videoPlayerPreferencesUseCase: VideoPlayerPreferencesUseCase,
    private val videoTrackers: Publisher<List<VideoTracker.Value>>,
    final override val onboardingModeActive: Publisher<Boolean> = false.just()
) : MutableViewModel(), VideoPlayerControlsViewModel {

    /**
     * When true, a live stream counts as near live whenever it is playing, and resuming from pause
     * jumps to the live edge first.
     */
    protected open val goToLiveAfterPause = false

    private val shortFormatter = DurationFormatter(2)

    private val longFormatter = DurationFormatter(3)

    private val pendingValue = AtomicReference<Int?>(null)

    /**
     * Seeded from the saved captioning preference; the captions button updates this subject and
     * the preference together.
     */
    override val closedCaptionsEnabled = BehaviorSubjectImpl(videoPlayerPreferencesUseCase.isCaptioningEnabled)

    /**
     * Wall-clock milliseconds minus playback milliseconds, captured once per stream in
     * onStreamChanged.
     */
    private val liveOffset: BehaviorSubject<Long> = Publishers.behaviorSubject(0L)

    /**
     * Stored through weakAtomicReference and read as nullable, so every call goes through ?. and
     * does nothing once the reference is null.
     */
    var listener: VPL? by weakAtomicReference()
        protected set
    private var videoPlayerTimerControls: VideoPlayerTimerControls? by weakAtomicReference()

    /**
     * The delegated properties can't take the constructor values in their declarations, so they
     * are assigned here.
     */
    init {
        this.listener = listener
        this.videoPlayerTimerControls = videoPlayerTimerControls
    }

    // PublishersMethods
    // Playback position shifted by the offset captured when the stream changed, relative to the current time
    private fun calculateLiveTime(liveOffset: Long, playbackTimeMs: Long): Long {
        // Example: the stream changes at wall-clock 1,000,000 with playback at 0, so the offset is
        // 1,000,000; later, with playback at 5,000 and the clock at 1,006,000, the result is
        // -1,000, one second behind live.
        return (liveOffset + playbackTimeMs) - DateTime.nowUnixMillisLong()
    }

    /**
     * With goToLiveAfterPause off, anything within 10 seconds of live on either side counts as
     * near live, so -8,000 is near and -12,000 is not.
     */
    private fun isNearLive(playbackLiveOffset: Long): Boolean {
        return when {
            goToLiveAfterPause && videoPlayer.playbackState.value == PLAYING -> true
            !goToLiveAfterPause && abs(playbackLiveOffset) <= nearLiveThreshold.milliseconds -> true
            else -> false
        }
    }

    /**
     * Spans of one hour or more use the formatter built with 3, shorter ones the formatter built
     * with 2.
     */
    private fun formatterFor(timeSpan: TimeSpan): DurationFormatter {
        return if (timeSpan >= hourThreshold) longFormatter else shortFormatter
    }

    private val notLiveStream = videoPlayer.isLiveStream.reverse()
    /**
     * Emits true until the first total playback time arrives, then false, so the seek bar stays
     * hidden until a total is known.
     */
    private val totalTimeMs = videoPlayer.safeTotalPlaybackTimeMs.map { false }.startWith(true).shared()
    /**
     * Ticks every 100 ms, starting with the current time, so live values keep moving while the
     * player's own position is unchanged.
     */
    private val clockTimeMs = ClockPublisher(updateInterval.millisecondsLong).startWith(DateTime.nowUnixMillisLong())
    /**
     * Recomputed only when the playback time or offset changes; it drives livePastVisible.
     */
    private val elapsedTimeMs = videoPlayer.playbackTimeMs.safeCombine(
        liveOffset
    ).map { (playbackTimeMs, liveOffsetMs) ->
        calculateLiveTime(liveOffsetMs, playbackTimeMs)
    }.shared()
    /**
     * Also recomputed on every clock tick, so the result keeps falling while paused; it drives the
     * live icon and the past-time label.
     */
    private val liveElapsedMs = videoPlayer.playbackTimeMs.safeCombine(
        liveOffset,
        clockTimeMs
    ).map { (playbackTimeMs, liveOffsetMs, _) ->
        calculateLiveTime(liveOffsetMs, playbackTimeMs)
    }.shared()
    private val livePastVisible = elapsedTimeMs.map { isNearLive(it) }
    private val liveTimeVisible = liveElapsedMs.map { isNearLive(it) }

    /**
     * Dims the back, captions and live buttons and the title to half opacity during onboarding.
     */
    private val onboardingAlpha = onboardingModeActive.map {
        when (it) {
            true -> 0.5f
            false -> 1f
        }
    }.shared()

    // ViewModels
    override val backButton = button {
        imageResource = StateSelector(ZenvaZoImageResources.PLAYER_BACK).just()
        enabled = onboardingModeActive.reverse()
        alpha = onboardingAlpha
        action = ViewModelAction {
            this@VideoPlayerControlsViewModelImpl.listener?.navigateBack()
        }.just()
    }

    override val titleLabel = label {
        text = title
        alpha = onboardingAlpha
    }

    override val playPauseButton = button {
        // Hidden during onboarding, while the stream isn't open, or while controls are hidden;
        // startWith(true) keeps it hidden until the combined value first arrives.
        hidden = onboardingModeActive.safeCombine(
            videoPlayer.playbackState,
            videoPlayer.areControlsHidden
        ).map { (onboardingModeActive, playbackState, controlsAreHidden) ->
            onboardingModeActive || (!playbackState.isStreamOpen()) || controlsAreHidden
        }.startWith(true)
        imageResource = videoPlayer.playbackState.map { playbackState ->
            StateSelector(
                when (playbackState) {
                    PLAYING -> ZenvaZoImageResources.PLAYER_PAUSE
                    else -> ZenvaZoImageResources.PLAYER_PLAY
                }
            )
        }
        // A new action is emitted on each state change, so a tap acts on the state at that moment;
        // states other than PLAYING and PAUSED do nothing, but the timer still restarts.
        action = videoPlayer.playbackState.map { playbackState ->
            ViewModelAction {
                when (playbackState) {
                    PLAYING -> this@VideoPlayerControlsViewModelImpl.listener?.pause()
                    PAUSED -> this@VideoPlayerControlsViewModelImpl.listener?.let {
                        // On a live stream the seek to live is issued before play.
                        if (playerMetadata.isLive && goToLiveAfterPause) {
                            it.seekToLive()
                        }
                        it.play()
                    }
                    else -> { }
                }
                this@VideoPlayerControlsViewModelImpl.videoPlayerTimerControls?.startTimer()
            }
        }
    }

    /**
     * Passed straight through from the constructor publisher.
     */
    override var hidden = hiddenPublisher

    override val closedCaptionsButton = button {
        imageResource = StateSelector(
            ZenvaZoImageResources.CLOSED_CAPTIONS_DISABLED,
            selected = ZenvaZoImageResources.CLOSED_CAPTIONS_ENABLED
        ).just()
        action = ViewModelAction {
            // A null subject value is treated as off, so the first tap turns captions on.
            val newValue = !(closedCaptionsEnabled.value ?: false)
            closedCaptionsEnabled.value = newValue
            videoPlayerPreferencesUseCase.isCaptioningEnabled = newValue
            this@VideoPlayerControlsViewModelImpl.videoPlayerTimerControls?.startTimer()
        }.just()
        selected = closedCaptionsEnabled
        enabled = onboardingModeActive.reverse()
        alpha = onboardingAlpha
        hidden = videoPlayer.hasClosedCaption.reverse()
    }

    override val liveButton: ButtonViewModel = button {
        // Hidden until the live flag arrives, and afterwards whenever the stream isn't live.
        hidden = notLiveStream.startWith(true)
        text = i18N.get(KWordTranslation.PLAYER_LIVE).just()
        // The icon is active while near live and starts active.
        imageResource = liveTimeVisible.map {
            StateSelector<TrikotImageResource>(
                if (it) ZenvaZoImageResources.LIVE_ICON_ACTIVE else ZenvaZoImageResources.LIVE_ICON_INACTIVE
            )
        }.startWith(StateSelector(ZenvaZoImageResources.LIVE_ICON_ACTIVE))
        imageAlignment = Alignment.RIGHT.just()
        enabled = onboardingModeActive.reverse()
        alpha = onboardingAlpha
        action = ViewModelAction { this@VideoPlayerControlsViewModelImpl.listener?.seekToLive() }.just()
    }

    override val seekBar: MutableSeekBarViewModel = seekBar {
        hidden = totalTimeMs.safeCombine(videoPlayer.areControlsHidden).map { (p1, p2) -> p1 || p2 }
        // Only updated while the user isn't dragging and playback is PLAYING, so the player never
        // overwrites a drag and the bar holds still while paused.
        progress = videoPlayer.safeTotalPlaybackTimeMs.safeCombine(
            videoPlayer.playbackState,
            videoPlayer.playbackTimeMs,
            clockTimeMs,
            liveOffset
        ).filter { (_, playbackState) ->
            userIsTouching.value != true && playbackState == PLAYING
        }.map { (totalTimeMs, _, playbackTimeMs, _, liveOffsetMs) ->
            // A total time of -1 means a live stream: the bar covers the live seek buffer ending now
            if (totalTimeMs == -1) {
                // Example: with a buffer of 60,000, an offset of 1,000,000 and the clock at
                // 1,010,000, the bar end is 10,000; at playback 4,000 the delta is 6,000 and
                // progress is 54,000, clamped to 0..60,000.
                val seekBarEndTimeMs = DateTime.nowUnixMillisLong() - liveOffsetMs
                val seekBarDelta = seekBarEndTimeMs - playbackTimeMs
                (playerMetadata.liveSeekBufferTimeMs - seekBarDelta).toInt().coerceIn(0, playerMetadata.liveSeekBufferTimeMs)
            } else {
                playbackTimeMs.toInt()
            }
        }.startWith(
            if (playerMetadata.isLive) {
                playerMetadata.liveSeekBufferTimeMs
            } else {
                0
            }
        )
        // A live stream's maximum is the seek buffer length; otherwise it is the total time in
        // milliseconds.
        maxProgress = videoPlayer.safeTotalPlaybackTimeMs
            .map { totalTimeMs ->
                if (totalTimeMs == -1) {
                    playerMetadata.liveSeekBufferTimeMs
                } else {
                    totalTimeMs
                }
            }.startWith(
                if (playerMetadata.isLive) {
                    playerMetadata.liveSeekBufferTimeMs
                } else {
                    0
                }
            )
    }.apply {
        // Runs on the UI queue on each change of touch state or tracker list; analytics is only
        // reported when a main-stream tracker exists.
        userIsTouching.safeCombine(videoTrackers)
            .observeOn(
                UIThreadDispatchQueue()
            )
            .subscribe(cancellableManager) { (userIsTouchingValue, trackers) ->
                val playbackState = videoPlayer.playbackState.value
                val mainVideoTracker = trackers.firstOrNull { it.isMainStream }
                val playerTime = videoPlayer.currentPlaybackTimeMs
                when (userIsTouchingValue) {
                    true -> {
                        mainVideoTracker?.let {
                            playerAnalyticsUseCase.trackStartSeeking(it.id, playerTime)
                        }
                        // Playback pauses while the user drags, so progress updates stop and the
                        // thumb stays under the finger.
                        if (playbackState == PLAYING) {
                            this@VideoPlayerControlsViewModelImpl.listener?.pause()
                        }
                    }
                    false -> {
                        mainVideoTracker?.let {
                            playerAnalyticsUseCase.trackStopSeeking(it.id, playerTime)
                        }
                    }
                }
            }

        // While touching, each progress value above 0 triggers a seek, so seeks are issued during
        // the drag, not only on release.
        userIsTouching
            .filter { it }
            .switchMap { userProgress }
            .filter { it > 0 }
            .safeCombine(liveOffset)
            .subscribe(cancellableManager) { (userProgressValue, liveOffsetMs) ->
                val progress = if (videoPlayer.currentTotalPlaybackTimeMs == -1) {
                    // Dropping the thumb at the very end of a live bar seeks to live instead of to
                    // a computed time.
                    if (userProgressValue == playerMetadata.liveSeekBufferTimeMs) {
                        this@VideoPlayerControlsViewModelImpl.listener?.seekToLive()
                        return@subscribe
                    }
                    // Inverse of the progress mapping. Example: with a 60,000 buffer, an offset of
                    // 1,000,000 and the clock at 1,030,000, the bar end is 30,000; user progress
                    // 45,000 gives a delta of 15,000 and a seek to 15,000.
                    val seekBarEndTimeMs = DateTime.nowUnixMillisLong() - liveOffsetMs
                    val seekBarDelta = playerMetadata.liveSeekBufferTimeMs - userProgressValue
                    (seekBarEndTimeMs - seekBarDelta).toInt()
                } else {
                    userProgressValue
                }
                this@VideoPlayerControlsViewModelImpl.listener?.seek(progress)
            }
    }

    override val timeLivePastLabel = label {
        // A value passes when the user is touching, when it is the first one, or when it moved by
        // more than 99 ms, so small jitter while playing doesn't reformat the text.
        text = liveElapsedMs.withPreviousValue().filter { (old, new) -> seekBar.userIsTouching.value == true || old == null || abs(new - old) > updateInterval.milliseconds - 1 }
            .map { (_, new) ->
                TimeSpan.fromMilliseconds(new).let {
                    formatterFor(it).formatTimeSpan(it)
                }
            }
            .shared()
        // Shown only on live streams that are not near live, to show how far behind live playback
        // is.
        hidden = livePastVisible.safeCombine(videoPlayer.isLiveStream).map { (p1, p2) -> !p2 || p1 }.startWith(true)
    }

    override val timeElapsedLabel = label {
        // The formatter is picked from the total length, not the elapsed time, so both labels
        // share one format; 5 minutes into a 90-minute video uses the long formatter.
        text = videoPlayer.playbackTimeMs.safeCombine(videoPlayer.safeTotalPlaybackTimeMs).map { (currentPlayBackTime, totalPlayBackTimeMs) ->
            formatterFor(TimeSpan.fromMilliseconds(totalPlayBackTimeMs)).formatTimeSpan(TimeSpan.fromMilliseconds(currentPlayBackTime))
        }
        hidden = videoPlayer.isLiveStream.startWith(true)
    }

    override val timeTotalLabel = label {
        text = videoPlayer.safeTotalPlaybackTimeMs.map { totalPlayBackTime ->
            TimeSpan.fromMilliseconds(totalPlayBackTime).let {
                formatterFor(it).formatTimeSpan(it)
            }
        }
        hidden = videoPlayer.isLiveStream.startWith(true)
    }

    // Methods
    override fun handleBackground() {
        // Does nothing unless the stream is open; live streams are stopped, other streams paused.
        videoPlayer.playbackState.value?.let { playbackState ->
            if (playbackState.isStreamOpen()) {
                if (playerMetadata.isLive) {
                    listener?.stop()
                } else {
                    listener?.pause()
                }
            }
        }
    }

    override fun handleForeground() {
        // Reverses handleBackground: a paused stream resumes, and a stopped one, such as a live
        // stream stopped on backgrounding, is started again.
        when (videoPlayer.playbackState.value) {
            PAUSED -> listener?.play()
            STOPPED -> listener?.start()
            else -> { }
        }
    }

    override fun onStreamChanged() {
        // Takes only the first playback time after the change, so the offset is fixed for the
        // whole stream.
        videoPlayer.playbackTimeMs.first().subscribe(cancellableManager) { playbackTimeMS ->
            liveOffset.value = DateTime.nowUnixMillisLong() - playbackTimeMS
        }
    }

    companion object {
        private val hourThreshold = TimeSpan.fromHours(1)
        /**
         * Used for the clock tick rate and the past-time label's change threshold.
         */
        internal val updateInterval = TimeSpan.fromMilliseconds(100)
        private val nearLiveThreshold = TimeSpan.fromSeconds(10)
    }

}
