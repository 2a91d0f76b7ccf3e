/*
 * Declares the schema's Float scalar; the companion's type pairs GraphQL "Float" with
 * kotlin.Double, so values are handled as doubles.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents signed double-precision fractional values.
 */
@Instrumented
class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
