/*
 * The accumulated value must be a Pair, else the cast throws; each component goes to its own query
 * and the two results are joined with or.
 */
package com.welredor.queryengine.queries

internal class OrQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val query1: Query<Any?, Any?>,
    private val query2: Query<Any?, Any?>,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?): QueryResultType {
        val (m1, m2) = m as Pair<*, *>
        return or(query1.result(eff, m1), query2.result(eff, m2))
    }
}
