/*
 * Builds the reactive state behind a player seek bar from the playback publishers passed in: time
 * labels, progress, duration, accessibility text, ad markers and a scrub tooltip. A userScrubbing
 * subject switches most streams between the playback position and the scrub position given to
 * setCurrentScrubTimestamp, so while scrubbing the labels follow the scrub time and progress stops
 * following playback. Subclasses implement setIsUserScrubbing. For seek-on-scrub trick play,
 * startMonitoringUserScrubbingForSeekOnScrub must be called with the player's cancellable manager,
 * after which sampled scrub times are sent as seeks through the action delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.utils.toTimestampLabel
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

abstract class JasperBaseSeekBarViewModelImpl(
    i18n: I18N,
    currentTimestamp: Publisher<Duration>,
    protected val totalDuration: Publisher<Duration>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    shouldBeAccessible: Publisher<Boolean>,
    private val isLive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val bufferPercent: Publisher<Int>,
    trickPlay: Publisher<JasperTrickPlay>,
    platformInformation: JasperPlatformInformation? = null,
    currentlyOpenedPanel: Publisher<JasperPanel> = just(JasperPanel.NONE),
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null,
    val actionDelegate: JasperControlActionDelegate
) : MutableViewModel(), JasperSeekBarViewModel {
    private val translator = i18n
    val currentTimestamp = currentTimestamp

    /**
     * Starts false, so every scrub-dependent stream begins on the playback position.
     */
    private val userScrubbing = Publishers.behaviorSubject(false)
    /**
     * Unlike the other subjects it is created with no initial value.
     */
    protected val currentScrubTime = Publishers.behaviorSubject<Duration>()
    /**
     * Starts at zero, so the web tooltip has a time before the first hover.
     */
    private val hoverTime = Publishers.behaviorSubject(0.toDuration(DurationUnit.MILLISECONDS))
    /**
     * Holds the seek-on-scrub subscription; cancelPreviousAndCreate drops any earlier one when
     * monitoring is started again.
     */
    private val cancellableProvider = CancellableManagerProvider()

    private val scrubOrCurrentTime = userScrubbing.switchMap {
        when (it) {
            true -> currentScrubTime
            false -> currentTimestamp
        }
    }

    /**
     * Remaining time is total minus position, taken from the scrub time while scrubbing; for
     * example, a total of 10:00 scrubbed to 3:30 gives 6:30.
     */
    private val remainingDuration = userScrubbing.switchMap {
        when (it) {
            true -> safeCombine(totalDuration, currentScrubTime).map { times -> times.first - times.second }
            false -> safeCombine(totalDuration, currentTimestamp).map { times -> times.first - times.second }
        }
    }

    private val elapsedLabel = label {
        text = scrubOrCurrentTime.labelTextForTime()
        // Hidden is the reverse of userScrubbing, so the elapsed label shows only while the user
        // scrubs.
        hidden = userScrubbing.reverse()
    }

    private val remainingLabel = label {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel =
            remainingDuration.map { duration ->
                duration.toAccessibilityTime(
                    translator,
                    translator.get(
                        JasperKWordTranslation.ACCESSIBILITY_TIME_REMAINING
                    )
                )
            }
        text = remainingDuration.map { it.toTimestampLabel() }
        // Hidden for live streams, where the remaining time has no fixed end to count down to.
        hidden = isLive
    }

    private val durationLabel = label {
        text = totalDuration.map { it.toTimestampLabel() }
    }

    private val progressModel = MutableViewModel().apply {
        accessibilityElement = shouldBeAccessible
        accessibilityLabel =
            just(translator.get(JasperKWordTranslation.ACCESSIBILITY_SEEKBAR))
    }

    /**
     * While scrubbing no prefix text is added; otherwise the elapsed-time translation prefixes the
     * spoken time.
     */
    private val accessibilityValueStream = safeCombine(userScrubbing, scrubOrCurrentTime).map {
        val accessibilityText = if (it.first) {
            ""
        } else {
            translator.get(JasperKWordTranslation.ACCESSIBILITY_TIME_ELAPSED)
        }
        it.second.toAccessibilityTime(translator, accessibilityText)
    }

    // Progress only follows the playback position while the user is not scrubbing
    private val progressStream = safeCombine(currentTimestamp, userScrubbing)
        .filter { !it.second }
        .map { it.first.inWholeMilliseconds }
        .startWith(0L)

    /**
     * Whole milliseconds, the same unit as progressStream.
     */
    private val durationStream = totalDuration.map { it.inWholeMilliseconds }

    /**
     * On web the tooltip follows the hover time until scrubbing starts, then the scrub time; on
     * other platforms, or when platformInformation is null, it shows only the scrub time.
     */
    private val tooltipTime =
        when (platformInformation?.platform?.isWeb(false)) {
            true ->
                userScrubbing.switchMap {
                    when (it) {
                        true -> currentScrubTime
                        false -> hoverTime
                    }
                }
            else ->
                currentScrubTime
        }

    private val tooltipLabel = label {
        text = tooltipTime.labelTextForTime()
    }

    override val seekBarTooltip: JasperSeekBarTooltipViewModelImpl =
        JasperSeekBarTooltipViewModelImpl(
            tooltipTime,
            trickPlay.map { it.cues },
            userScrubbing,
            isCasting,
            tooltipLabel,
            currentlyOpenedPanel,
            platformInformation,
            trickPlayConfiguration
        )

    /**
     * Only mid-roll breaks or in-stream ads become markers, placed at their timestamp in
     * milliseconds; the type check compares by identity.
     */
    private val adMarkerStream = adBreaks.map { adBreaksList ->
        adBreaksList.filter { it.type === JasperAdBreakType.MID_ROLL || it.inStreamAd }.map {
            JasperSeekBarMarker(it.timestampInMilliseconds)
        }
    }

    /**
     * Only SeekOnScrub trick play yields scrub times, sampled every SEEK_ON_SCRUB_THRESHOLD so a
     * fast drag does not send a seek per movement; other modes never emit.
     */
    private val seekOnScrubStream = trickPlay.switchMap {
        when (it) {
            is JasperTrickPlay.SeekOnScrub -> currentScrubTime.sample(SEEK_ON_SCRUB_THRESHOLD)
            else -> Publishers.never()
        }
    }

    // Live streams show the offset from the live edge instead of the position
    private fun Publisher<Duration>.labelTextForTime() =
        isLive.switchMap { liveStream ->
            when (liveStream) {
                // For live streams the label shows the distance back from the total duration
                // rather than the position itself.
                true -> {
                    safeCombine(this, totalDuration).map {
                        // Total minus time; a total of 60:00 at 58:00 gives 2:00, shown with a
                        // leading minus, while a difference under one whole second gets no sign.
                        val difference = it.second - it.first
                        "${if (difference.inWholeSeconds > 0) "-" else ""}${difference.toTimestampLabel()}"
                    }
                }
                else -> map { it.toTimestampLabel() }
            }
        }

    override val accessibilityValue get() = accessibilityValueStream

    override val adMarkers get() = adMarkerStream

    override val durationTimeLabel get() = durationLabel

    override val elapsedTimeLabel get() = elapsedLabel

    override val progressView get() = progressModel

    override val remainingTimeLabel get() = remainingLabel

    override val duration get() = durationStream

    override val progress get() = progressStream

    /**
     * Returns the subject itself, not a read-only view of it.
     */
    fun isUserScrubbing() = userScrubbing

    /**
     * Converts milliseconds to a Duration; the scrub-driven labels, the remaining time, the
     * tooltip and the seek-on-scrub stream read this value.
     */
    override fun setCurrentScrubTimestamp(timestampInMilliseconds: Long) {
        currentScrubTime.value = timestampInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
    }

    override fun setHoverTimestamp(timestampInMilliseconds: Long) {
        hoverTime.value = timestampInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
    }

    abstract override fun setIsUserScrubbing(isUserScrubbing: Boolean)

    /**
     * Adding the provider to the player's manager ties the subscription to the player's lifetime.
     * Seeks are sent only while userScrubbing is true; when it turns false the switch moves to a
     * stream that never emits, so seeking stops until the next scrub. The seek completion callback
     * is empty.
     */
    override fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        playerCancellableManager.add(cancellableProvider)
        userScrubbing.switchMap {
            when (it) {
                true -> seekOnScrubStream
                false -> Publishers.never()
            }
        }.subscribe(cancellableManager = cancellableProvider.cancelPreviousAndCreate()) {
            actionDelegate.onSeek(it.inWholeMilliseconds) {}
        }
    }

    companion object {
        /**
         * Sample period for seek-on-scrub: at most one seek per 250 milliseconds of scrubbing.
         */
        private val SEEK_ON_SCRUB_THRESHOLD = 250.toDuration(DurationUnit.MILLISECONDS)
    }
}
