/*
 * Lists the nine fields the event fragment selects and the GraphQL type each one is read as;
 * __root exposes them so GetEventsQuerySelections can nest them under getEvents. The fields marked
 * notNull here are exactly the ones EventFields declares non-null, so the two must change
 * together.
 */
package com.evtara.media.sdk.graphql.schedule.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evtara.media.sdk.graphql.schedule.type.AWSDateTime
import com.evtara.media.sdk.graphql.schedule.type.GraphQLString
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object EventFieldsSelections {
    private val __selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "channelName",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "startTimeUtc",
            type = AWSDateTime.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "duration",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "axisStream",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "entitlement",
            type = GraphQLString.type.list()
        ).build(),
        CompiledField.Builder(
            name = "sportName",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "shortDescription",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "genres",
            type = GraphQLString.type.list()
        ).build()
    )

    val __root: List<CompiledSelection> = __selections
}
