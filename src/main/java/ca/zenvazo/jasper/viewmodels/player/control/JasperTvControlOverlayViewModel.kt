/*
 * Extends the control overlay view model with TV-specific layout. It adds top and bottom button
 * lists, a TV seek bar and a header, plus playback speed, audio and text track panel buttons, each
 * with a tooltip. Everything inherited from the base overlay stays available alongside these.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
interface JasperTvControlOverlayViewModel : JasperControlOverlayViewModel {
    val topButtonsList: ListViewModel<JasperTopControlsButtonViewModel>
    val bottomButtonsList: ListViewModel<JasperPanelButtonViewModel>
    /**
     * A String stream, so the suffix can change while the bottom list stays bound.
     */
    val fireTvBottomButtonsListAccessibilityLabelSuffix: Publisher<String>
    /**
     * Exists alongside the inherited seekBar, so a TV view chooses which of the two to bind.
     */
    val tvSeekBar: JasperTvSeekBarViewModel
    val headerTvViewModel: JasperTvHeaderViewModel
    /**
     * A plain Boolean rather than a Publisher, so views receive no change notifications for it and
     * must read it directly.
     */
    val useExpandedButtonStyle: Boolean

    val playbackSpeedTvPanelButton: JasperPanelButtonViewModel
    val playbackSpeedTvPanelButtonTooltip: LabelViewModel
    val audioTvPanelButton: JasperPanelButtonViewModel
    val audioTvPanelButtonTooltip: LabelViewModel
    val textTrackTvPanelButton: JasperPanelButtonViewModel
    val textTrackTvPanelButtonTooltip: LabelViewModel

    /**
     * A stream, so views can restyle whenever accessibility turns on or off.
     */
    val isAccessibilityActive: Publisher<Boolean>
}
