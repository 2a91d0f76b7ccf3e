/*
 * Appends two lists slot by slot with the matching query's monoid; the output is as long as the
 * shortest of queryList, acc and value.
 */
package com.welredor.queryengine.queries

public class AndOrQueriesMonoid(
    identity: Any?,
    private val queryList: List<Query<Any?, Any?>>
) : QueryMonoid<Any?> {
    override val identity: Any? = identity

    override fun append(acc: Any?, value: Any?): List<Any?> =
        queryList.asSequence()
            .zip((acc as List<Any?>).asSequence()) { q, a -> q to a }
            .zip((value as List<Any?>).asSequence()) { (q, a), b ->
                q.queryMonoid.append(a, b)
            }.toList()


}
