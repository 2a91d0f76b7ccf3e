package com.welredor.queryengine.queries

/**
 * Returns the result of [transform] applied to the number of entries in the map.
 */
public class MapSizeQuery<T>(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    public val transform: (Int) -> T
) : Query<Any?, Any?> {
    /**
     * Only the entry count reaches transform, e.g. three keys give transform(3).
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform((m as Map<*, *>).size).asQueryResultType()
}
