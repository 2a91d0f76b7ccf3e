/*
 * Declares the schema's Boolean scalar, pairing the GraphQL name "Boolean" with kotlin.Boolean for
 * Apollo's generated code.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents `true` or `false` values.
 */
@Instrumented
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
