package ca.zenvazo.lib.vidi.video

import java.io.Serializable

/**
 * The brand's ad unit for its contents: product, hero brand and page type, which
 * SuperImaParams joins into the ad unit path.
 */
data class ImaAxisContent(val adUnit: AdUnit) : Serializable {
    data class AdUnit(val product: String, val heroBrand: String, val pageType: String) : Serializable
}
