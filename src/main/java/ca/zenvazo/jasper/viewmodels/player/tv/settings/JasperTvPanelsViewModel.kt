/*
 * Groups the four TV settings panels: one caption styler and three option-list panels for audio
 * tracks, text tracks and playback speed.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
interface JasperTvPanelsViewModel {
    val captionsStylerPanel: JasperTvCaptionsStylerOverlayViewModel
    val audioTracksPanel: JasperTvPanelOverlayViewModel
    val textTracksPanel: JasperTvPanelOverlayViewModel
    val playbackSpeedPanel: JasperTvPanelOverlayViewModel
}
