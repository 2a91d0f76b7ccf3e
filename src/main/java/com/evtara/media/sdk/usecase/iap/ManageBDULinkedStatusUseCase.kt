/*
 * Exposes the BDU linked status as a Kotlin Flow of DataState, so collectors receive either
 * ManageBDUViewData or a Throwable.
 */
package com.evtara.media.sdk.usecase.iap

import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageBDUViewData
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface ManageBDULinkedStatusUseCase {
    fun getLinkedStatus(): Flow<DataState<ManageBDUViewData, Throwable>>
}
