package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Uses the scope's scalar adapters, so startTimeUtc is converted the same way as elsewhere.
 */
fun BuilderScope.buildEvent(block: EventBuilder.() -> Unit): EventMap =
    EventBuilder(customScalarAdapters).apply(block).build()
