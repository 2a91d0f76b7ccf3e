/*
 * Passes the accumulated Number, unconverted, to transform and wraps its output as the query
 * result.
 */
package com.welredor.queryengine.queries

public class PropertyMaxQuery<T>(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val transform: (Number) -> T
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform(m as Number).asQueryResultType()
}
