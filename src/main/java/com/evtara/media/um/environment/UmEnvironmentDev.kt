package com.evtara.media.um.environment

import com.evtara.media.um.brand.UmBrand

/**
 * The development user-management service of [brand].
 */
class UmEnvironmentDev(brand: UmBrand) : UmEnvironment {
    override val umBaseUrl: String = "https://um.dev.media-platform.example/${brand.code}/"
    override val bduUrn: String = "urn:${brand.code}:dev:bdu"
    override val bduResponseTarget: String = "${brand.code}-dev://bdu"
    override val recaptchaWildcardToken: String = ""
    override val refreshTokenTimeRemainingRatio: Double = 0.5
}
