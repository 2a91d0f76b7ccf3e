/*
 * Builds the seek bar tooltip state from the player's time, trick play cues, scrubbing, casting
 * and panel streams. A hide stream decides whether cue lookup runs. While that stream emits false,
 * the current time is matched against the cue list to pick an active cue. The active cue feeds the
 * thumbnail image, the tooltip type and the thumbnail's own hidden flag. A separate stream lists
 * thumbnail URLs to cache, chosen by the configured preload strategy and limit.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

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
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class JasperSeekBarTooltipViewModelImpl(
    private val currentTime: Publisher<Duration>,
    private val trickPlayCues: Publisher<List<JasperTrickPlayCue>>,
    isUserScrubbing: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    override val currentTimeLabel: LabelViewModel,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    platformInformation: JasperPlatformInformation?,
    trickPlayConfiguration: JasperBrandPlayerTrickPlayConfiguration? = null
) : MutableViewModel(), JasperSeekBarTooltipViewModel {

    /**
     * Falls back to NEVER when no trick play configuration is given.
     */
    private val preloadThumbnailStrategy = trickPlayConfiguration
        ?.let { JasperPreloadThumbnailStrategy.fromConfigValue(it.preloadThumbnailStrategy) }
        ?: JasperPreloadThumbnailStrategy.NEVER
    /**
     * A limit of 0 makes take in cacheableImageUrls return an empty list whatever the strategy.
     */
    private val preloadThumbnailLimit: Int = trickPlayConfiguration?.preloadThumbnailLimit ?: 0

    // Emits true when the tooltip has to be hidden.
    private val shouldShowTooltip: Publisher<Boolean> = isUserScrubbing.safeCombine(currentlyOpenedPanel)
        .map { (scrubbing, panel) ->
            if (panel == JasperPanel.NONE) platformInformation?.platform != JasperPlatform.WEB && !scrubbing else true
        }
        .distinctUntilChanged()

    /**
     * Sets how often the current time is sampled for cue lookup in activeCue: ALWAYS uses 100 ms
     * and every other strategy uses 200 ms.
     */
    private val scrubSampleInterval: Duration = when (preloadThumbnailStrategy) {
        JasperPreloadThumbnailStrategy.ALWAYS -> 100.toDuration(DurationUnit.MILLISECONDS)
        else -> 200.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * switchMap drops the previous lookup stream each time the hide value changes. When the value
     * is true, the stream emits a single empty cue instead of following time.
     */
    private val activeCue: Publisher<JasperOptional<JasperTrickPlayCue>> = shouldShowTooltip.distinctUntilChanged().switchMap { shouldHide ->
        if (shouldHide) {
            JasperOptional<JasperTrickPlayCue>(null).just()
        } else {
            // Sampling throttles time updates to scrubSampleInterval. The merged promise publisher
            // adds a lookup from the unsampled streams, and distinctUntilChanged drops repeats of
            // the same cue.
            currentTime.sample(scrubSampleInterval)
                .safeCombine(trickPlayCues)
                .map { (time, cues) ->
                    findCueAt(time, cues)
                }
                .merge(createActiveCuePublisher())
                .distinctUntilChanged()
                .shared()
        }
    }

    /**
     * The tooltip's hidden flag is the same stream that gates cue lookup in activeCue.
     */
    override var hidden: Publisher<Boolean> = shouldShowTooltip

    /**
     * Matches on whole seconds with both ends inclusive and returns the first match in list order.
     * At 12.7 s the time counts as 12, so a cue from 10 to 12 and a cue from 12 to 15 both match,
     * and the earlier one in the list wins. An empty list or a time in a gap gives an empty
     * optional.
     */
    private fun findCueAt(currentTime: Duration, cues: List<JasperTrickPlayCue>): JasperOptional<JasperTrickPlayCue> {
        val cue = cues.firstOrNull {
            it.startTimeInSeconds <= currentTime.inWholeSeconds && it.endTimeInSeconds >= currentTime.inWholeSeconds
        }
        return JasperOptional(cue)
    }

    // Resolves the active cue for every combined time and cue list emission.
    private fun createActiveCuePublisher(): Publisher<JasperOptional<JasperTrickPlayCue>> {
        return Promise.from(currentTime.safeCombine(
            trickPlayCues
        )).onSuccessReturn { (time, cues) ->
            Promise.resolve(findCueAt(time, cues))
        }
    }

    /**
     * An empty URL is treated as absent, so the image flow receives a null URL.
     */
    private val thumbnailFlow: Publisher<ImageFlow> = activeCue.map { cue ->
        val url: String? = cue.value?.url?.takeIf { it.isNotEmpty() }
        return@map SimpleImageFlow(url = url)
    }

    override val tooltipType: Publisher<JasperSeekBarTooltipType> = isCasting.switchMap { casting ->
        // Only text tooltips while casting or on mobile web.
        if (casting || platformInformation?.isWebOnMobile == true) {
            return@switchMap JasperSeekBarTooltipType.TEXT.just()
        }

        // Otherwise the type follows the active cue: IMAGE while a cue covers the time, TEXT when
        // none does.
        activeCue.map { cue ->
            if (cue.value != null) JasperSeekBarTooltipType.IMAGE else JasperSeekBarTooltipType.TEXT
        }
    }

    override val thumbnailImage = MutableImageViewModel { _: ImageWidth, _: ImageHeight ->
        thumbnailFlow
    }.apply {
        // startWith keeps the thumbnail hidden until image state and tooltip type have both
        // emitted. After that it is hidden when the state is ERROR or NONE, or when the tooltip
        // type is TEXT.
        hidden = imageState.distinctUntilChanged()
            .safeCombine(tooltipType)
            .map { (state, type) ->
                state == ImageState.ERROR || state == ImageState.NONE || type == JasperSeekBarTooltipType.TEXT
            }
            .startWith(true)
    }

    /**
     * Casting lists nothing to cache.
     */
    override val cacheableImageUrls: Publisher<List<String>> = isCasting.switchMap { casting ->
        if (casting) return@switchMap emptyList<String>().just()

        val candidates: Publisher<List<JasperTrickPlayCue>> = when (preloadThumbnailStrategy) {
            JasperPreloadThumbnailStrategy.ALWAYS -> trickPlayCues
            // Nothing is emitted until the user first starts scrubbing. Each later true value
            // resubscribes to the cue list.
            JasperPreloadThumbnailStrategy.ON_SCRUB -> isUserScrubbing.filter { it }.switchMap { trickPlayCues }
            JasperPreloadThumbnailStrategy.NEVER -> emptyList<JasperTrickPlayCue>().just()
        }

        // Keeps the first preloadThumbnailLimit cues in list order, or all of them when the list
        // is shorter than the limit.
        candidates.map { cues ->
            cues.take(preloadThumbnailLimit).map { it.url }
        }
    }
}
