package com.welredor.queryengine.queries

/**
 * A query monoid backed by a function
 *
 * Internal use only
 */
internal class FunctionQueryMonoid(
    override val identity: Any?,
    private val appendFunction: (Any?, Any?) -> Any?,
) : QueryMonoid<Any?> {
    /**
     * Whether identity is neutral and appending is associative rests entirely on appendFunction.
     */
    override fun append(
        first: Any?,
        second: Any?,
    ): Any? = appendFunction(first, second)
}
