/*
 * Builds Event data for Apollo data builders: each property is stored in the inherited field map,
 * and build wraps that map in an EventMap.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.evtara.media.sdk.graphql.schedule.scalar.dateTimeAdapter
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz

@DataBuilderDsl
@Instrumented
class EventBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EventMap>(customScalarAdapters) {
  var axisStream: String? by __fields
  var channelName: String by __fields
  var duration: String by __fields
  var entitlement: List<String>? by __fields
  var genres: List<String>? by __fields
  var shortDescription: String? by __fields
  var sportName: String? by __fields
  /**
   * Unlike the other fields, startTimeUtc goes through dateTimeAdapter, so a DateTimeTz is
   * converted by that adapter rather than stored as is.
   */
  var startTimeUtc: DateTimeTz by BuilderProperty(dateTimeAdapter)
  var title: String? by __fields

  init {
    __typename = "Event"
  }

  override fun build(): EventMap = EventMap(__fields)
}
