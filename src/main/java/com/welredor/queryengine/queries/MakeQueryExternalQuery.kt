/*
 * Joins two queries into an external query: lift uses liftQuery's delta, while interpret runs
 * interpretQuery's delta on the state and hands that value with the effect to combine.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

internal class MakeQueryExternalQuery(
    private val liftQuery: Query<Any?, Any?>,
    private val combine: (QueryEffect, Any?) -> QueryResult,
    private val interpretQuery: Query<Any?, Any?>,
) : ExternalQuery<Any> {
    override fun interpret(evt: CRDTState, eff: QueryEffect): QueryResult =
        combine(eff, interpretQuery.delta.interpret(evt, eff))

    override fun lift(evt: PropertyObject<Any>, eff: QueryEffect) = liftQuery.delta.lift(evt, eff)
}
