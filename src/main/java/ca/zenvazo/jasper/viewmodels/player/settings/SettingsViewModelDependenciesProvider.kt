/*
 * Gathers what the settings view models take from the player into one interface: changing state as
 * publishers, actions as function values, and fixed configuration as plain properties. Overlays
 * pair a Publisher to read state with a setter lambda to change it.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerShareSocialMediaConfiguration
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface SettingsViewModelDependenciesProvider {
    val isDebugOverlayVisible: Publisher<Boolean>
    val setDebugOverlayVisible: (Boolean) -> Unit

    val isPerformanceOverlayVisible: Publisher<Boolean>
    val setPerformanceOverlayVisible: (Boolean) -> Unit

    val setQualityLevel: (JasperQualityLevel) -> Unit
    val playbackSpeedFactor: Publisher<Float>
    /**
     * Nullable, unlike the other collections here, which are publishers.
     */
    val speeds: Array<Float>?
    val isLive: Publisher<Boolean>
    val isCasting: Publisher<Boolean>
    val pause: () -> Unit
    val setPlaybackSpeed: (Float, Boolean) -> Unit
    val embedUrl: Publisher<String>
    /**
     * Wrapped in JasperOptional, so an emission can carry no URL, unlike embedUrl.
     */
    val shareUrl: Publisher<JasperOptional<String>>
    val shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?
    val qualityLevels: Publisher<List<JasperQualityLevel>>
    val selectedQualityLevel: Publisher<JasperQualityLevel>
    val isSettingsEmpty: Publisher<Boolean>
    val platform: JasperPlatform
    val closeSettings: () -> Unit
    val openTvCaptionsStyler: () -> Unit
    val clipboardUseCase: JasperClipboardUseCase
    val onUserInteraction: (JasperUserInteraction) -> Unit

    val isAdvancedSettingsAvailable: Publisher<Boolean>
    val isQualityLevelTabHidden: Publisher<Boolean>
    /**
     * Share and playback speed each have a fixed enabled flag alongside a separate publisher for
     * hiding their tab.
     */
    val isShareEnabled: Boolean
    val isShareTabHidden: Publisher<Boolean>
    val isPlaybackSpeedEnabled: Boolean
    val isPlaybackSpeedTabHidden: Publisher<Boolean>
    val isFloating: Publisher<Boolean>
}
