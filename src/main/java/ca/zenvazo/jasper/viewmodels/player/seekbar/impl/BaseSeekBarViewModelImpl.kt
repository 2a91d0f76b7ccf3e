/*
 * Builds the reactive state behind a player seek bar: the elapsed, remaining and duration labels,
 * the progress value, accessibility text, ad-break markers and a scrubbing tooltip. Most outputs
 * switch on isUserScrubbing from the scrubbing monitor. While scrubbing they follow
 * currentScrubTime, which setCurrentScrubTimestamp feeds; otherwise they follow the playback
 * timestamp. Live content adds a second switch on isLive, where labels show an offset from the
 * live edge or a time of day instead of elapsed time. Seek-on-scrub only runs after
 * startMonitoringUserScrubbingForSeekOnScrub subscribes, and it then sends sampled scrub positions
 * to the action delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RepeatablePublisher
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * Jasper base implementation for seek bar view model.
 */
abstract class BaseSeekBarViewModelImpl(
    private val i18n: I18N,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    val currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    protected val totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    protected val useTimeOfDayAsLiveTimestamp: Boolean,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> =
        just(
            JasperPanel
                .NONE
        ),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    isSeekBarHidden: Publisher<Boolean>,
    val actionDelegate: JasperControlActionDelegate,
    protected val userScrubbingMonitor: UserScrubbingMonitor
) : MutableViewModel(), JasperSeekBarViewModel {
    /**
     * Created without an initial value, so streams that read it emit nothing until
     * setCurrentScrubTimestamp is first called.
     */
    protected val currentScrubTime: BehaviorSubject<Duration> = Publishers.behaviorSubject<Duration>()
    /**
     * Starts at 0 ms, so the web tooltip has a value before any hover event arrives.
     */
    private val hoverTimestamp = Publishers.behaviorSubject(0L.milliseconds)

    private val cancellableManagerProvider = CancellableManagerProvider()

    /**
     * While scrubbing this emits the scrub position; otherwise it emits the playback position. The
     * elapsed label and accessibilityValue are built from it.
     */
    private val scrubOrCurrentTimestamp = isUserScrubbing.switchMap { scrubOrCurrentTimestamp(it) }

    /**
     * Shared because the remaining label maps it twice, once for its text and once for its
     * accessibility label.
     */
    private val remainingTimes: Publisher<Duration> = isUserScrubbing
        .switchMap { remainingTimesFor(it) }
        .shared()

    override val durationTimeLabel: MutableLabelViewModel =
        label { configureDurationLabel(this) }

    override val elapsedTimeLabel: MutableLabelViewModel =
        label { configureElapsedLabel(this) }

    override val remainingTimeLabel: MutableLabelViewModel =
        label { configureRemainingLabel(shouldBeAccessible, this) }

    override val progressView = MutableViewModel().apply {
        accessibilityElement =
            if (platformInformation?.platform?.isTv == true) {
                just(false)
            } else {
                shouldBeAccessible
            }

        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SEEKBAR))
    }

    override val accessibilityValue: Publisher<String> =
        isUserScrubbing
            .safeCombine(scrubOrCurrentTimestamp)
            .map { (omitPrefix, elapsed) ->
                val prefix = if (omitPrefix) {
                    ""
                } else {
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TIME_ELAPSED)
                }
                elapsed.toAccessibilityTime(i18n, prefix)
            }

    override val bufferPercent: Publisher<Int> = bufferPercent

    /**
     * While scrubbing this switches to a stream that never emits, so the last playback position
     * stays until scrubbing ends. startWith gives 0 before any timestamp arrives.
     */
    override val progress: Publisher<Long> = isUserScrubbing
        .switchMap { progressOrNever(it) }
        .startWith(0)

    /**
     * On web, outside scrubbing the tooltip follows the hover position and switches to the scrub
     * position during a scrub. On other platforms it follows only the scrub position.
     */
    protected val tooltipTimestamp: Publisher<Duration> = (
        if (platformInformation?.platform?.isWeb(false) == true) {
            isUserScrubbing.switchMap { hoverOrScrubTime(it) }
        } else {
            currentScrubTime
        }
        ).shared()

    /**
     * Lazy, so the tooltip view model and its subscriptions to trick play and panels are created
     * only on first access.
     */
    override val seekBarTooltip by lazy {
        createTooltip(trickPlay, isCasting, currentlyOpenedPanel, platformInformation, trickPlayConfiguration)
    }

    protected val tooltipTimestampLabel: MutableLabelViewModel = label {
        configureTooltipLabel(this)
    }

    /**
     * Only mid-roll breaks become markers. When not live, breaks beyond the total duration are
     * dropped. With a 600 s duration, a mid-roll at 300000 ms is kept and one at 700000 ms is
     * dropped. Both are kept when live, and pre-rolls never become markers.
     */
    override val adMarkers: Publisher<List<JasperSeekBarMarker>> =
        adBreaks.safeCombine(totalDuration, isLive).map { (breaks, duration, isLive) ->
            breaks.mapNotNull { br ->
                if (br.type == JasperAdBreakType.MID_ROLL &&
                    (isLive || br.timestampInMilliseconds <= duration.inWholeMilliseconds)
                ) {
                    JasperSeekBarMarker(br.timestampInMilliseconds)
                } else {
                    null
                }
            }
        }

    abstract override val duration: Publisher<Long>

    /**
     * The text is computed for live content too, but the label is hidden whenever isLive emits
     * true.
     */
    private fun configureElapsedLabel(label: MutableLabelViewModel) {
        label.text = timestampLabels(scrubOrCurrentTimestamp, useTimeOfDayAsLiveTimestamp)
        label.hidden = isLive
    }

    /**
     * Shared by the elapsed label and the tooltip label, so both format live and non-live times
     * the same way.
     */
    private fun timestampLabels(
        time: Publisher<Duration>,
        useTimeOfDay: Boolean
    ): Publisher<String> = isLive.switchMap { isLive ->
        liveOrElapsedLabels(
            time,
            useTimeOfDay,
            isLive
        )
    }

    private fun liveOrElapsedLabels(
        time: Publisher<Duration>,
        useTimeOfDay: Boolean,
        isLive: Boolean
    ): Publisher<String> =
        if (isLive) {
            // The 1000 ms repeating publisher forces a recompute every second even when the time
            // does not change. This lets the time-of-day text advance with the wall clock.
            val combined =
                time.safeCombine(
                    totalDuration,
                    contentMetadata.filterIsData(),
                    RepeatablePublisher(1000.milliseconds, timerFactory)
                )
            // Repeats produced by the one-second ticks are filtered out here, so an unchanged
            // string is not pushed to the label again.
            distinctRecent(
                combined.map { (time, totalDuration, contentMetadata, _) ->
                    val liveEdgeOffset = totalDuration - time
                    if (useTimeOfDay) {
                        formatTimeOfDay(liveEdgeOffset, contentMetadata.value.translationLanguage)
                    } else {
                        formatSignedOffset(liveEdgeOffset)
                    }
                },
                windowSize = 2
            )
        } else {
            time.map(::formatElapsedLabel)
        }

    private fun formatElapsedLabel(elapsed: Duration): String = elapsed.toTimestampLabel()

    private fun formatTimeOfDay(liveEdgeOffset: Duration, language: JasperUILanguage): String {
        // Subtracts the offset from the current wall-clock instant. A 30 s offset therefore shows
        // the time of day 30 s before now, in the content's translation language.
        val timeOfDay = Clock.System.now() - liveEdgeOffset
        return JasperDateFormatter().formatDate(
            timeOfDay,
            JasperDateFormatterFormat.TIME_OF_DAY_LONG,
            language
        )
    }

    /**
     * A minus sign is added only when the offset is at least one whole second. A 30 s offset gets
     * "-" before its label, while 0.5 s truncates to 0 and gets none.
     */
    private fun formatSignedOffset(liveEdgeOffset: Duration): String =
        (if (liveEdgeOffset.inWholeSeconds > 0) {
            "-"
        } else {
            ""
        }) + liveEdgeOffset.toTimestampLabel()

    /**
     * Keep only the unique elements from a reactive stream within a certain [windowSize]
     * meaning if the reactive stream contains 'A' then sends 'B' and then sends 'A' again,
     * the final stream will send 'A' then 'B' because it's unique in a window size of 2
     *
     * @param reactiveStream the stream of data
     * @param windowSize the windowSize where the uniqueness should be ensured
     *
     * @return the stream where element are unique compared to the same [windowSize]
     * previous elements
     */
    private fun distinctRecent(
        reactiveStream: Publisher<String>,
        windowSize: Int
    ): Publisher<String> {
        // One deque is created per call and shared by every subscriber of the returned stream.
        // Each new isLive value calls liveOrElapsedLabels again, which starts a fresh history.
        val previousStrings = ArrayDeque<String>(windowSize)
        // Trace with window 2 and inputs A, A, B, A. A passes and the history is [A]. The second A
        // is dropped and the history becomes [A, A]. B passes and the history becomes [A, B]. The
        // last A is dropped because it is still in the history, which becomes [B, A].
        return reactiveStream.filter { str ->
            val isNotRecent = previousStrings.contains(str).not()

            // The oldest entry is evicted before adding, so the history never holds more than
            // windowSize strings.
            if (previousStrings.size == windowSize) {
                previousStrings.removeFirst()
            }

            previousStrings.add(str)

            isNotRecent
        }
    }

    private fun progressOrNever(isUserScrubbing: Boolean): Publisher<Long> = if (isUserScrubbing) {
        Publishers.never()
    } else {
        currentTimestamp.map { it.inWholeMilliseconds }
    }

    private fun configureDurationLabel(label: MutableLabelViewModel) {
        label.text = totalDuration.map { formatDurationLabel(it) }
        label.hidden = isLive
    }

    private fun formatDurationLabel(duration: Duration): String = duration.toTimestampLabel()

    /**
     * Remaining time is the total minus the scrub position while scrubbing, or minus the playback
     * position otherwise. A 600 s total at 450 s gives 150 s. Nothing prevents a negative result
     * if the position passes the total.
     */
    private fun remainingTimesFor(isUserScrubbing: Boolean): Publisher<Duration> =
        if (isUserScrubbing) {
            totalDuration.safeCombine(currentScrubTime).map { (duration, currentScrubTime) ->
                duration - currentScrubTime
            }
        } else {
            totalDuration
                .safeCombine(currentTimestamp)
                .map { (totalDuration, currentTimestamp) ->
                    totalDuration - currentTimestamp
                }
        }

    private fun scrubOrCurrentTimestamp(isUserScrubbing: Boolean): Publisher<Duration> =
        if (isUserScrubbing) {
            currentScrubTime
        } else {
            currentTimestamp
        }

    private fun configureRemainingLabel(
        shouldBeAccessible: Publisher<Boolean>,
        label: MutableLabelViewModel
    ) {
        label.accessibilityElement = shouldBeAccessible
        // Spoken with the remaining-time prefix, while the visible text uses the plain timestamp
        // format.
        label.accessibilityLabel =
            remainingTimes.map { remainingTime ->
                remainingTime.toAccessibilityTime(
                    i18n,
                    i18n.get(JasperKWordTranslation.ACCESSIBILITY_TIME_REMAINING)
                )
            }
        label.text = remainingTimes.map { formatRemainingLabel(it) }
        label.hidden = isLive
    }

    private fun formatRemainingLabel(duration: Duration): String = duration.toTimestampLabel()

    private fun createTooltip(
        trickPlay: Publisher<JasperTrickPlay>,
        isCasting: Publisher<Boolean>,
        currentlyOpenedPanel: Publisher<JasperPanel>,
        platformInformation: JasperPlatformInformation?,
        trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration?
    ): SeekBarTooltipViewModelImpl =
        SeekBarTooltipViewModelImpl(
            currentPlaybackTime = currentTimestamp,
            currentScrubbingTime = tooltipTimestamp,
            trickPlayCues = trickPlay.map { it.cues },
            isUserScrubbing = isUserScrubbing,
            isCasting = isCasting,
            currentTimeLabel = tooltipTimestampLabel,
            currentlyOpenedPanel = currentlyOpenedPanel,
            platformInformation = platformInformation,
            trickPlayConfiguration = trickPlayConfiguration
        )

    /**
     * Seek samples flow only during a scrub. Switching to a never-emitting stream when scrubbing
     * stops ends the seeks.
     */
    private fun tooltipTimestampOrNever(isUserScrubbing: Boolean): Publisher<Duration> =
        if (isUserScrubbing) {
            seekOnScrubSamples
        } else {
            Publishers.never()
        }

    private fun seekToScrubTime(currentTimestamp: Duration) {
        // The completion callback is empty, so the result of the seek is not observed here.
        actionDelegate.onSeek(currentTimestamp.inWholeMilliseconds) {}
    }

    /**
     * Emits samples only while the current trick-play mode is SeekOnScrub. Any other mode maps to
     * a stream that never emits.
     */
    private val seekOnScrubSamples = trickPlay.switchMap { sampleScrubOnSeek(it) }

    private fun sampleScrubOnSeek(trickPlay: JasperTrickPlay): Publisher<Duration> =
        if (trickPlay is JasperTrickPlay.SeekOnScrub) {
            // Sampling at 250 ms caps seek requests at about four per second however fast the
            // scrub position changes.
            currentScrubTime.sample(samplingTimeInMs = 250.milliseconds)
        } else {
            Publishers.never()
        }

    private fun hoverOrScrubTime(isUserScrubbing: Boolean): Publisher<Duration> =
        if (isUserScrubbing) {
            currentScrubTime
        } else {
            hoverTimestamp
        }

    private fun configureTooltipLabel(label: MutableLabelViewModel) {
        // Uses the same live-aware formatting as the elapsed label, so the tooltip shows a
        // live-edge offset or time of day for live content.
        label.text = timestampLabels(tooltipTimestamp, useTimeOfDayAsLiveTimestamp)
    }

    override fun setCurrentScrubTimestamp(timestampInMilliseconds: Long) {
        // Converts from milliseconds, so 90000 becomes 90 s. This value drives the labels, the
        // tooltip and the seek-on-scrub samples during a scrub.
        currentScrubTime.value = timestampInMilliseconds.milliseconds
    }

    override fun setHoverTimestamp(timestampInMilliseconds: Long) {
        hoverTimestamp.value = timestampInMilliseconds.milliseconds
    }

    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        // The provider is attached to the player's cancellable manager, so cancelling that manager
        // also stops this subscription.
        playerCancellableManager.add(cancellableManagerProvider)

        // Nothing seeks on scrub until this subscription exists. Each call cancels the provider's
        // previous subscription before creating a new one, so repeated calls do not stack seek
        // subscriptions.
        isUserScrubbing.switchMap { isUserScrubbing -> tooltipTimestampOrNever(isUserScrubbing) }
            .subscribe(
                cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
            ) { timestamp ->
                seekToScrubTime(timestamp)
            }
    }

    abstract override fun setIsUserScrubbing(isUserScrubbing: Boolean)

    /**
     * Final, so every scrubbing-dependent stream above reads the monitor's state. Subclasses
     * update scrubbing through setIsUserScrubbing rather than by overriding this stream.
     */
    final override val isUserScrubbing: Publisher<Boolean>
        get() = userScrubbingMonitor.isUserScrubbing

    override var hidden: Publisher<Boolean> = isSeekBarHidden
}
