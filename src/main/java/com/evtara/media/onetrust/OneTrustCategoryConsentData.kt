package com.evtara.media.onetrust

/**
 * Consent data for each consent type.
 */
public data class OneTrustCategoryConsentData(
    public val analytics: Boolean = true,
    public val geolocation: Boolean = true,
    public val personalization: Boolean = true,
    public val advertising: Boolean = true
)
