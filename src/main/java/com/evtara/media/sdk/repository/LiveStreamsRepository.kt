/*
 * Declares a single fetch of live streams for a stats API path, published as DataState holding
 * LiveStreamsResponse or a Throwable.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface LiveStreamsRepository {
    fun getLiveStreams(statsApiPath: String): Publisher<DataState<LiveStreamsResponse, Throwable>>
}
