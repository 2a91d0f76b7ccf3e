/*
 * Passes the boolean list from queries.lookalikeModelLookup for the key and effect to function and
 * converts that to a result; m is unused.
 */
package com.welredor.queryengine.queries

internal class LookalikeModelQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val function: (List<Boolean>) -> Any?,
    private val queries: Queries,
    private val key: String,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?) = function(queries.lookalikeModelLookup(key, eff)).asQueryResultType()
}
