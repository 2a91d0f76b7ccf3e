/*
 * Provides the Event object type, a factory for EventBuilder instances bound to custom scalar
 * adapters, and a buildEvent shortcut that sets up one builder and returns the result of its
 * build.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class Event {
    @Instrumented
    companion object : BuilderFactory<EventBuilder> {
        val type: ObjectType = ObjectType.Builder(
            name = "Event"
        ).build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EventBuilder = EventBuilder(customScalarAdapters)
    }
}

/**
 * Each call creates a new EventBuilder from the scope's customScalarAdapters and runs block on it
 * before calling build.
 */
fun BuilderScope.buildEvent(block: EventBuilder.() -> Unit): EventMap =
    EventBuilder(customScalarAdapters).apply(block).build()
