/*
 * Binds setPlaybackRequestWithContentId of the given JasperKorePlayer as a callable that takes a
 * content id String and a JasperPlaybackSessionContext.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This constructor parameter is named target rather than obj, but it is stored and read back the
 * same way, as receiver.
 */
internal class SetPlaybackRequestWithContentIdFunction(target: Any) : FunctionReferenceImpl(
    2,
    target,
    JasperKorePlayer::class.java,
    "setPlaybackRequestWithContentId",
    "setPlaybackRequestWithContentId(Ljava/lang/String;Lca/zenvazo/jasper/player/JasperPlaybackSessionContext;)V",
    0
), Function2<String, JasperPlaybackSessionContext, Any?> {
    override fun invoke(p1: String, p2: JasperPlaybackSessionContext) =
        (receiver as JasperKorePlayer).setPlaybackRequestWithContentId(p1, p2)
}
