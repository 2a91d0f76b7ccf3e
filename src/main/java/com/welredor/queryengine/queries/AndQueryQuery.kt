package com.welredor.queryengine.queries

public class AndQueryQuery(
    override val queryMonoid: QueryMonoid,
    override val delta: QueryDelta,
    public val first: Query,
    public val second: Query
) : Query {
    /**
     * m must be a Pair: its first part goes to first, its second to second.
     */
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        and(first.result(eff, (m as Pair<*, *>).first), second.result(eff, m.second))
}
