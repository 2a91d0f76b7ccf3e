package com.welredor.queryengine.queries

/**
 * Sums the values as Longs, capped at [limit].
 */
public class CappedLongSumQueryMonoid(
    public override val identity: Any?,
    private val limit: Long
) : QueryMonoid<Any?> {
    /**
     * The sum is capped after adding: 8 plus 5 with limit 10 gives 10.
     */
    override fun append(acc: Any?, value: Any?): Long = minOf((acc as Number).toLong() + (value as Number).toLong(), limit)
}
