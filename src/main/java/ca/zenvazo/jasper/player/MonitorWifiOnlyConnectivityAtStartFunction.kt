/*
 * Binds monitorConnectivityForWifiOnlyAtStart of the given JasperKorePlayer as a no-argument
 * callable. The class name and the bound method name order their words differently.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MonitorWifiOnlyConnectivityAtStartFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "monitorConnectivityForWifiOnlyAtStart",
    "monitorConnectivityForWifiOnlyAtStart()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).monitorConnectivityForWifiOnlyAtStart()
}
