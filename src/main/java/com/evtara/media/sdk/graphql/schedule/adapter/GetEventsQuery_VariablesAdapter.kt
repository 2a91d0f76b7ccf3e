/*
 * Writes the variables of a GetEventsQuery as four name/value pairs into an object the caller has
 * already opened: the channelNames list, the channelGroup string, then the startTime and endTime
 * bounds. Every value goes through a non-null adapter.
 */
package com.evtara.media.sdk.graphql.schedule.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.evtara.media.sdk.graphql.schedule.GetEventsQuery
import com.evtara.media.sdk.graphql.schedule.scalar.dateTimeAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public object GetEventsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetEventsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("channelNames")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.channelNames)
    writer.name("channelGroup")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelGroup)
    writer.name("startTime")
    // Both time bounds use dateTimeAdapter, the converter that reads startTimeUtc in responses, so
    // request and response times share one encoding.
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("endTime")
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.endTime)
  }
}
