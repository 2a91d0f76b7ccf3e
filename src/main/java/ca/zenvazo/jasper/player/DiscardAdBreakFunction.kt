/*
 * Binds discardAdBreak of the given JasperPlatformPlayer as a no-argument callable, so the bound
 * object must be a JasperPlatformPlayer rather than a JasperKorePlayer.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DiscardAdBreakFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperPlatformPlayer::class.java,
    "discardAdBreak",
    "discardAdBreak()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperPlatformPlayer).discardAdBreak()
}
