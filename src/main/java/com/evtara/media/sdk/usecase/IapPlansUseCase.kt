/*
 * Supplies in-app purchase plan data for a subscription filter: a nullable configured plan count,
 * the plans of a named collection as DataState, and Publishers for subtitle and legal text.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface IapPlansUseCase {
    fun getConfigPlanCount(subscriptionFilter: IAPSubscriptionFilter): Publisher<Int?>
    fun getPlans(
        selectedPlanCollectionName: String,
        subscriptionFilter: IAPSubscriptionFilter
    ): Publisher<DataState<List<IapPlanViewData>, Throwable>>

    val subtitle: Publisher<String>
    val legalDescription: Publisher<String>
}
