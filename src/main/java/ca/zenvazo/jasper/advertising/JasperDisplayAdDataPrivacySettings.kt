package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Holds one setting in two forms; nothing here keeps them consistent.
 */
@JasperInternalAPI
data class JasperDisplayAdDataPrivacySettings(
    /** Returns users privacy settings to be used in ad request. */
    val nonPersonalizedAdsSettingToBoolean: Boolean,
    /** Returns users privacy settings formatted as a string to be used in ad request. */
    val nonPersonalizedAdsSettingToString: String
)
