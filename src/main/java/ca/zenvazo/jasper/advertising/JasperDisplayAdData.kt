package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * As a data class, equality and copy cover all four fields.
 */
@JasperInternalAPI
data class JasperDisplayAdData(
    /** Parameters to be used for requesting an ad. */
    val adParameters: JasperDisplayAdParameters,
    /** Dimensions for an ad. */
    val adSize: JasperDisplayAdSize,
    /** Optional publisher provided identifier. */
    val publisherProvidedIdentifier: String?,
    /** User's privacy settings to be applied to the ad request. */
    val dataPrivacySettings: JasperDisplayAdDataPrivacySettings
)
