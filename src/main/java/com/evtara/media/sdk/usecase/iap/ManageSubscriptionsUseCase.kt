/*
 * Exposes ManageSubscriptionsViewData as a Flow property of DataState rather than a function, and
 * collectors handle either the data or a Throwable.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageSubscriptionsViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ManageSubscriptionsUseCase {
    val viewData: Flow<DataState<ManageSubscriptionsViewData, Throwable>>
}
