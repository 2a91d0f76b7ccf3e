package com.evtara.media.sdk.graphql.schedule.type

import com.apollographql.apollo.api.CustomScalarType
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Represents non-fractional signed whole numeric values. Int can represent values between -(2^31) and 2^31 - 1.
 */
@Instrumented
class GraphQLInt {
  /**
   * "Int" maps to kotlin.Int, which covers exactly the 32-bit range above.
   */
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
