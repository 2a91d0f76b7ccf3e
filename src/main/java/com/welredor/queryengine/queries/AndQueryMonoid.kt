package com.welredor.queryengine.queries

/**
 * Appends pairs component-wise with the monoids of [first] and [second].
 */
public class AndQueryMonoid(
    public override val identity: Any?,
    private val first: Query<Any?, Any?>,
    private val second: Query<Any?, Any?>
) : QueryMonoid<Any?> {
    /**
     * Both operands must be Pairs; each component is appended with its own query's monoid.
     */
    override fun append(acc: Any?, value: Any?): Pair<Any?, Any?> {
        value as Pair<*, *>
        acc as Pair<*, *>
        return first.queryMonoid.append(acc.first, value.first) to second.queryMonoid.append(acc.second, value.second)
    }
}
