/*
 * Callbacks that record debug activity: identity publication and identification, published and
 * tracked events, cohort updates and targeted ad requests. Every method is a suspend function, so
 * callers must invoke it from a coroutine.
 */
package com.welredor.android.debug

import java.util.Date

interface DebugActionRecorder {

    @Suppress("LongParameterList")
    suspend fun onIdentityPublished(
        alias: String,
        tag: String,
        priority: Int?,
        serverResponse: ServerResponse,
    )

    @Suppress("LongParameterList")
    suspend fun onIdentification(
        alias: String,
        tag: String,
        priority: Int?,
        expiry: Date?,
        insertionResult: Identification.InsertionResult,
    )

    suspend fun onEventsPublished(events: List<EventPublished>)

    suspend fun onCohortsUpdated(currentCohorts: List<String>)

    suspend fun onAdRequestTargeted(provider: String, cohortsAttached: List<String>)

    suspend fun onEventsTracked(events: List<EventTracked>)
}
