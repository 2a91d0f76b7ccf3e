package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * The current and the chosen plan, as the downgrade dialog's description names them. A null renew
 * date leaves its place in the description empty.
 */
@Serializable
data class IAPPlanSelectionDowngradeDialogNavigationData(
    val currentPlanSubscriptionName: String,
    val currentPlanProductName: String,
    val newPlanSubscriptionName: String,
    val newPlanProductName: String,
    val newPlanPrice: Double,
    val newPlanPriceLocaleIdentifier: String? = null,
    val currentPlanRenewDate: Instant? = null,
)
