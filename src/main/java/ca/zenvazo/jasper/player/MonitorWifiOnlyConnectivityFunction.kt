/*
 * Binds monitorConnectivityForWifiOnly of the given JasperKorePlayer as a no-argument callable.
 * The name and signature given to the constructor must match that method.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MonitorWifiOnlyConnectivityFunction(obj: Any) : FunctionReferenceImpl(
    0,
    obj,
    JasperKorePlayer::class.java,
    "monitorConnectivityForWifiOnly",
    "monitorConnectivityForWifiOnly()V",
    0
), Function0<Any?> {
    override fun invoke() = (receiver as JasperKorePlayer).monitorConnectivityForWifiOnly()
}
