/*
 * Keeps the latest count items of acc followed by value; for example, count 2, [a,b] and [c] give
 * [b,c].
 */
package com.welredor.queryengine.queries

/**
 * Limit events
 */
public class TakeLastQueryMonoid<T>(
    override val identity: T,
    private val count: Number
) : QueryMonoid<Any?> {
    override fun append(acc: Any?, value: Any?): List<T> {
        val listAcc = acc as List<T>
        val listValue = value as List<T>

        return (listAcc + listValue).takeLast(count.toInt())
    }
}
