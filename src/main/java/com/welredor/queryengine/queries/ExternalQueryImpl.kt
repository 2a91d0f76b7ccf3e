/*
 * Adapts two supplied functions to ExternalQuery: lift turns an event into CRDT state or null, and
 * interpret turns that state into a QueryResult, each given the effect.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

public class ExternalQueryImpl(
    private val liftFunction: (evt: PropertyObject<Any>, eff: QueryEffect) -> CRDTState?,
    private val interpretFunction: (evt: CRDTState, eff: QueryEffect) -> QueryResult,
) : ExternalQuery<Any> {

    override fun interpret(evt: CRDTState, eff: QueryEffect): QueryResult = interpretFunction(evt, eff)

    override fun lift(evt: PropertyObject<Any>, eff: QueryEffect): CRDTState? = liftFunction(evt, eff)

}
