/*
 * Publishes the plan tabs shown for a given subscription filter, as a list of TabViewData.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.viewdata.TabViewData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import org.reactivestreams.Publisher

interface IapPlanTabsUseCase {
    fun getPlanTabList(subscriptionFilter: IAPSubscriptionFilter): Publisher<List<TabViewData>>
}
