/*
 * Passes the given identifier unchanged to the repository and wraps its stream with
 * mapToDataState. Callers therefore observe a DataState holding Unit on success or the Throwable
 * on failure, instead of the raw publisher.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.repository.TapadRepository
import com.evtara.media.sdk.usecase.TapadUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class TapadUseCaseImpl(private val tapadRepository: TapadRepository) : TapadUseCase {
    override fun sendUserIdToTapad(hashedWelredorUserId: String): Publisher<DataState<Unit, Throwable>> = tapadRepository
        .sendWelredorIdToTapad(hashedWelredorUserId)
        .mapToDataState()
}
