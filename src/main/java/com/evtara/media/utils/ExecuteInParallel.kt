/*
 * Runs every suspend block concurrently and suspends until all of them finish.
 */
package com.evtara.media.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

internal suspend fun List<suspend () -> Unit>.executeInParallel() {
    supervisorScope {
        map { block ->
            async {
                // Errors are logged and turned into a Result here, so one failing block neither
                // fails awaitAll nor cancels its siblings.
                runCatchingWithLogs {
                    block()
                }
            }
        }.awaitAll()
    }
}
