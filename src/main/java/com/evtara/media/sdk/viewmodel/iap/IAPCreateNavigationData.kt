/*
 * Serializable navigation payload holding a selected plan and an email; field names become the
 * encoded keys.
 */
package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.sdk.viewmodel.iap.components.IAPPlanNavigationData
import kotlinx.serialization.Serializable

@Serializable
internal data class IAPCreateNavigationData(
    val selectedPlan: IAPPlanNavigationData,
    val email: String
)
