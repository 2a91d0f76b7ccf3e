/*
 * Adapts a KorePlayerEngine, a user interaction monitor, overlay actions and a control action
 * delegate to the settings view model's dependency interface. Player streams and configuration
 * values are read when the provider is built and exposed as publishers or plain values. Commands
 * are forwarded as function references or lambdas to the player, the delegate or the overlay
 * actions. The tab visibility publishers are derived from fields declared above them, because
 * Kotlin runs property initializers top to bottom and a later field would still be unset.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerShareSocialMediaConfiguration
import ca.zenvazo.jasper.api.config.models.getPlaybackSpeedsOrDefault
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.reflect.KFunction

import org.reactivestreams.Publisher

@Instrumented
class SettingsViewModelDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    overlayActions: JasperOverlayActions,
    override val clipboardUseCase: JasperClipboardUseCase,
    isWeb: Boolean,
    controlActionDelegate: JasperControlActionDelegate,
) : SettingsViewModelDependenciesProvider {

    override val isCasting: Publisher<Boolean> = player.isCasting
    /**
     * Only an explicit true counts as live, so any other value the player stream emits becomes
     * false.
     */
    override val isLive: Publisher<Boolean> = player.isLive.map { it == true }
    override val isFloating: Publisher<Boolean> = player.isFloating
    override val qualityLevels: Publisher<List<JasperQualityLevel>> = player.qualityLevels
    override val selectedQualityLevel: Publisher<JasperQualityLevel> = player.selectedQualityLevel
    override val shareUrl: Publisher<JasperOptional<String>> =
        player.currentPlaybackSession.sessionInfo().filterValue().map {
            // The optional is empty when the playback request is not a streaming request or has no
            // share URL.
            JasperOptional(it.playbackRequest.asStreamingRequest()?.shareUrl)
        }
    override val embedUrl: Publisher<String> = player.currentPlaybackSession.sessionInfo().filterValue().map { it.embedUrl }
    override val playbackSpeedFactor: Publisher<Float> = player.playbackSpeedFactor
    override val isDebugOverlayVisible: Publisher<Boolean> = player.debugOverlayVisible
    override val isPerformanceOverlayVisible: Publisher<Boolean> = player.performanceOverlayVisible
    override val isAdvancedSettingsAvailable: Publisher<Boolean> = player.advancedSettingsAvailable
    /**
     * This value and the configuration values below are captured once at construction, not
     * observed.
     */
    override val isShareEnabled: Boolean = player.isShareEnabled
    override val isPlaybackSpeedEnabled: Boolean = player.configuration.playerConfiguration.isPlaybackSpeedEnabled()
    override val platform: JasperPlatform = player.platformInformation.platform
    override val speeds: Array<Float> = player.configuration.playerConfiguration.getPlaybackSpeedsOrDefault()
    override val shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration? =
        player.configuration.playerConfiguration?.shareSocialMedia

    override val setDebugOverlayVisible: (Boolean) -> Unit = player::setDebugOverlayVisible
    override val setPerformanceOverlayVisible: (Boolean) -> Unit = player::setPerformanceOverlayVisible
    /**
     * Speed and quality changes go through the control action delegate rather than straight to the
     * player.
     */
    override val setPlaybackSpeed: (Float, Boolean) -> Unit = controlActionDelegate::onSetPlaybackSpeed
    override val setQualityLevel: (JasperQualityLevel) -> Unit = controlActionDelegate::onSetQualityLevel
    /**
     * The styler is opened only in the callback of closing the TV captions panel, so it opens
     * after that panel has closed.
     */
    override val openTvCaptionsStyler: () -> Unit = {
       overlayActions.closeClosedCaptionsTvPanel {
            overlayActions.openTvCaptionsStyler()
        }
    }

    override val closeSettings: () -> Unit = { overlayActions.closeSettingsPanel() }

    override val pause: () -> Unit = player::pause
    override val onUserInteraction: (JasperUserInteraction) -> Unit = userInteractionMonitor::onUserInteraction

    /**
     * A live stream hides the speed tab even when speed is enabled, and a non-live one still hides
     * it when speed is disabled.
     */
    override val isPlaybackSpeedTabHidden: Publisher<Boolean> =
        isLive.map { live ->
            live || !isPlaybackSpeedEnabled
        }

    override val isQualityLevelTabHidden: Publisher<Boolean> =
        qualityLevels.map {
            // Off the web the tab is always hidden; on the web a list of just AUTO hides it, while
            // AUTO plus any other level shows it.
            !isWeb || it.isEmpty() || (it.size == 1 && it.firstOrNull() == JasperQualityLevel.AUTO)
        }

    /**
     * isShareEnabled is fixed at construction, so a single-value publisher is enough.
     */
    override val isShareTabHidden: Publisher<Boolean> =
        (!isShareEnabled).just()

    /**
     * Settings count as empty only when advanced settings are unavailable, speed and share are
     * disabled and the quality tab is hidden, using the latest value of each combined stream.
     */
    override val isSettingsEmpty: Publisher<Boolean> =
        isAdvancedSettingsAvailable.safeCombine(isQualityLevelTabHidden).map { (advancedSettingsAvailable, qualityTabIsHidden) ->
            !advancedSettingsAvailable && !isPlaybackSpeedEnabled && !isShareEnabled && qualityTabIsHidden
        }
}
