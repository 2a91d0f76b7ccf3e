/*
 * Keeps the given identity; append ignores both arguments, returning Unit.
 */
package com.welredor.queryengine.queries

internal class FirstPartyQueryMonoid(
    override val identity: Any?,
) : QueryMonoid<Any?> {
    override fun append(first: Any?, second: Any?) = Unit
}
