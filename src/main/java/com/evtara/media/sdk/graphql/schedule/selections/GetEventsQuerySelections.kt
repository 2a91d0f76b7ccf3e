/*
 * Describes the selection tree for the getEvents query: a nullable list of Event objects, each
 * read as __typename plus the event fragment's nine fields. Its four arguments are tied by name to
 * the operation variables channelGroup, channelNames, endTime and startTime. __root is the entry
 * point into this tree.
 */
package com.evtara.media.sdk.graphql.schedule.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.evtara.media.sdk.graphql.schedule.fragment.selections.EventFieldsSelections
import com.evtara.media.sdk.graphql.schedule.type.Event
import com.evtara.media.sdk.graphql.schedule.type.GraphQLString
import com.evtara.media.sdk.graphql.schedule.type.Query
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object GetEventsQuerySelections {
    /**
     * __typename is selected with the fragment so each item's type can be matched against the
     * Event type condition before the fragment fields are read.
     */
    private val __eventSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Event",
            possibleTypes = listOf(
                "Event"
            )
        ).selections(
            selections = EventFieldsSelections.__root
        ).build()
    )

    /**
     * getEvents may return null, and so may its items, because neither the field nor its element
     * type is marked notNull.
     */
    private val __selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "getEvents",
            type = Event.type.list()
        ).arguments(listOf(
            CompiledArgument.Builder(
                Query.__getEvents_channelGroup
            ).value(CompiledVariable("channelGroup")).build(),
            CompiledArgument.Builder(
                Query.__getEvents_channelNames
            ).value(CompiledVariable("channelNames")).build(),
            CompiledArgument.Builder(
                Query.__getEvents_endTime
            ).value(CompiledVariable("endTime")).build(),
            CompiledArgument.Builder(
                Query.__getEvents_startTimeUtc
            ).value(CompiledVariable("startTime")).build()
        )).selections(__eventSelections).build()
    )

    val __root: List<CompiledSelection> = __selections
}
