/*
 * Binds onDrmDegraded of the given JasperKorePlayer as a no-argument callable that forwards
 * straight to that method.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DrmDegradedFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "onDrmDegraded",
    "onDrmDegraded()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).onDrmDegraded()
}
