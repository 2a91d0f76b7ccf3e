/*
 * Ads hierarchy result: a usable ad unit with a request flag and custom parameters, or Invalid.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
sealed class JasperAdsHierarchyParameters {
    /**
     * Only this module can construct it; customParams may be null.
     */
    @JasperInternalAPI
    data class Parameters internal constructor(
        val adUnit: String,
        val shouldRequestVideoAds: Boolean,
        val customParams: List<Pair<String, String>>?
    ) : JasperAdsHierarchyParameters()

    @JasperInternalAPI
    data object Invalid : JasperAdsHierarchyParameters()
}
