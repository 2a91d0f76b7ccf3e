package com.welredor.queryengine.queries

/**
 * Folds the list with the wrapped query's monoid and returns the wrapped query's result.
 */
public class LimitEventsQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val wrapped: Query<Any?, Any?>
) : Query<Any?, Any?> {
    /**
     * Folding starts from the wrapped monoid's identity, so an empty list yields the wrapped
     * result of that identity.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        wrapped.result(eff, (m as List<*>).fold(wrapped.queryMonoid.identity) { acc, element ->
            wrapped.queryMonoid.append(acc, element)
        })
}
