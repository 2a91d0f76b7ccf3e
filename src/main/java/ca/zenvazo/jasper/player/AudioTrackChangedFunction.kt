/*
 * Binds onAudioTrackChangedFromInteraction of the given JasperKorePlayer as a callable that takes
 * a JasperPlayerTrack.Audio. This lets audio track changes reach the player through a plain
 * Function1.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AudioTrackChangedFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "onAudioTrackChangedFromInteraction",
    "onAudioTrackChangedFromInteraction(Lca/zenvazo/jasper/player/models/tracks/JasperPlayerTrack\$Audio;)V",
    0
), Function1<JasperPlayerTrack.Audio, Any?> {
    override fun invoke(p1: JasperPlayerTrack.Audio) =
        (receiver as JasperKorePlayer).onAudioTrackChangedFromInteraction(p1)
}
