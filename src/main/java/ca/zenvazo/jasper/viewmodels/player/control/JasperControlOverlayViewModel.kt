/*
 * Describes the control overlay as a tree of view models. It holds the seek bar, title labels,
 * volume control and many buttons, most of them paired with a LabelViewModel tooltip. It also
 * publishes the brand-zone visibility and the list of remote controls. Apart from
 * startMonitoringUserScrubbingForSeekOnScrub, it is read-only state for views to bind to.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperControlOverlayViewModel : ViewModel {
    val seekBar: JasperSeekBarViewModel
    /**
     * The three title labels are separate view models, so each can be bound or hidden
     * independently.
     */
    val contentSeriesSubtitle: LabelViewModel
    val contentTitle: LabelViewModel
    val contentMainTitle: LabelViewModel
    val playPauseButton: ButtonViewModel
    val playPauseButtonTooltip: LabelViewModel
    val skipForwardButton: ButtonViewModel
    val skipForwardButtonTooltip: LabelViewModel
    val skipBackwardButton: ButtonViewModel
    val skipBackwardButtonTooltip: LabelViewModel
    val backButton: ButtonViewModel
    /**
     * The restart button is typed as a list-item view model rather than a plain ButtonViewModel,
     * so views that bind it need the list-item API.
     */
    val restartButton: JasperButtonListItemViewModel
    val restartButtonTooltip: LabelViewModel
    val nextContentButton: ButtonViewModel
    val nextContentButtonTooltip: LabelViewModel
    val liveIndicator: ButtonViewModel
    val castButton: ButtonViewModel
    val castButtonTooltip: LabelViewModel
    val airplayButton: ButtonViewModel
    val airplayMessage: LabelViewModel
    /**
     * Exposed as a ButtonViewModel distinct from airplayButton, so views bind the two separately.
     */
    val fakeAirplayButton: ButtonViewModel
    val textTrackButton: ButtonViewModel
    val textTrackButtonTooltip: LabelViewModel
    val describedVideoButton: ButtonViewModel
    val describedVideoButtonTooltip: LabelViewModel
    val languageButton: ButtonViewModel
    val languageButtonTooltip: LabelViewModel
    val displayModeButton: ButtonViewModel
    /**
     * A panel button view model, unlike most of the other buttons here.
     */
    val contentSwitcherButton: JasperPanelButtonViewModel
    val contentSwitcherButtonTooltip: LabelViewModel
    val shareButton: ButtonViewModel
    val shareButtonTooltip: LabelViewModel
    val infoButton: ButtonViewModel
    val infoButtonTooltip: LabelViewModel
    val settingsButton: ButtonViewModel
    val settingsButtonTooltip: LabelViewModel
    val fullscreenButton: ButtonViewModel
    val fullScreenButtonTooltip: LabelViewModel
    val pictureInPictureButton: ButtonViewModel
    val pictureInPictureButtonTooltip: LabelViewModel
    val closeFloatPlayerButton: ButtonViewModel
    /**
     * The volume control is its own view model rather than a button/label pair.
     */
    val volumeControl: JasperVolumeControlViewModel
    val multiplexButton: ButtonViewModel
    val tvGoToLiveButton: ButtonViewModel
    val isCustomBrandZoneVisible: Publisher<Boolean>

    /**
     * Published as a whole list, so each emission replaces the previous set of controls rather
     * than adding to it.
     */
    val remoteControls: Publisher<List<JasperPlayerControl>>

    /**
     * The caller supplies the CancellableManager, so the caller controls the lifetime of whatever
     * monitoring this starts. Cancelling that manager is the way to end it.
     */
    fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager)
}
