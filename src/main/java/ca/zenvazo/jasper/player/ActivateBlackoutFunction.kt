/*
 * Binds activateBlackout of the given JasperKorePlayer as a no-argument callable. Invoking it
 * casts the stored receiver back to JasperKorePlayer and calls that method.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActivateBlackoutFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "activateBlackout",
    "activateBlackout()V",
    0
), Function0<Any?> {
    /**
     * If the bound object is not a JasperKorePlayer, the cast throws ClassCastException on every
     * call.
     */
    override fun invoke() = (receiver as JasperKorePlayer).activateBlackout()
}
