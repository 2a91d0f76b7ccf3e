/*
 * Keeps the earliest count items, adding value's items only while the accumulator is short; for
 * example, count 3, acc [a] and value [b,c,d] give [a,b,c].
 */
package com.welredor.queryengine.queries

/**
 * Limit events
 */
public class TakeFirstQueryMonoid<T>(
    override val identity: T,
    private val count: Number
) : QueryMonoid<Any?> {
    override fun append(acc: Any?, value: Any?): List<T> {
        val listAcc = acc as List<T>
        val listValue = value as List<T>
        val countInt = count.toInt()

        return when {
            countInt > listAcc.size -> {
                listAcc + listValue.take(countInt - listAcc.size)
            }
            else -> listAcc
        }
    }
}
