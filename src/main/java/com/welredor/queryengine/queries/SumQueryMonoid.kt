/*
 * Appends Pairs component-wise, with query1's monoid for the first components and query2's for the
 * second; a non-Pair argument makes the cast throw.
 */
package com.welredor.queryengine.queries

internal class SumQueryMonoid(
    override val identity: Any?,
    private val query1: Query<Any?, Any?>,
    private val query2: Query<Any?, Any?>,
) : QueryMonoid<Any?> {
    override fun append(first: Any?, second: Any?): Pair<Any?, Any?> {
        val (m11, m12) = first as Pair<*, *>
        val (m21, m22) = second as Pair<*, *>
        val m1 = query1.queryMonoid.append(m11, m21)
        val m2 = query2.queryMonoid.append(m12, m22)

        return Pair(m1, m2)
    }
}
