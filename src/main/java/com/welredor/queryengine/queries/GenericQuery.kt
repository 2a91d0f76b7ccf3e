package com.welredor.queryengine.queries

/**
 * A query whose result is computed by a function
 *
 * Internal use only
 */
internal class GenericQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val function: (QueryEffect, Any?) -> QueryResultType,
) : Query<Any?, Any?> {
    /**
     * The effect and the accumulated state are handed to function unchanged.
     */
    override fun result(
        eff: QueryEffect,
        m: Any?,
    ): QueryResultType = function(eff, m)
}
