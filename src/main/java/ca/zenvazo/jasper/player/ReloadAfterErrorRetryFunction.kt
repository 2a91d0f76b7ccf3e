/*
 * Binds the same reloadAfterError method and signature as ReloadAfterErrorFunction but through its
 * own class. This gives a separate callback object for the same target.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReloadAfterErrorRetryFunction(obj: Any) : FunctionReferenceImpl(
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
