/*
 * Exposes the live-streams data state for whichever configuration is current. Each configuration
 * emission is switched to a fresh repository stream for its liveStreamsPath, so only the latest
 * configuration's stream is followed. A missing path is sent as an empty string.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.domain.LiveStreamsResponse
import com.evtara.media.sdk.repository.LiveStreamsRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.LiveStreamsUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.switchMap
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class LiveStreamsUseCaseImpl(
    private val liveStreamsRepository: LiveStreamsRepository,
    private val configurationUseCase: ConfigurationUseCase
) : LiveStreamsUseCase {
    override fun getLiveStreams(): Publisher<DataState<LiveStreamsResponse, Throwable>> =
        configurationUseCase.configuration.switchMap {
            liveStreamsRepository.getLiveStreams(it.liveStreamsPath.orEmpty())
        }
}
