package com.evtara.media.um.model

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform

/**
 * The platform, brand and environment user management runs for.
 */
data class UmConfiguration(
    val platform: UmPlatform,
    val brand: UmBrand,
    val environment: UmEnvironment,
) {
    /**
     * The API root: the environment's base URL followed by "api/".
     */
    val apiUrl: String
        get() = "${environment.umBaseUrl}api/"

    val refreshTimeRemainingRatio: Double
        get() = environment.refreshTokenTimeRemainingRatio
}
