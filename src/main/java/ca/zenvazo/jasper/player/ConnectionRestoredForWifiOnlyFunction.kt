/*
 * Binds onConnectionRestoredForWifiOnly of the given JasperKorePlayer as a no-argument callable.
 * The receiver is fixed at construction and cast back on each invoke.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConnectionRestoredForWifiOnlyFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "onConnectionRestoredForWifiOnly",
    "onConnectionRestoredForWifiOnly()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).onConnectionRestoredForWifiOnly()
}
