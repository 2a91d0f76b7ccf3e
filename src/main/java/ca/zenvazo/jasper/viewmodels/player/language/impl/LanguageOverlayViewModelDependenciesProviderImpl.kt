/*
 * Supplies the language overlay view model with player state, configuration flags and track
 * setters. Most properties forward the player's publishers unchanged. Caption flags are read from
 * the player configuration once, at construction, while the extra-tracks flag follows the
 * configuration publisher. The two track setters store the choice in user settings and then pass
 * the track to the player.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isExtraTracksToggleEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import com.dralanor.trikot.streams.reactive.just
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher
import kotlin.reflect.KFunction1

@Instrumented
class LanguageOverlayViewModelDependenciesProviderImpl(
    private val player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    override val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : JasperLanguageOverlayViewModelDependenciesProvider {

    // Player
    override val playerTracks = player.playerTracks

    // Audio and subtitles
    override val selectedAudioTrack = player.selectedAudioTrack
    /**
     * Bound to a private function so that choosing an audio track also updates the stored audio
     * preferences, not just the player.
     */
    override val setAudioTrack: KFunction1<JasperPlayerTrack.Audio, Unit> = this::internalSetAudioTrack
    override val selectedTextTrack = player.selectedTextTrack
    override val setTextTrack: KFunction1<JasperPlayerTrack.Text, Unit> = this::internalSetTextTrack

    // General parameters
    override val initialPlaybackLanguage: Promise<String> get() = playbackLanguageProvider.initialPlaybackLanguage
    /**
     * Each access builds a new single-value publisher from the configuration as it is at that
     * moment. A missing player configuration gives an empty map.
     */
    override val configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>> get() = just(player.configuration.playerConfiguration?.languageDisplay ?: emptyMap())
    /**
     * Read once when the provider is created, so later configuration changes do not affect it. The
     * receiver may be null because of the safe call.
     */
    private val textTrackStylingEnabled = player.configuration.playerConfiguration?.closedCaptions.isStylable()
    /**
     * Inverts the enabled flag, so the publisher emits true when captions are not enabled. Like
     * the styling flag, it is fixed at construction.
     */
    private val textTrackDisabled = just(player.configuration.playerConfiguration?.closedCaptions.isEnabled()).reverse()
    private val fullscreen = player.isFullscreen
    override val isFullscreen: Publisher<Boolean> get() = fullscreen
    private val pictureInPictureActive = player.isPictureInPictureActive
    override val isPictureInPictureActive: Publisher<Boolean> get() = pictureInPictureActive
    private val casting = player.isCasting
    override val isCasting: Publisher<Boolean> get() = casting
    private val floating = player.isFloating
    override val isFloating get() = floating
    override val uiLanguage: Publisher<JasperUILanguage> get() = JasperConfiguration.uiLanguage
    override val platformInformation = player.platformInformation

    /**
     * Wraps each override value in an optional, so the subscriber receives an optional rather than
     * a nullable array.
     */
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> = player.audioTracksOverride.map { JasperOptional(it.value) }
    override val contentMetadata = player.contentMetadata
    override val updateContentWithExtraAudioTrack = player::updateContentWithExtraAudioTrack

    /**
     * Unlike the caption flags, this is recomputed for every configuration the player publishes.
     */
    private val extraTracksMenuEnabled = player.configuration.playerConfigurationPublisher.map(Companion::extraTracksToggleEnabled)

    override val isExtraTracksMenuEnabled: Publisher<Boolean>
        get() = extraTracksMenuEnabled

    override val isTextTrackDisabled: Publisher<Boolean>
        get() = textTrackDisabled

    override val isTextTrackStylingEnabled: Boolean
        get() = textTrackStylingEnabled

    /**
     * Writes the described-video, surround and language preferences before switching the player's
     * audio track.
     */
    private fun internalSetAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
        userSettingsUseCase.surroundSoundActive = audioTrack.isSurroundSound
        userSettingsUseCase.audioLanguage = audioTrack.language
        player.setAudioTrack(audioTrack)
    }

    private fun internalSetTextTrack(textTrack: JasperPlayerTrack.Text) {
        // Captions count as active only for a real subtitle track. Selecting the none track, or a
        // forced-narrative track, stores false. The track's language is still stored below in both
        // of those cases.
        userSettingsUseCase.closedCaptionsActive = textTrack != JasperPlayerTrack.Text.none && textTrack.subtitleType != JasperPlayerSubtitleType.FORCED_NARRATIVES
        userSettingsUseCase.textLanguage = textTrack.language
        player.setTextTrack(textTrack)
    }

    companion object {
        private fun extraTracksToggleEnabled(brandConfiguration: JasperBrandPlayerConfiguration) : Boolean = brandConfiguration.isExtraTracksToggleEnabled()
    }
}
