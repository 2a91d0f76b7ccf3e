package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents a unique identifier, mapped to a String.
 */
@Instrumented
class GraphQLID {
  /**
   * IDs are kept as kotlin.String, even when they look numeric.
   */
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
