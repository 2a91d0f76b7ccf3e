/*
 * Binds onTextTrackChangedFromInteraction of the given JasperKorePlayer as a callable that takes a
 * String. Audio track changes pass a JasperPlayerTrack.Audio instead.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TextTrackChangedFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "onTextTrackChangedFromInteraction",
    "onTextTrackChangedFromInteraction(Ljava/lang/String;)V",
    0
), Function1<String, Any?> {
    override fun invoke(p1: String) =
        (receiver as JasperKorePlayer).onTextTrackChangedFromInteraction(p1)
}
