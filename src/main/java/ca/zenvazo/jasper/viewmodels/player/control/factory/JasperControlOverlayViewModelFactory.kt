package ca.zenvazo.jasper.viewmodels.player.control.factory

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * [JasperControlOverlayViewModelFactory] is responsible for creating the [ViewModel]s that will be used
 * to display the buttons and other controls within the control overlay mechanism.
 */
@Suppress("TooManyFunctions")
@JasperInternalAPI
@Instrumented
interface JasperControlOverlayViewModelFactory { // ktlint-disable no-empty-first-line-in-interface-declaration

    /**
     * Create a [ButtonViewModel] which represents the "live" indicator, which allows the user
     * to tap on it to jump to the position of the live playback.
     */
    fun createLiveIndicator(): ButtonViewModel

    /**
     * Create a [JasperSeekBarViewModel] which represents the seek slider control being displayed
     * in the middle of the interface.
     */
    fun createSeekBar(): JasperSeekBarViewModel

    /**
     * Create a [JasperSeekBarViewModel] which represents the seek slider control being displayed
     * when the session is a web cast.
     */
    fun createWebCastSeekBar(isEnded: Publisher<Boolean>): JasperSeekBarViewModel

    /**
     * Create a [ButtonViewModel] which represents the next content button.
     */
    fun createNextContentButton(): ButtonViewModel

    /**
     * Create a [JasperButtonListItemViewModel] which represents the restart button.
     */
    fun createRestartButton(): JasperButtonListItemViewModel

    /**
     * Create a [ButtonViewModel] which represents the small square button in the top-left
     * corner of the interface.
     */
    fun createBackButton(): ButtonViewModel

    /**
     * Create a [JasperPanelButtonViewModel] which represents the settings panel button found the
     * top-right corner.
     */
    fun createSettingsPanelButton(settingsMenuEmpty: Publisher<Boolean>): JasperPanelButtonViewModel

    /**
     * Create a [JasperPanelButtonViewModel] which represents the audio panel button found the
     * top-right corner.
     */
    fun createLanguagePanelButton(): JasperPanelButtonViewModel

    /**
     * Create a [JasperPanelButtonViewModel] which represents the content switcher panel button
     */
    fun createContentSwitcherPanelButton(): JasperPanelButtonViewModel

    /**
     * Create a [JasperPanelButtonViewModel] which represents the info panel button
     */
    fun createInfoPanelButton(): JasperPanelButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the description video button
     * in the top-right corner.
     */
    fun createDescribedVideoButton(shouldHideAtEnd: Publisher<Boolean> = just(false)): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the captions button
     * in the top-right corner.
     */
    fun createTextTrackButton(shouldHideAtEnd: Publisher<Boolean> = just(false)): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the multiplex button on the top-right corner.
     */
    fun createMultiplexButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the display mode button on the top-right corner.
     */
    fun createDisplayModeButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the AirPlay button.
     */
    fun createAirplayButton(): ButtonViewModel
    /**
     * Create a [LabelViewModel] which represents the message shown alongside the AirPlay controls.
     * It takes no parameters, so any text or visibility it exposes must come from state the
     * implementation already holds.
     */
    fun createAirplayMessageLabel(): LabelViewModel
    /**
     * Create a [ButtonViewModel] that is separate from the one returned by createAirplayButton, so
     * the two can be placed and bound independently. Callers must not assume both calls return the
     * same instance or share state.
     */
    fun createFakeAirplayButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the Cast button button on the top-right corner.
     */
    fun createCastButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the share button on the top-right corner.
     */
    fun createShareButton(shouldHideAtEnd: Publisher<Boolean> = just(false)): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the full screen button.
     */
    fun createFullscreenButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the Picture in Picture button on the top-right corner.
     */
    fun createPictureInPictureButton(): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the close button to exit the floating player.
     */
    fun createCloseFloatPlayerButton(): ButtonViewModel

    /**
     * Create a [LabelViewModel] which represents the main title text found in the middle of the interface.
     */
    fun createContentTitle(): LabelViewModel

    /**
     * Create a [LabelViewModel] which represents the main title text found in the middle of the interface.
     */
    fun createContentMainTitle(): LabelViewModel

    /**
     * Create a [LabelViewModel] which represents the subtitle text that is potentially shown beside
     * the main title in the center of the interface.
     */
    fun createContentSeriesSubtitle(): LabelViewModel

    /**
     * Create a [ButtonViewModel] which represents the play/pause button located in
     * the center of the interface.
     */
    fun createPlayPauseButton(): ButtonViewModel

    /**
     * Create a [LabelViewModel] which represents the tooltip for the play/pause button.
     */
    fun createPlayPauseButtonTooltip(): LabelViewModel

    /**
     * Create a [ButtonViewModel] which represents the skip forward button in mobile controls.
     */
    fun createSkipForwardButton(shouldHideAtEnd: Publisher<Boolean> = just(false)): ButtonViewModel

    /**
     * Create a [ButtonViewModel] which represents the skip backward button in mobile controls.
     */
    fun createSkipBackwardButton(shouldHideAtEnd: Publisher<Boolean> = just(false)): ButtonViewModel

    /**
     * Create a [JasperVolumeControlViewModel] used to adjust and mute volume when playback
     * controls are being displayed.
     */
    fun createVolumeControl(): JasperVolumeControlViewModel

    /**
     * Create a [ButtonViewModel] which represents the TV "go to live" button. It is declared
     * separately from createLiveIndicator, so TV overlays can show a different live control than
     * the tappable indicator. It takes no live-state publisher, so implementations must work out
     * visibility themselves.
     */
    fun createTvGoToLiveButton(): ButtonViewModel

    /**
     * Create a list of [JasperPlayerControl] used for remote controls.
     */
    fun createRemoteControls(skipForwardButtonHidden: Publisher<Boolean>, skipBackwardButtonHidden: Publisher<Boolean>): Publisher<List<JasperPlayerControl>>
}
