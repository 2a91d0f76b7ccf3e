/*
 * Evaluates innerQuery on the same accumulated value, converts that result to a boolean, and
 * returns function applied to it.
 */
package com.welredor.queryengine.queries

internal class MapQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val function: (Boolean) -> Any?,
    private val innerQuery: Query<Any?, Any?>,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?) = function(innerQuery.result(eff, m).asBoolean()).asQueryResultType()
}
