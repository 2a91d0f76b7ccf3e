/*
 * Splits the accumulated Pair, evaluates first and second on their own halves, and combines both
 * results with and.
 */
package com.welredor.queryengine.queries

public class AndQueryQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    public val first: Query<Any?, Any?>,
    public val second: Query<Any?, Any?>
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        and(first.result(eff, (m as Pair<*, *>).first), second.result(eff, m.second))
}
