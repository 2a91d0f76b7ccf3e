/*
 * Holds ad unit settings from configuration and derives iu, the first path segment of adUnitID; it
 * supports both kotlinx and Java serialization.
 */
package com.evtara.media.sdk.model.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.helper.ads.PrerollImaParamsAlgo
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@OverrideSerializer
@Instrumented
data class AdMobAdvertisement(
    val adUnitID: String? = null,
    val videoUnitID: String? = null,
    val adUnitSplashID: String? = null,
    val videoAdTagSuffix: String? = null,
    val prerollImaParamsAlgo: PrerollImaParamsAlgo = PrerollImaParamsAlgo.DEFAULT
) : java.io.Serializable {
    private val sanitizedAdUnitId: String? =
        adUnitID?.removePrefix(AD_UNIT_SEPARATOR)?.removeSuffix(AD_UNIT_SEPARATOR)
    /**
     * Only one leading and one trailing separator are stripped first, so "/1234/app/home/" gives
     * iu "1234"; a null adUnitID gives a null iu.
     */
    val iu: String? = sanitizedAdUnitId?.split(AD_UNIT_SEPARATOR)?.getOrNull(0)

    companion object {
        const val AD_UNIT_SEPARATOR = "/"
    }
}
