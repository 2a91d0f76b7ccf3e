/*
 * Connects the language view models to the player and the user settings. It passes on the player's
 * track and selection streams as they are. Its setters first record the choice in the user
 * settings and only then switch the player's track, so the stored preference and the active track
 * change together.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageViewModelDependenciesProvider

import kotlin.reflect.KFunction

import org.reactivestreams.Publisher

internal class JasperLanguageViewModelDependenciesProviderImpl(
    private val player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase
) : JasperLanguageViewModelDependenciesProvider {

    // region AudioTracks and TextTracks

    override val playerTracks: Publisher<List<JasperPlayerTrack>> = player.playerTracks
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> = player.selectedAudioTrack
    /**
     * Exposes the private setter as a function reference, so callers can change tracks without the
     * player itself.
     */
    override val setAudioTrack: KFunction<Unit> = ::internalSetAudioTrack
    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> = player.selectedTextTrack
    override val setTextTrack: KFunction<Unit> = ::internalSetTextTrack

    // endregion

    private fun internalSetAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        // The described-video flag and the language are both taken from the chosen audio track.
        userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
        userSettingsUseCase.audioLanguage = audioTrack.language
        player.setAudioTrack(audioTrack)
    }

    private fun internalSetTextTrack(textTrack: JasperPlayerTrack.Text) {
        // Captions count as active for any track except the off track. The off track's language is
        // still stored as the text language.
        userSettingsUseCase.closedCaptionsActive = textTrack != JasperPlayerTrack.Text.none
        userSettingsUseCase.textLanguage = textTrack.language
        player.setTextTrack(textTrack)
    }
}
