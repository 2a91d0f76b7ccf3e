/*
 * Binds setCurrentPlaybackRequest of the given JasperKorePlayer as a two-argument callable.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetCurrentPlaybackRequestFunction(obj: Any) : FunctionReferenceImpl(
    2,
    obj,
    JasperKorePlayer::class.java,
    "setCurrentPlaybackRequest",
    "setCurrentPlaybackRequest(Lca/zenvazo/jasper/player/models/JasperPlaybackRequest;Lca/zenvazo/jasper/player/JasperPlaybackSessionContext;)V",
    0
), Function2<JasperPlaybackRequest, JasperPlaybackSessionContext, Any?> {
    /**
     * The arguments keep the target's order, JasperPlaybackRequest first and then
     * JasperPlaybackSessionContext, and both are forwarded unchanged.
     */
    override fun invoke(p1: JasperPlaybackRequest, p2: JasperPlaybackSessionContext) =
        (receiver as JasperKorePlayer).setCurrentPlaybackRequest(p1, p2)
}
