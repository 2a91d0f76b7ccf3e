/*
 * Binds handleApplicationStateChange of the given JasperKorePlayer as a one-argument callable that
 * takes a Pair.
 */
package ca.zenvazo.jasper.player

import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ApplicationStateChangeFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "handleApplicationStateChange",
    "handleApplicationStateChange(Lkotlin/Pair;)V",
    0
), Function1<Pair<*, *>, Any?> {
    /**
     * The Pair reaches the player unchanged, and its element types are not checked here.
     */
    override fun invoke(p1: Pair<*, *>) = (receiver as JasperKorePlayer).handleApplicationStateChange(p1)
}
