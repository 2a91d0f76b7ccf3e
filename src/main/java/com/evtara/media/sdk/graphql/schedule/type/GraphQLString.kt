/*
 * Declares the schema's String scalar, pairing the GraphQL name "String" with kotlin.String
 * through the companion's type.
 */
package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents textual data.
 */
@Instrumented
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
