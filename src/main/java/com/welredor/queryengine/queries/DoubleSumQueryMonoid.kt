/*
 * Accepts any Number for either operand; a non-Number acc or value throws on the cast.
 */
package com.welredor.queryengine.queries

/**
 * Sums the values as Doubles.
 */
public class DoubleSumQueryMonoid(
    override val identity: Any?
) : QueryMonoid<Any?> {
    override fun append(acc: Any?, value: Any?): Double =
        (acc as Number).toDouble() + (value as Number).toDouble()
}
