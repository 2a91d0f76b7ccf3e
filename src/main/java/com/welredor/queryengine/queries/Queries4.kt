package com.welredor.queryengine.queries

/**
 * Returns the result of [transform] applied to the accumulated value as a Long.
 */
public class Queries4<T>(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    public val transform: (Long) -> T
) : Query {
    /**
     * Double inputs are truncated toward zero before transform, e.g. 2.9 becomes 2.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform((m as Number).toLong()).asQueryResultType()
}
