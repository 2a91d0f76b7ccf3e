package com.welredor.queryengine.queries

public class Queries18<T>(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    private val transform: (Number) -> T
) : Query {
    /**
     * m must be a Number and goes to transform unconverted.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform(m as Number).asQueryResultType()
}
