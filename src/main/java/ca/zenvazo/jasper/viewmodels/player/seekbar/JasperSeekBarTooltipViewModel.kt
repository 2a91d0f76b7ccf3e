package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.webvtt.JasperTrickPlayCue

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

/**
 * View model of the seek bar tooltip.
 */
@JasperInternalAPI
public interface JasperSeekBarTooltipViewModel : ViewModel {

    /**
     * The seek bar tooltip's image view model.
     */
    public val thumbnailImage: ImageViewModel

    /**
     * The seek bar tooltip's current time label view model.
     */
    public val currentTimeLabel: LabelViewModel

    /**
     * The type of tooltip to display.
     */
    public val tooltipType: Publisher<JasperSeekBarTooltipType>

    /**
     * The list of trick-play cues the client should cache. Empty means nothing to cache.
     */
    public val cacheableImageCues: Publisher<List<JasperTrickPlayCue>>
}
