/*
 * Supplies the change-plan header as a Publisher of DataState, so subscribers handle either
 * ChangePlanHeaderViewData or a Throwable.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ChangePlanHeaderViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface IAPPlanChangeHeaderUseCase {
    fun getViewData(): Publisher<DataState<ChangePlanHeaderViewData, Throwable>>

}
