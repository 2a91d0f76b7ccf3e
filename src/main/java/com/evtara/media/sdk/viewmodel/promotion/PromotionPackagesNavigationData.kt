/*
 * Carries the promotion identifier as a serializable navigation argument; empty() builds one whose
 * promotionId is an empty string.
 */
package com.evtara.media.sdk.viewmodel.promotion

import kotlinx.serialization.Serializable

@Serializable
data class PromotionPackagesNavigationData(
    val promotionId: String
) {
    companion object {
        fun empty(): PromotionPackagesNavigationData {
            return PromotionPackagesNavigationData("")
        }
    }
}
