/*
 * Serializable navigation payload for the manage-subscriptions screen that may carry IAP list
 * navigation data, which defaults to null.
 */
package com.evtara.media.sdk.viewmodel.iap.manage

import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class ManageSubscriptionsNavigationData(
    val iapListNavigationData: IAPListNavigationData? = null,
)
