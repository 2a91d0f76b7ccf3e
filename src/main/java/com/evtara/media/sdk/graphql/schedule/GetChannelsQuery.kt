/*
 * Describes the GetChannels GraphQL operation for the Apollo client: given channel names and a
 * channel group, it supplies the query text, operation id and name, and hands variable writing and
 * response parsing to generated adapters. The response is read into Data, which holds a nullable
 * list of GetChannel entries, each carrying __typename plus the channelFields fragment fields.
 * rootField ties the root Query type to the generated selection set, and the companion can build
 * Data from a fake resolver without a server.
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
import com.evtara.media.sdk.graphql.schedule.adapter.GetChannelsQuery_ResponseAdapter
import com.evtara.media.sdk.graphql.schedule.adapter.GetChannelsQuery_VariablesAdapter
import com.evtara.media.sdk.graphql.schedule.fragment.ChannelFields
import com.evtara.media.sdk.graphql.schedule.schema.__Schema
import com.evtara.media.sdk.graphql.schedule.selections.GetChannelsQuerySelections
import com.evtara.media.sdk.graphql.schedule.type.QueryBuilder
import com.evtara.media.sdk.graphql.schedule.type.__CustomScalarAdapters
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GetChannelsQuery(
  val channelNames: List<String>,
  val channelGroup: String
) : Query<GetChannelsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the generated variables adapter, which reads channelNames and channelGroup from
    // this instance.
    GetChannelsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated adapter so it reads and writes Data as a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = GetChannelsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.evtara.media.sdk.graphql.schedule.type.Query.type
      ).selections(GetChannelsQuerySelections.__root)
        .build()

  @Instrumented
  data class Data(
    val getChannels: List<GetChannel?>?
  ) : Query.Data {
    // Drops null entries, so [a, null] gives [a]; returns null rather than an empty list when
    // getChannels itself is null.
    fun getChannelsFilterNotNull(): List<GetChannel>? = getChannels?.filterNotNull()
    @Instrumented
    data class GetChannel(
      val __typename: String,
      override val channelGroup: String?,
      override val channelName: String,
      override val channelStream: String?,
      override val channelEntitlement: List<String?>?
    ) : ChannelFields {
      // Same rule as getChannelsFilterNotNull: null entries are dropped and a null list stays
      // null.
      fun channelEntitlementFilterNotNull(): List<String>? = channelEntitlement?.filterNotNull()
      @Instrumented
      companion object {
        // The receiver type is non-null, so this always returns the receiver, viewed as the
        // fragment interface.
        fun GetChannel.channelFields(): ChannelFields? = if(this!=null) this else null
      }
    }
  }

  @Instrumented
  companion object {
    const val OPERATION_ID: String = "dfb47b89d4c8aaf46577b97b89412dd7d987585984b7ecb806b6373780c09ae1"

    /**
     * The dollar signs are escaped so Kotlin keeps them as GraphQL variables instead of string
     * templates, and the fragment definition is appended after the query.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetChannels(\$channelNames: [String!]!, \$channelGroup: String!) { getChannels(channelNames: \$channelNames, channelGroup: \$channelGroup) { __typename ...channelFields } }  fragment channelFields on Channel { channelGroup channelName channelStream channelEntitlement }"

    const val OPERATION_NAME: String = "GetChannels"

    /**
     * With the default empty block, every field comes from the resolver, built from all schema
     * types; the block sets chosen fields before the response adapter turns the result into Data.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {}
    ): Data = buildData(
        com.evtara.media.sdk.graphql.schedule.type.Query,
        block,
        GetChannelsQuery_ResponseAdapter.Data,
        GetChannelsQuerySelections.__root,
        "Query",
        resolver,
        __CustomScalarAdapters
      )
  }
}
