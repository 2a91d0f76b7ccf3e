package com.welredor.queryengine.queries

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

/**
 * P is contravariant, so a query over a broader property type can stand in; lift may return null.
 */
@Instrumented
interface ExternalQuery<in P : Any> {

  /**
   * Interpret the given [CRDTState] to produce the final [QueryResult].
   */
  fun interpret(evt: CRDTState, eff: QueryEffect): QueryResult

  /**
   * Lift an event - i.e. update the current [CRDTState] with new information from the event.
   */
  fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState?
}
