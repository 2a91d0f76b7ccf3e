/*
 * Describes the view model surface a cast overlay screen binds to. On top of the base cast view
 * model it adds the ad controls, the up-next overlay, player controls such as buffering, live,
 * volume, fullscreen and cast, and a tooltip label for the main buttons. Only the member types are
 * fixed here; the values come from whichever implementation is supplied.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperCastOverlayViewModel : JasperBaseCastViewModel {
    val skipBreaks: JasperSkipBreaksViewModel
    val adCounterLabel: LabelViewModel
    val skipAdButton: ButtonViewModel

    val upNextOverlay: JasperUpNextOverlayViewModel

    val bufferingIndicator: ViewModel
    val liveIndicator: ButtonViewModel
    val volumeControl: JasperVolumeControlViewModel
    val fullscreenButton: ButtonViewModel
    val castButton: ButtonViewModel

    /**
     * There is one label per button tooltip, ten in all. Adding a button with a tooltip means
     * adding a label here and in every implementation.
     */
    val castButtonTooltip: LabelViewModel
    val backwardButtonTooltip: LabelViewModel
    val forwardButtonTooltip: LabelViewModel
    val playPauseButtonTooltip: LabelViewModel
    val languagesButtonTooltip: LabelViewModel
    val contentSwitcherButtonTooltip: LabelViewModel
    val infoButtonTooltip: LabelViewModel
    val fullScreenButtonTooltip: LabelViewModel
    val closedCaptionsButtonTooltip: LabelViewModel
    val describedVideoButtonTooltip: LabelViewModel
}
