/*
 * Answers from queries.segmentLookup with the "1p" segment and the stored key, ignoring the
 * accumulated value m.
 */
package com.welredor.queryengine.queries

internal class FirstPartyQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val queries: Queries,
    private val key: String,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?) = queries.segmentLookup(eff, "1p", key).asQueryResultType()
}
