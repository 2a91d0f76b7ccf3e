/*
 * Hands the accumulated Number m straight to transform and wraps the output as the query result.
 */
package com.welredor.queryengine.queries

public class PropertySumQuery<T>(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    public val transform: (Number) -> T
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform(m as Number).asQueryResultType()
}
