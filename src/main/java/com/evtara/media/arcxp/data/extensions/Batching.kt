package com.evtara.media.arcxp.data.extensions

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Splits a request for [size] items into parallel batches of at most [batchSize]
 * when [size] exceeds [batchSize]; otherwise performs a single request.
 */
internal suspend fun <T> fetchInBatches(
    offset: Int? = null,
    size: Int? = null,
    batchSize: Int,
    block: suspend (Int?, Int?) -> List<T>
): List<T> {
    // Splits only when size exceeds batchSize; a null or smaller size passes offset and size
    // through unchanged.
    return if (size != null && size > batchSize) {
        val downloadedData = coroutineScope {
            val startAt = offset ?: 0
            // Batch i starts at startAt + i * batchSize; e.g. offset 10 and batchSize 50 give
            // starts 10, 60, 110.
            size.chunked(batchSize)
                .mapIndexed { index, chunkSize ->
                    async {
                        block(startAt + index * batchSize, chunkSize)
                    }
                }
                .awaitAll()
        }
        // awaitAll keeps batch order, so results follow offset order; one failing batch cancels
        // the rest.
        downloadedData.flatten()
    } else {
        block(offset, size)
    }
}
