package com.welredor.queryengine.queries

import kotlin.math.max

/**
 * Keeps the larger of the two values as a Double.
 */
public class DoubleMaxQueryMonoid(
    public override val identity: Any?
) : QueryMonoid<Any?> {
    /**
     * Any Number type comes out as Double, e.g. 3 and 5 give 5.0.
     */
    override fun append(acc: Any?, value: Any?): Double =
        max((acc as Number).toDouble(), (value as Number).toDouble())
}
