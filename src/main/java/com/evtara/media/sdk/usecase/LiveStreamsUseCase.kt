/*
 * Exposes live streams as one Publisher whose DataState carries the response or a Throwable.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LiveStreamsUseCase {
    fun getLiveStreams(): Publisher<DataState<LiveStreamsResponse, Throwable>>
}
