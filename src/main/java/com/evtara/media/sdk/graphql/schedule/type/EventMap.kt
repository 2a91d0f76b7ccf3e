/*
 * Exposes built Event fields as a Map by delegating to __fields.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EventMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
