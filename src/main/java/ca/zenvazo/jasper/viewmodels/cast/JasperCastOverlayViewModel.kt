package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The override lines restate members of JasperBaseCastViewModel. Only upNextOverlay,
 * bufferingIndicator and fullscreenButton are added by this interface.
 */
@JasperInternalAPI
interface JasperCastOverlayViewModel : JasperBaseCastViewModel {
    override val skipBreaks: JasperSkipBreaksViewModel
    override val adCounterLabel: LabelViewModel
    override val skipAdButton: ButtonViewModel

    val upNextOverlay: JasperUpNextOverlayViewModel

    val bufferingIndicator: ViewModel
    override val liveIndicator: ButtonViewModel
    override val volumeControl: JasperVolumeControlViewModel
    val fullscreenButton: ButtonViewModel
    override val castButton: ButtonViewModel

    override val castButtonTooltip: LabelViewModel
    override val backwardButtonTooltip: LabelViewModel
    override val forwardButtonTooltip: LabelViewModel
    override val playPauseButtonTooltip: LabelViewModel
    override val languagesButtonTooltip: LabelViewModel
    override val contentSwitcherButtonTooltip: LabelViewModel
    override val infoButtonTooltip: LabelViewModel
    override val fullScreenButtonTooltip: LabelViewModel
    override val closedCaptionsButtonTooltip: LabelViewModel
    override val describedVideoButtonTooltip: LabelViewModel
}
