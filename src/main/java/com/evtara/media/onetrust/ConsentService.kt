/*
 * Holds consent as observable flags, one per category plus a gathered flag, each with a setter;
 * consentData bundles the four category flags into a single value.
 */
package com.evtara.media.onetrust

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to user's current consent state.
 */
public interface ConsentService {
    public val analyticsConsent: StateFlow<Boolean>
    public val geolocationConsent: StateFlow<Boolean>
    public val personalizationConsent: StateFlow<Boolean>
    public val advertisementConsent: StateFlow<Boolean>
    public val consentData: Flow<OneTrustCategoryConsentData>
    /**
     * Tracks whether consent has been collected at all, apart from the four category flags.
     */
    public val consentGathered: StateFlow<Boolean>
    public fun setAnalyticsConsent(consentGiven: Boolean)
    public fun setGeolocationConsent(consentGiven: Boolean)
    public fun setPersonalizationConsent(consentGiven: Boolean)
    public fun setAdvertisementConsent(consentGiven: Boolean)
    public fun setConsentGathered(gathered: Boolean)
}
