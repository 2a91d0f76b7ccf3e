/*
 * restorePurchase reports completion as a Publisher of DataState with Unit data, and
 * getErrorMessage turns a DataState.Error of that same shape into a String message.
 */
package com.evtara.media.sdk.usecase.iap

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface RestorePurchaseUseCase {

    fun restorePurchase(): Publisher<DataState<Unit, Throwable>>
    fun getErrorMessage(dataStateError: DataState.Error<Unit, Throwable>): String
}
