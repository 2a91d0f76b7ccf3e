package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

/**
 * Turns an event into the state a query keeps ([lift], null when the event adds nothing) and that
 * state back into a value for the query's monoid ([interpret]).
 */
public interface QueryDelta<S, M> {
    public fun lift(
        evt: PropertyObject<Any>,
        eff: QueryEffect,
    ): CRDTState?

    public fun interpret(
        s: CRDTState?,
        eff: QueryEffect?,
    ): Any?
}
