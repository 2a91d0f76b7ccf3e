package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner is JasperPlatformPlayer. The Int argument appears as "I" in the descriptor.
 */
internal class RequestAdsFunction(obj: Any) : FunctionReferenceImpl(
    1,
    obj,
    JasperPlatformPlayer::class.java,
    "requestAdsWithCurrentAdRequest",
    "requestAdsWithCurrentAdRequest(I)V",
    0
), Function1<Int, Any?> {
    override fun invoke(p1: Int) =
        (receiver as JasperPlatformPlayer).requestAdsWithCurrentAdRequest(p1)
}
