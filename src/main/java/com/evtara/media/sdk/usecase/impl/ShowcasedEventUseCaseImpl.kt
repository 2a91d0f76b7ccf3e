/*
 * Keeps only showcased events visible at the current system time, and puts a given item at the
 * front of a list.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.isWithinVisibleDates
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.usecase.ShowcasedEventUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Clock

import org.koin.core.annotation.Single

@Instrumented
@Single
class ShowcasedEventUseCaseImpl : ShowcasedEventUseCase {
    override fun filterEvents(events: List<ShowcasedEvent>): List<ShowcasedEvent> {
        // Clock.System.now() is read once per event, so events are checked against slightly
        // different instants.
        return events.filter { event ->
            event.isWithinVisibleDates(Clock.System.now())
        }
    }

    override fun <T> insertEvents(item: T, items: List<T>): List<T> {
        // Works on a copy, so the input list is left unchanged. The item always goes to index 0,
        // so inserting x into [a, b] gives [x, a, b].
        val result = items.toMutableList()
        result.add(0, item)
        return result
    }
}
