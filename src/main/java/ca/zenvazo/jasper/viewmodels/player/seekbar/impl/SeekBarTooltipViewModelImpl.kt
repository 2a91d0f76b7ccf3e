/*
 * Builds the seek bar tooltip state from the playback, scrubbing, panel and casting streams. A
 * shared hidden flag gates the active cue. While the tooltip is shown, sampled scrub times are
 * matched against the trick-play cues by binary search, and the cue found drives both the
 * thumbnail URL and the choice between an image and a text tooltip. Casting and web on mobile
 * force the text form. Separately, `cacheableImageCues` picks which cues the client should preload
 * under the configured strategy, trimming long lists to a window that starts 30 seconds before
 * playback.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerTrickPlayConfiguration
import ca.zenvazo.jasper.api.config.models.JasperPreloadThumbnailStrategy
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.sample
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Implementation of the [JasperSeekBarTooltipViewModel] interface.
 *
 * @param currentPlaybackTime Current playback time.
 * @param currentScrubbingTime Current scrubbing time.
 * @param trickPlayCues List of trick play cues for the content.
 * @param isUserScrubbing Whether the user is currently scrubbing.
 * @param isCasting Whether the player is casting.
 * @param currentTimeLabel The formatted time label to display on top of the seek bar tooltip.
 * @param currentlyOpenedPanel The currently opened panel, if any.
 * @param platformInformation Platform information for the current environment.
 * @param trickPlayConfiguration Trick play functional configuration for preloading thumbnails.
 */
