/*
 * Declares filtering a list of showcased events and inserting one item into a list of any element
 * type.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface ShowcasedEventUseCase {
    fun filterEvents(
        events: List<ShowcasedEvent>
    ): List<ShowcasedEvent>

    fun <T> insertEvents(
        item: T,
        items: List<T>
    ): List<T>
}
