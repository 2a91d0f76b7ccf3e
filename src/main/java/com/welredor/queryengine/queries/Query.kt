package com.welredor.queryengine.queries

/**
 * A query: its [delta] lifts each event into state, its [queryMonoid] accumulates the interpreted
 * values, and [result] reads the answer from the accumulated value [m].
 */
public interface Query<S, M> {
    public val queryMonoid: QueryMonoid<M>
    public val delta: QueryDelta<S, M>

    public fun result(
        eff: QueryEffect,
        m: Any?,
    ): QueryResultType
}
