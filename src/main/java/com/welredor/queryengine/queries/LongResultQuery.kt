package com.welredor.queryengine.queries

/**
 * Returns the result of [transform] applied to the accumulated value as a Long.
 */
public class LongResultQuery<T>(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    public val transform: (Long) -> T
) : Query<Any?, Any?> {
    /**
     * Double inputs are truncated toward zero before transform, e.g. 2.9 becomes 2.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform((m as Number).toLong()).asQueryResultType()
}
