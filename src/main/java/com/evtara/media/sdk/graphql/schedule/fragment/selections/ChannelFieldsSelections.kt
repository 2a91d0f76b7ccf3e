/*
 * Lists the four fields the channel fragment selects and the GraphQL type each one is read as;
 * __root exposes the list so GetChannelsQuerySelections can nest it under each channel item.
 */
package com.evtara.media.sdk.graphql.schedule.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evtara.media.sdk.graphql.schedule.type.GraphQLString
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ChannelFieldsSelections {
    private val __selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "channelGroup",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "channelName",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "channelStream",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "channelEntitlement",
            type = GraphQLString.type.list()
        ).build()
    )

    val __root: List<CompiledSelection> = __selections
}
