/*
 * Assembles the TV settings panels (audio, text track and playback speed) by feeding player
 * streams, language-overlay helpers and settings actions into a single TvPanelsViewModelImpl, then
 * applies the stored TV captions style once the panels are first shown. One
 * LanguageOverlayViewModelDependenciesProviderImpl is built per component and supplies the track
 * lists, current selections and setters, so the audio and text panels share one selection source.
 * Properties initialize top to bottom, so the stream fields must stay declared above viewModel,
 * which reads them during construction.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isPlaybackSpeedEnabled
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.impl.LanguageOverlayViewModelDependenciesProviderImpl
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsComponent
import ca.zenvazo.jasper.viewmodels.player.settings.SettingsViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsComponent
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The three close actions and onUserInteraction are passed through unchanged; onUserInteraction is
 * also handed to the language-overlay helper, so both receive the same callback.
 */
@Instrumented
internal class TvPanelsComponentImpl(
    i18n: I18N,
    player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    settingsDependencies: SettingsViewModelDependenciesProvider,
    playbackLanguageProvider: JasperPlaybackLanguageProvider,
    settingsComponent: JasperSettingsComponent,
    closeAudioPanelAction: () -> Unit,
    closeTextTrackPanelAction: () -> Unit,
    closePlaybackSpeedPanelAction: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit
) : JasperTvPanelsComponent {
    /**
     * Kept as a property because onFirstPresentation needs the player after construction; the
     * other constructor parameters are used only during initialization.
     */
    private val player: JasperKorePlayer = player
    /**
     * Created before the track fields below, which read its playerTracks.
     */
    private val languageOverlayDependencies: LanguageOverlayViewModelDependenciesProviderImpl =
        LanguageOverlayViewModelDependenciesProviderImpl(
            player,
            userSettingsUseCase,
            onUserInteraction,
            playbackLanguageProvider
        )

    private val audioTracks = languageOverlayDependencies.playerTracks.audioTracks()
    private val textTracks = languageOverlayDependencies.playerTracks.textTracks()
    /**
     * Reuses the TV speed options from the settings component's view model, so this panel offers
     * the same choices as the settings screen.
     */
    private val playbackSpeeds = settingsComponent.viewModel.playbackSpeeds.speedOptionsTV
    /**
     * The configuration is read once here and wrapped in a single-value publisher, so a later
     * change to the player configuration does not reach the panel.
     */
    private val closedCaptionsEnabled = just(player.configuration.playerConfiguration?.closedCaptions.isEnabled())
    /**
     * A missing playerConfiguration falls back to false, which disables the playback speed panel.
     */
    private val playbackSpeedEnabled = just(player.configuration.playerConfiguration?.isPlaybackSpeedEnabled() ?: false)

    /**
     * Selection and setter pairs come from the same provider, so a value chosen in a panel is
     * reported back through the matching selected stream.
     */
    override val viewModel: JasperTvPanelsViewModel = TvPanelsViewModelImpl(
        platform = player.platformInformation.platform,
        i18N = i18n,
        userSettingsUseCase = userSettingsUseCase,
        contentMetadata = player.contentMetadata,
        audioTracks = audioTracks,
        textTracks = textTracks,
        playbackSpeeds = playbackSpeeds,
        initialPlaybackLanguage = languageOverlayDependencies.initialPlaybackLanguage,
        selectedAudioTrack = languageOverlayDependencies.selectedAudioTrack,
        extraAudioTracks = player.audioTracksOverride.map { JasperOptional(it.value) },
        updateContentWithExtraAudioTrack = player::updateContentWithExtraAudioTrack,
        updateContentOnAudioCodecChanged = player::updateContentOnAudioCodecChanged,
        setAudioTrack = languageOverlayDependencies.setAudioTrack,
        selectedTextTrack = languageOverlayDependencies.selectedTextTrack,
        setTextTrack = languageOverlayDependencies.setTextTrack,
        selectedPlaybackSpeed = settingsDependencies.playbackSpeedFactor,
        setPlaybackSpeed = settingsDependencies.setPlaybackSpeed,
        closeAudioPanelAction = closeAudioPanelAction,
        closeTextTrackPanelAction = closeTextTrackPanelAction,
        closePlaybackSpeedPanelAction = closePlaybackSpeedPanelAction,
        openTvCaptionsStyler = settingsDependencies.openTvCaptionsStyler,
        onUserInteraction = onUserInteraction,
        isTextTrackEnabled = closedCaptionsEnabled,
        isTextTrackAvailable = player.isTextTrackAvailable,
        isPlaybackSpeedEnabled = playbackSpeedEnabled,
        uiLanguage = languageOverlayDependencies.uiLanguage,
        configuration = languageOverlayDependencies.configuration
    )

    /**
     * Meant to run once per presentation; each call adds a subscription owned by the given
     * cancellableManager.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        // Only Android TV applies the user's stored captions style to the player
        if (player.platformInformation.platform == JasperPlatform.ANDROID_TV) {
            // Every emitted style, including later user changes, is pushed to the player until
            // cancellableManager cancels the subscription.
            userSettingsUseCase.tvClosedCaptionsStylePublisher.subscribe(cancellableManager) { newCaptionsStyle ->
                player.setTvClosedCaptionsStyle(newCaptionsStyle)
            }
        }
    }
}