@OptIn(ExperimentalTime::class, JasperInternalAPI::class)
open class SeekBarTooltipViewModelImpl(
    currentPlaybackTime: Publisher<Duration>,
    currentScrubbingTime: Publisher<Duration>,
    trickPlayCues: Publisher<List<JasperTrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null
) : MutableViewModel(), JasperSeekBarTooltipViewModel {

    /**
     * These constructor streams are kept as properties because the private lookup helpers below
     * read them.
     */
    private val currentPlaybackTime: Publisher<Duration> = currentPlaybackTime
    private val currentScrubbingTime: Publisher<Duration> = currentScrubbingTime
    private val trickPlayCues: Publisher<List<JasperTrickPlayCue>> = trickPlayCues
    /**
     * Without a configuration, the strategy falls back to NEVER and the limit to 0.
     */
    private val preloadThumbnailStrategy = trickPlayConfiguration
        ?.let { JasperPreloadThumbnailStrategy.fromConfigValue(it.preloadThumbnailStrategy) }
        ?: JasperPreloadThumbnailStrategy.NEVER
    private val preloadThumbnailLimit = trickPlayConfiguration?.preloadThumbnailLimit ?: 0

    /**
     * Emits true when the tooltip must be hidden. Because && binds tighter than ||, this is true
     * when any panel is open, or, on non-web platforms, when the user is not scrubbing. On web,
     * only an open panel hides it.
     */
    private val tooltipVisibility: Publisher<Boolean> = isUserScrubbing
        .safeCombine(currentlyOpenedPanel)
        .map { (booleanValue, panel) ->
            panel != JasperPanel.NONE ||
                platformInformation?.platform != JasperPlatform.WEB &&
                !booleanValue
        }
        .distinctUntilChanged()
        .shared()

    /**
     * This is the sampling period for scrub times: 100 ms under the ALWAYS strategy and 200 ms
     * otherwise.
     */
    private val thumbnailLoadDelay: Duration = when (preloadThumbnailStrategy) {
        JasperPreloadThumbnailStrategy.ALWAYS -> 100.toDuration(DurationUnit.MILLISECONDS)
        else -> 200.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * Each change of the hidden flag replaces the inner stream through `switchMap`, so scrub
     * lookups stop as soon as the tooltip hides.
     */
    private val activeCue: Publisher<JasperOptional<JasperTrickPlayCue>> =
        tooltipVisibility
            .switchMap { hidden ->
                if (hidden) {
                    // While hidden, no cue is active, so the thumbnail URL becomes null and the
                    // type becomes TEXT.
                    just(JasperOptional<JasperTrickPlayCue>(null))
                } else {
                    // Sampling limits how often the cue lookup runs. The one-shot lookup merged in
                    // gives a cue right away, before the first sample tick.
                    currentScrubbingTime
                        .sample(thumbnailLoadDelay)
                        .safeCombine(trickPlayCues)
                        .map { (time, cues) -> findCueAt(time, cues) }
                        .merge(scrubbingActiveCue())
                        .distinctUntilChanged()
                        .shared()
                }
            }
            .distinctUntilChanged()
            .shared()

    override var hidden: Publisher<Boolean> = tooltipVisibility

    @OptIn(JasperInternalAPI::class)
    private val thumbnailImageFlow: Publisher<ImageFlow> =
        activeCue.map(::toImageFlow)

    override val tooltipType: Publisher<JasperSeekBarTooltipType> =
        isCasting.switchMap { isCasting ->
            if (isCasting || platformInformation?.isWebOnMobile == true) {
                just(JasperSeekBarTooltipType.TEXT)
            } else {
                activeCue.map(::toTooltipType)
            }
        }.distinctUntilChanged()

    /**
     * The image view model reads its URL from the active cue on every change.
     */
    override val thumbnailImage: MutableImageViewModel = MutableImageViewModel { _, _ ->
        thumbnailImageFlow
    }.apply {
        // The thumbnail is hidden when loading failed, when there is no image, or when the tooltip
        // is in text form. It starts hidden until the image state and the type have both emitted.
        hidden = imageState.distinctUntilChanged()
            .safeCombine(tooltipType)
            .map { (imageState, tooltipType) ->
                imageState == ImageState.ERROR ||
                    imageState == ImageState.NONE ||
                    tooltipType == JasperSeekBarTooltipType.TEXT
            }
            .startWith(true)
    }

    @OptIn(JasperInternalAPI::class)
    override val cacheableImageCues: Publisher<List<JasperTrickPlayCue>> =
        isCasting.switchMap { isCasting ->
            if (isCasting) {
                just(emptyList())
            } else {
                when (preloadThumbnailStrategy) {
                    JasperPreloadThumbnailStrategy.ALWAYS -> trickPlayCues
                    // This waits for the first time scrubbing turns true, then takes a single cue
                    // list and completes.
                    JasperPreloadThumbnailStrategy.ON_SCRUB ->
                        isUserScrubbing
                            .filter { it }
                            .switchMap { trickPlayCues }
                            .first()
                    JasperPreloadThumbnailStrategy.NEVER -> just(emptyList())
                }.switchMap { cues ->
                    if (cues.size > preloadThumbnailLimit) {
                        preloadCuesAt(cues)
                    } else {
                        just(cues)
                    }
                }
            }
        }

    /**
     * This waits for the first non-zero playback time and starts the window 30 seconds earlier,
     * clamped at 0. `dropWhile` relies on the cues being sorted by start. For example, at 95 s
     * with cues every 10 s and a limit of 3, the cues starting at 0 through 60 are dropped, and
     * those at 70, 80 and 90 are kept.
     */
    private fun preloadCuesAt(
        cues: List<JasperTrickPlayCue>
    ): Publisher<List<JasperTrickPlayCue>> =
        currentPlaybackTime
            .filter { currentPlaybackTime -> currentPlaybackTime != Duration.ZERO }
            .first()
            .map { currentTime ->
                val timeInSeconds = maxOf(currentTime.inWholeSeconds - 30, 0L)
                val filteredCues = cues
                    .dropWhile { it.startTimeInSeconds < timeInSeconds }
                    .take(preloadThumbnailLimit)
                filteredCues
            }

    /**
     * The time is truncated to whole seconds, so 12.7 s searches for 12. A cue spanning 10 to 15
     * matches. A negative result from `binarySearch` (not found) makes `getOrNull` return null,
     * which gives an empty optional.
     */
    private fun findCueAt(
        currentTime: Duration,
        cues: List<JasperTrickPlayCue>
    ): JasperOptional<JasperTrickPlayCue> {
        val wholeTimeInSeconds = currentTime.inWholeSeconds
        val index = cues.binarySearch { compareCueToTime(wholeTimeInSeconds, it) }
        val foundCue = cues.getOrNull(index)
        return JasperOptional(foundCue)
    }

    /**
     * The result orders the cue relative to the target time, as `binarySearch` expects. Bounds are
     * inclusive at both ends. A positive value means the cue lies after the time, which sends the
     * search to lower indexes.
     */
    private fun compareCueToTime(time: Long, cue: JasperTrickPlayCue): Int =
        when {
            cue.startTimeInSeconds <= time && cue.endTimeInSeconds >= time -> 0
            cue.startTimeInSeconds > time -> 1
            else -> -1
        }

    /**
     * This resolves once, from the first combined scrub time and cue list.
     */
    private fun scrubbingActiveCue(): Publisher<JasperOptional<JasperTrickPlayCue>> =
        Promise.from(currentScrubbingTime.safeCombine(trickPlayCues))
            .onSuccessReturn { (time, cues) -> Promise.resolve(findCueAt(time, cues)) }

    companion object
}

/**
 * An empty URL is turned into null, so no image load is attempted.
 */
@OptIn(JasperInternalAPI::class)
private fun toImageFlow(activeCue: JasperOptional<JasperTrickPlayCue>): ImageFlow =
    SimpleImageFlow(url = activeCue.value?.url?.takeIf { it.isNotEmpty() })

/**
 * A found cue selects the image tooltip, and an absent cue selects text.
 */
private fun toTooltipType(activeCue: JasperOptional<JasperTrickPlayCue>): JasperSeekBarTooltipType =
    if (activeCue.value != null) JasperSeekBarTooltipType.IMAGE else JasperSeekBarTooltipType.TEXT
