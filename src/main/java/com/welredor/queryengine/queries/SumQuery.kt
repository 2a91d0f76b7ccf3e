/*
 * Splits the Pair m between query1 and query2, adds their results with the + operator for result
 * types, and passes the sum through function.
 */
package com.welredor.queryengine.queries

internal class SumQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val function: (Any) -> Any?,
    private val query1: Query<Any?, Any?>,
    private val query2: Query<Any?, Any?>,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType {
        val (m1, m2) = m as Pair<*, *>
        return (query1.result(eff, m1) + query2.result(eff, m2)).let {
            function(it)
        }.asQueryResultType()
    }
}
