/*
 * Declares a source of IAPPlan lists, published as a stream of DataState values that carry either
 * the list or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.um.model.IAPPlan
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface IapPlanRepository {
    fun fetchPlans(): Publisher<DataState<List<IAPPlan>, Throwable>>
}
