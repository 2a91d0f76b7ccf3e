package ca.zenvazo.jasper.viewmodels.player.seekbar

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel

/**
 * View model of the tooltip on Android TV & web TV.
 */
@JasperInternalAPI
public interface JasperTvSeekBarTooltipViewModel : JasperSeekBarTooltipViewModel {

    /**
     * The seek bar tooltip's rewind image view model.
     */
    public val rewindIcon: ImageViewModel

    /**
     * The seek bar tooltip's fast forward image view model.
     */
    public val fastForwardIcon: ImageViewModel
}
