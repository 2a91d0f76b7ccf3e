/*
 * Writes the channelNames list and the channelGroup string of a GetChannelsQuery as name/value
 * pairs for the request variables. It opens and closes no object itself, so the writer must
 * already be inside one. Both values go through non-null string adapters.
 */
package com.evtara.media.sdk.graphql.schedule.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.evtara.media.sdk.graphql.schedule.GetChannelsQuery
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public object GetChannelsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetChannelsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("channelNames")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.channelNames)
    writer.name("channelGroup")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGroup)
  }
}
