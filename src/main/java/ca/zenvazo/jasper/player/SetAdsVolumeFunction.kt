/*
 * Binds setAdsVolume of the given JasperPlatformPlayer as a callable that takes a Double, which
 * the signature string encodes as D.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetAdsVolumeFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperPlatformPlayer::class.java,
    "setAdsVolume",
    "setAdsVolume(D)V",
    0
), Function1<Double, Any?> {
    override fun invoke(p1: Double) =
        (receiver as JasperPlatformPlayer).setAdsVolume(p1)
}
