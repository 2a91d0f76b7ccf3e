/*
 * Builds the root Query data: getChannels and getEvents hold lists of already built ChannelMap and
 * EventMap values, and build wraps the collected fields in a QueryMap.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

@DataBuilderDsl
@Instrumented
class QueryBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<QueryMap>(customScalarAdapters) {
  var getChannels: List<ChannelMap>? by __fields

  var getEvents: List<EventMap>? by __fields

  init {
    __typename = "Query"
  }

  override fun build(): QueryMap = QueryMap(__fields)
}
