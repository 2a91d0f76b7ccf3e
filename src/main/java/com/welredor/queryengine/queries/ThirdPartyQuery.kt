package com.welredor.queryengine.queries

internal class ThirdPartyQuery(
    override val queryMonoid: QueryMonoid<Any?>,
    override val delta: QueryDelta<Any?, Any?>,
    private val queries: Queries,
    private val stringArg1: String,
    private val stringArg2: String,
    private val flag: Boolean,
    private val stringArg3: String,
) : Query<Any?, Any?> {
    /**
     * Accumulated state is ignored; the result depends only on the effect and the four constructor
     * arguments, passed in order.
     */
    override fun result(eff: QueryEffect, m: Any?) =
        queries.thirdPartyLookup(eff, stringArg1, stringArg2, flag, stringArg3).asQueryResultType()
}
