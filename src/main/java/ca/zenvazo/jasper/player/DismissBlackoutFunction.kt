/*
 * Binds dismissBlackout of the given JasperKorePlayer as a no-argument callable. invoke passes on
 * the method's result, typed as Any?.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissBlackoutFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "dismissBlackout",
    "dismissBlackout()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).dismissBlackout()
}
