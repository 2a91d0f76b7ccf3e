/*
 * Binds onPlayerTimeInSecondsChanged of the given JasperKorePlayer as a callable that takes an
 * Int.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlayerTimeInSecondsChangedFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "onPlayerTimeInSecondsChanged",
    "onPlayerTimeInSecondsChanged(I)V",
    0
), Function1<Int, Any?> {
    /**
     * Calls through the generic Function1 type pass the Int boxed, and it is unboxed here.
     */
    override fun invoke(p1: Int) = (receiver as JasperKorePlayer).onPlayerTimeInSecondsChanged(p1)
}
