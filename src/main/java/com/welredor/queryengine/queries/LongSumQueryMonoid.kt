/*
 * Accepts any Number for either operand, truncating fractional values to Long before adding.
 */
package com.welredor.queryengine.queries

/**
 * Sums the values as Longs.
 */
public class LongSumQueryMonoid(
    public override val identity: Any?
) : QueryMonoid<Any?> {
    override fun append(acc: Any?, value: Any?): Long = (acc as Number).toLong() + (value as Number).toLong()
}
