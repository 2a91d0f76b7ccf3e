/*
 * Binds onSwitchToCellularDataForWifiOnly of the given JasperKorePlayer as a callable that takes a
 * JasperPlayerState, which is forwarded unchanged to that method.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SwitchToCellularDataFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperKorePlayer::class.java,
    "onSwitchToCellularDataForWifiOnly",
    "onSwitchToCellularDataForWifiOnly(Lca/zenvazo/jasper/player/JasperPlayerState;)V",
    0
), Function1<JasperPlayerState, Any?> {
    override fun invoke(p1: JasperPlayerState) = (receiver as JasperKorePlayer).onSwitchToCellularDataForWifiOnly(p1)
}
