package com.evtara.media.sdk.graphql.schedule.schema

import com.apollographql.apollo.api.CompiledNamedType
import com.evtara.media.sdk.graphql.schedule.type.AWSDateTime
import com.evtara.media.sdk.graphql.schedule.type.Channel
import com.evtara.media.sdk.graphql.schedule.type.Event
import com.evtara.media.sdk.graphql.schedule.type.Query

/** Every named type of the schedule schema, as the fake-data resolvers of the operations need them. */
object __Schema {
    val all: List<CompiledNamedType> = listOf(AWSDateTime.type, Channel.type, Event.type, Query.type)
}
