/*
 * Keeps consent state in memory as mutable state flows and exposes a combined, debounced snapshot
 * of the four category flags. Each setter writes straight to its flow, so collectors of a single
 * flag see changes at once. Koin provides one shared instance, so every caller reads and writes
 * the same state.
 */
package com.evtara.media.onetrust

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import org.koin.core.annotation.Single

@Single
internal class OneTrustConsentServiceImpl: ConsentService {
    /**
     * Category flags start true, so before any setter runs every category reads as consented.
     */
    override val analyticsConsent: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val geolocationConsent: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val personalizationConsent: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val advertisementConsent: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * Starts false, unlike the category flags, until setConsentGathered(true) is called.
     */
    override val consentGathered: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * debounce is a preview API; with a one-second window, setting all four flags in quick
     * succession yields one OneTrustCategoryConsentData rather than four, emitted a second after
     * the last change.
     */
    @OptIn(FlowPreview::class)
    override val consentData: Flow<OneTrustCategoryConsentData> = combine(
        analyticsConsent,
        geolocationConsent,
        personalizationConsent,
        advertisementConsent
    ) {
        // Arguments arrive in the order the flows were passed to combine, which matches the
        // constructor order of the data class.
        analytics,
        geolocation,
        personalization,
        advertisement -> OneTrustCategoryConsentData(analytics, geolocation, personalization, advertisement)
    }.debounce(1.seconds)

    override fun setAnalyticsConsent(consentGiven: Boolean) {
        analyticsConsent.value = consentGiven
    }

    override fun setGeolocationConsent(consentGiven: Boolean) {
        geolocationConsent.value = consentGiven
    }

    override fun setPersonalizationConsent(consentGiven: Boolean) {
        personalizationConsent.value = consentGiven
    }

    override fun setAdvertisementConsent(consentGiven: Boolean) {
        advertisementConsent.value = consentGiven
    }

    override fun setConsentGathered(gathered: Boolean) {
        consentGathered.value = gathered
    }
}
