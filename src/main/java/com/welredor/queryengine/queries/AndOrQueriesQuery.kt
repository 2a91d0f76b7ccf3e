/*
 * Wraps each query with its slot of the list m as a lazy Boolean check and passes those checks to
 * transform, whose output becomes the answer; zip drops unpaired items.
 */
package com.welredor.queryengine.queries

public class AndOrQueriesQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    public val transform: (List<(Unit) -> Boolean>) -> Any?,
    public val queryList: List<Query<Any?, Any?>>
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType =
        transform(queryList.asSequence()
            .zip((m as List<*>)
                .asSequence()) { q, a -> AndOrQueryLambda(q, eff, a) }
            .toList()
        ).asQueryResultType()
}
