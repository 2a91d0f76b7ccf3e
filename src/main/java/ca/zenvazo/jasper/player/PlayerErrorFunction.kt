/*
 * Binds handlePlayerError of the given JasperKorePlayer as a callable that takes a
 * JasperPlayerError.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlayerError
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlayerErrorFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "handlePlayerError",
    "handlePlayerError(Lca/zenvazo/jasper/player/models/JasperPlayerError;)V",
    0
), Function1<JasperPlayerError, Any?> {
    /**
     * The error object is passed through unchanged, and nothing here filters or maps it before the
     * player sees it.
     */
    override fun invoke(p1: JasperPlayerError) = (receiver as JasperKorePlayer).handlePlayerError(p1)
}
