package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import kotlin.reflect.KFunction
import org.reactivestreams.Publisher

/**
 * What the language overlay reads from the player and calls on it (JasperLanguageViewModelDependenciesProviderImpl):
 * the player's tracks, the selected audio and text tracks, and the selections, as function references.
 */
interface JasperLanguageViewModelDependenciesProvider {
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val setAudioTrack: KFunction<Unit>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val setTextTrack: KFunction<Unit>
}
