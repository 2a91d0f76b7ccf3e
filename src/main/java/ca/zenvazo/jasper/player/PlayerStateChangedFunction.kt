/*
 * Binds onPlayerStateChanged of the given JasperKorePlayer as a callable that takes a
 * JasperPlayerState, so each state value given to invoke reaches the player unchanged.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlayerStateChangedFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "onPlayerStateChanged",
    "onPlayerStateChanged(Lca/zenvazo/jasper/player/JasperPlayerState;)V",
    0
), Function1<JasperPlayerState, Any?> {
    override fun invoke(p1: JasperPlayerState) = (receiver as JasperKorePlayer).onPlayerStateChanged(p1)
}
