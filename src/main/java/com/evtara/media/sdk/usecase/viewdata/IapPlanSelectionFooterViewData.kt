package com.evtara.media.sdk.usecase.viewdata

/**
 * Texts of the plan selection footer; the footer hides while one of the three shown texts is empty.
 */
data class IapPlanSelectionFooterViewData(
    val totalLabel: String,
    val price: String,
    val billingCycle: String,
    val accessibilityLabel: String
)
