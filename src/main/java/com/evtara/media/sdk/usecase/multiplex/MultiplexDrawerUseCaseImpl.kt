package com.evtara.media.sdk.usecase.multiplex

import com.evtara.media.sdk.model.configuration.multiplex.MultiplexConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * The multiplex limits of the configuration; without a multiplex section, the default limit.
 */
@Single
class MultiplexDrawerUseCaseImpl(private val configurationUseCase: ConfigurationUseCase) : MultiplexDrawerUseCase {
    override fun maximumSimultaneousStreams(): Flow<Int> =
        configurationUseCase.configuration.asFlow().map {
            it.multiplex?.maximumSimultaneousStreams ?: MultiplexConfiguration.MAXIMUM_SIMULTANEOUS_STREAMS
        }
}
