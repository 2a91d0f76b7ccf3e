package com.evtara.media.um.environment

/**
 * Where user management is reached for one brand and environment, and when its token is refreshed.
 */
interface UmEnvironment {
    val umBaseUrl: String
    val bduUrn: String
    val bduResponseTarget: String
    val recaptchaWildcardToken: String
    /**
     * The token is refreshed once less than this share of its lifetime remains.
     */
    val refreshTokenTimeRemainingRatio: Double
}
