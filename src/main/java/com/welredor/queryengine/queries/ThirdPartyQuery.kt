/*
 * Delegates to queries.thirdPartyLookup with the configured group, key, default and fallback
 * group, converting the answer to a result; m is unused.
 */
package com.welredor.queryengine.queries

internal class ThirdPartyQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val queries: Queries,
    private val group: String,
    private val key: String,
    private val default: Boolean,
    private val fallbackGroup: String,
) : Query<Any?, Any?> {
    override fun result(eff: QueryEffect, m: Any?) =
        queries.thirdPartyLookup(eff, group, key, default, fallbackGroup).asQueryResultType()
}
