/*
 * Describes the selection tree for the getChannels query: a nullable list of Channel objects, each
 * read as __typename plus the channel fragment's fields. The two arguments are tied by name to the
 * operation variables channelGroup and channelNames, so those names must match the variables the
 * operation declares. __root is the entry point into this tree.
 */
package com.evtara.media.sdk.graphql.schedule.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evtara.media.sdk.graphql.schedule.fragment.selections.ChannelFieldsSelections
import com.evtara.media.sdk.graphql.schedule.type.Channel
import com.evtara.media.sdk.graphql.schedule.type.GraphQLString
import com.evtara.media.sdk.graphql.schedule.type.Query
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object GetChannelsQuerySelections {
    /**
     * __typename is requested beside the fragment so each item's concrete type can be checked
     * against the fragment's type condition.
     */
    private val __channelSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Channel",
            possibleTypes = listOf(
                "Channel"
            )
        ).selections(
            selections = ChannelFieldsSelections.__root
        ).build()
    )

    private val __selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "getChannels",
            type = Channel.type.list()
        ).arguments(listOf(
            CompiledArgument.Builder(
                Query.__getChannels_channelGroup
            ).value(CompiledVariable("channelGroup")).build(),
            CompiledArgument.Builder(
                Query.__getChannels_channelNames
            ).value(CompiledVariable("channelNames")).build()
        )).selections(__channelSelections).build()
    )

    val __root: List<CompiledSelection> = __selections
}
