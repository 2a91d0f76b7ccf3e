/*
 * Builds the TV player's control view models: three panel buttons for audio, closed captions and
 * playback speed, plus a TV seek bar, on top of the shared overlay factory. Each button marks
 * itself expanded from currentlyOpenedPanel, forwards taps to actionDelegate, and derives its
 * accessibility flag from controlsShouldBeAccessible combined with its own hidden stream. The seek
 * bar takes most of its inputs from korePlayerProperties, and the caller's stream then replaces
 * its hidden value.
 */
package ca.zenvazo.jasper.viewmodels.player.control.factory.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperTvControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.JasperTvSeekBarViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * The superclass receives only i18n, player properties, the two shared streams and actionDelegate;
 * the caption and speed flags and platformInformation are kept here because only the TV buttons
 * use them.
 */
class JasperTvControlOverlayViewModelFactoryImpl(
    private val i18n: I18N,
    private val korePlayerProperties: JasperKorePlayerProperties,
    private val controlsShouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val isClosedCaptionsEnabled: Boolean,
    private val isPlaybackSpeedEnabled: Boolean,
    private val platformInformation: JasperPlatformInformation,
    private val actionDelegate: JasperControlActionDelegate
) : JasperControlOverlayViewModelFactoryImpl(
    i18n,
    korePlayerProperties,
    controlsShouldBeAccessible,
    currentlyOpenedPanel,
    actionDelegate = actionDelegate
), JasperTvControlOverlayViewModelFactory {
    override fun audioTvPanelButton(): MutablePanelButtonViewModel = panelButton {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_AUDIO_BUTTON).just()
        // Expanded is true only while TV_AUDIO is the open panel, so opening any other panel turns
        // it back to false.
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_AUDIO }
        imageResource = StateSelector(JasperImageResource.TV_PANEL_AUDIO_ICON).just()
        action = ViewModelAction { actionDelegate.onTapAudioTvPanelButton() }.just()
        // hidden is not assigned in this block, so the check reads whatever hidden value
        // panelButton starts with.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override fun closedCaptionsTvPanelButton(): MutablePanelButtonViewModel = panelButton {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSED_CAPTION_BUTTON).just()
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_CLOSED_CAPTIONS }
        imageResource = StateSelector(JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON).just()
        action = ViewModelAction { actionDelegate.onTapClosedCaptionsTvPanelButton() }.just()
        // The flag is inverted, so enabled true gives hidden false; the value is fixed for this
        // factory's lifetime.
        hidden = isClosedCaptionsEnabled.just().reverse()
        // This assignment comes after hidden so the check reads the closed-captions hidden stream
        // rather than the initial one.
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override fun playbackSpeedTvPanelButton(): MutablePanelButtonViewModel = panelButton {
        accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON).just()
        accessibilityExpanded = currentlyOpenedPanel.map { it == JasperPanel.TV_PLAYBACK_SPEED }
        imageResource = StateSelector(JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON).just()
        action = ViewModelAction { actionDelegate?.onTapPlaybackSpeedTvPanelButton() }.just()
        // Hidden when speed is disabled or the platform is WEBOS: enabled on WEBOS gives true,
        // enabled elsewhere gives false, and disabled always gives true.
        hidden = (!isPlaybackSpeedEnabled || platformInformation.webTvOS == JasperPlatformWebTvOS.WEBOS).just()
        accessibilityElement = isAccessibilityElement(controlsShouldBeAccessible, hidden)
    }

    override fun tvSeekBar(isSeekbarHidden: Publisher<Boolean>): JasperTvSeekBarViewModelImpl = JasperTvSeekBarViewModelImpl(
        i18n,
        korePlayerProperties.currentTimestamp,
        mediaDuration,
        korePlayerProperties.adBreaks,
        controlsShouldBeAccessible,
        korePlayerProperties.isLive,
        korePlayerProperties.isCasting,
        korePlayerProperties.bufferPercent,
        korePlayerProperties.trickPlay,
        korePlayerProperties.platformInformation,
        currentlyOpenedPanel,
        korePlayerProperties.brandConfiguration.playerConfiguration?.trickPlay,
        korePlayerProperties.playerState,
        actionDelegate
    ).apply {
        // This is set after construction, so the caller's visibility stream replaces whatever
        // hidden value the seek bar built itself.
        hidden = isSeekbarHidden
    }
}
