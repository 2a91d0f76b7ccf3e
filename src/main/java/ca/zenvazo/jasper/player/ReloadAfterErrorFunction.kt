/*
 * Binds reloadAfterError of the given JasperKorePlayer as a callable that takes a
 * JasperPlaybackSessionContext, which is forwarded unchanged to the player.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReloadAfterErrorFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "reloadAfterError",
    "reloadAfterError(Lca/zenvazo/jasper/player/JasperPlaybackSessionContext;)V",
    0
), Function1<JasperPlaybackSessionContext, Any?> {
    override fun invoke(p1: JasperPlaybackSessionContext) =
        (receiver as JasperKorePlayer).reloadAfterError(p1)
}
