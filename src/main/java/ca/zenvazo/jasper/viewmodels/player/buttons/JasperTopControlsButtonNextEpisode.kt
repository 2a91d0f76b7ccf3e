package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import org.reactivestreams.Publisher

/**
 * The top controls button that plays the next episode; it may show the up next tooltip instead of
 * its own.
 */
@JasperInternalAPI
interface JasperTopControlsButtonNextEpisode : JasperTopControlsButtonWithTooltipViewModel {
    val upNextTooltipViewModel: JasperUpNextTooltipViewModel
    val shouldShowCustomUpNextTooltip: Publisher<Boolean>
}
