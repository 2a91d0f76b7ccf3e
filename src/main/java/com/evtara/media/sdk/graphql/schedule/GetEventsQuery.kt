/*
 * Describes the GetEvents GraphQL operation for the Apollo client: the four constructor values
 * become the query variables, serializeVariables writes them through the variables adapter, and
 * adapter() turns the response JSON into Data, a nullable list of GetEvent items. Each GetEvent
 * carries the fields picked by the eventFields fragment and implements EventFields. The companion
 * supplies the operation's text, id and name, plus a Data builder that fills a response from a
 * resolver.
 */
package com.evtara.media.sdk.graphql.schedule

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.evtara.media.sdk.graphql.schedule.adapter.GetEventsQuery_ResponseAdapter
import com.evtara.media.sdk.graphql.schedule.adapter.GetEventsQuery_VariablesAdapter
import com.evtara.media.sdk.graphql.schedule.fragment.EventFields
import com.evtara.media.sdk.graphql.schedule.schema.__Schema
import com.evtara.media.sdk.graphql.schedule.selections.GetEventsQuerySelections
import com.evtara.media.sdk.graphql.schedule.type.QueryBuilder
import com.evtara.media.sdk.graphql.schedule.type.__CustomScalarAdapters
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@Instrumented
data class GetEventsQuery(
  val channelNames: List<String>,
  val channelGroup: String,
  val startTime: DateTimeTz,
  val endTime: DateTimeTz,
) : Query<GetEventsQuery.Data> {
  /**
   * The generated response adapter reads the JSON under "data" into Data, and obj() wraps it as an
   * object adapter.
   */
  override fun adapter(): Adapter<Data> = GetEventsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Root of the compiled selection tree, typed as the schema's Query type, which the normalized
   * cache walks to read and write this operation's records.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.evtara.media.sdk.graphql.schedule.type.Query.type
  ).selections(GetEventsQuerySelections.__root).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = GetEventsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  @Instrumented
  companion object  {
    const val OPERATION_ID: String = "3670da459636ce4e3afad3d0e737e18eb314ca9965dd9214432f8870496f3905"

    // The variable startTime is passed to the argument named startTimeUtc, while endTime keeps its
    // own name, and each event's fields come from the eventFields fragment.
    val OPERATION_DOCUMENT: String
      get() = "query GetEvents(${'$'}channelNames: [String!]!, ${'$'}channelGroup: String!, ${'$'}startTime: AWSDateTime!, ${'$'}endTime: AWSDateTime!) { getEvents(channelNames: ${'$'}channelNames, channelGroup: ${'$'}channelGroup, startTimeUtc: ${'$'}startTime, endTime: ${'$'}endTime) { __typename ...eventFields } }  fragment eventFields on Event { title channelName startTimeUtc duration axisStream entitlement sportName shortDescription genres }"

    const val OPERATION_NAME: String = "GetEvents"

    // Builds a Data value without a server call: the resolver supplies field values from the
    // schema, and block can set chosen fields through QueryBuilder.
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ) = buildData(
        com.evtara.media.sdk.graphql.schedule.type.Query,
        block,
        GetEventsQuery_ResponseAdapter.Data,
        GetEventsQuerySelections.__root,
        "Query",
        resolver,
        __CustomScalarAdapters
    )
  }

  @Instrumented
  data class Data(
    val getEvents: List<GetEvent?>?,
  ) : Query.Data {
    /**
     * Drops null entries but keeps null for a missing list, so [a, null, b] gives [a, b] and null
     * stays null.
     */
    fun getEventsFilterNotNull(): List<GetEvent>? = getEvents?.filterNotNull()

    @Instrumented
    data class GetEvent(
      val __typename: String,
      override val title: String?,
      override val channelName: String,
      override val startTimeUtc: DateTimeTz,
      override val duration: String,
      override val axisStream: String?,
      override val entitlement: List<String?>?,
      override val sportName: String?,
      override val shortDescription: String?,
      override val genres: List<String?>?,
    ) : EventFields {
      // Same null handling as getEventsFilterNotNull, applied to entitlement; genresFilterNotNull
      // does the same for genres.
      fun entitlementFilterNotNull(): List<String>? = entitlement?.filterNotNull()

      fun genresFilterNotNull(): List<String>? = genres?.filterNotNull()

      @Instrumented
      companion object {
        fun GetEvent.eventFields(): EventFields? = if(this != null) this else null

      }
    }
  }
}
