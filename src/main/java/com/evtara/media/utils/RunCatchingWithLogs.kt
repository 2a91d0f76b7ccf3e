/*
 * Wraps a call's outcome in a Result, logging any thrown error as a warning tagged Feed.
 */
package com.evtara.media.utils

import co.touchlab.kermit.Logger

internal inline fun <R> runCatchingWithLogs(block: () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (cause: Throwable) {
        Logger.w(cause, "Feed") {
            "Caught error ${cause.message}"
        }
        Result.failure(cause)
    }
}
