/*
 * Carries the username, old password, plan-selection flag and optional plan data as one
 * kotlinx-serializable value; planNavigationData has no default, so callers must pass it, even as
 * null.
 */
package com.evtara.media.sdk.viewmodel.login.consolidation

import com.evtara.media.sdk.viewmodel.iap.components.IAPPlanNavigationData

@kotlinx.serialization.Serializable
data class AccountConsolidationNavigationData(
    val username: String,
    val oldPassword: String,
    val hasAlreadySelectedPlan: Boolean,
    val planNavigationData: IAPPlanNavigationData?
)
