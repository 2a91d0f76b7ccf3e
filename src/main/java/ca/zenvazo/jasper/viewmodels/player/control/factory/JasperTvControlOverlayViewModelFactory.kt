/*
 * Declares the TV-specific creators on top of the inherited control overlay factory: a TV seek
 * bar, panel buttons for text tracks, audio and playback speed, top-control restart and
 * next-episode buttons, and a button style flag.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarViewModel

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * [JasperTvControlOverlayViewModelFactory] extends [JasperControlOverlayViewModelFactory] with the
 * controls used by the TV control overlay.
 */
@JasperInternalAPI
@Instrumented
interface JasperTvControlOverlayViewModelFactory : JasperControlOverlayViewModelFactory {

    /**
     * Accessibility and overlay visibility are passed as publishers, so callers supply streams
     * rather than fixed values.
     */
    fun tvSeekBar(isAccessibilityActive: Publisher<Boolean>, isControlOverlayVisible: Publisher<Boolean>): JasperTvSeekBarViewModel

    /**
     * A plain Boolean rather than a Publisher, so callers read it as a fixed value.
     */
    val useExpandedButtonStyle: Boolean

    fun textTrackTvPanelButton(): JasperPanelButtonViewModel

    fun audioTvPanelButton(): JasperPanelButtonViewModel

    fun playbackSpeedTvPanelButton(): JasperPanelButtonViewModel

    /**
     * Returns a top-controls button, unlike the inherited createRestartButton, which returns a
     * JasperButtonListItemViewModel.
     */
    fun restartTvButton(): JasperTopControlsButtonViewModel

    fun nextEpisodeTvButton(): JasperTopControlsButtonNextEpisode
}
