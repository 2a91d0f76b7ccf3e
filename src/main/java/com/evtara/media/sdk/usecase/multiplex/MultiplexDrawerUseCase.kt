package com.evtara.media.sdk.usecase.multiplex

import kotlinx.coroutines.flow.Flow

/**
 * What the multiplex drawer needs from the configuration.
 */
interface MultiplexDrawerUseCase {
    /** How many videos the multiplex grid may play at once. */
    fun maximumSimultaneousStreams(): Flow<Int>
}
