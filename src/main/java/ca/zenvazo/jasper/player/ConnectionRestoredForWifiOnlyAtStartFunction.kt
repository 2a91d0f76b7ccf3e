/*
 * Binds onConnectionRestoredForWifiOnlyAtStart of the given JasperKorePlayer as a no-argument
 * callable. It targets a different method from ConnectionRestoredForWifiOnlyFunction.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ConnectionRestoredForWifiOnlyAtStartFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "onConnectionRestoredForWifiOnlyAtStart",
    "onConnectionRestoredForWifiOnlyAtStart()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).onConnectionRestoredForWifiOnlyAtStart()
}
