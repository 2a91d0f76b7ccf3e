/*
 * Declares a single provider fetch whose Publisher emits DataState holding a
 * FetchBduProvidersResponse or a Throwable.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.response.FetchBduProvidersResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface BduRepository {
    public fun fetchProviders(): Publisher<DataState<FetchBduProvidersResponse, Throwable>>
}
