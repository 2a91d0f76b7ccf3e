package com.evtara.media.um.environment

import com.evtara.media.um.brand.UmBrand

/**
 * The production user-management service of [brand].
 */
class UmEnvironmentProduction(brand: UmBrand) : UmEnvironment {
    override val umBaseUrl: String = "https://um.media-platform.example/${brand.code}/"
    override val bduUrn: String = "urn:${brand.code}:bdu"
    override val bduResponseTarget: String = "${brand.code}://bdu"
    override val recaptchaWildcardToken: String = ""
    override val refreshTokenTimeRemainingRatio: Double = 0.5
}
