package com.welredor.queryengine.queries

/**
 * Returns the result of [transform] applied to the accumulated value as a Long.
 */
public class CountQuery<T>(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val transform: (Long) -> T
) : Query<Any?, Any?> {

    /**
     * Double inputs are truncated toward zero before transform, e.g. 2.9 becomes 2.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        (m as Number).toLong().let(transform).asQueryResultType()
}
