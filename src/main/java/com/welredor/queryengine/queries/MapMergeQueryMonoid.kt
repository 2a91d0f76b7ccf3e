/*
 * Combines two maps with the merge extension; both operands must be Maps.
 */
package com.welredor.queryengine.queries

public class MapMergeQueryMonoid<K, V>(
    public override val identity: Any?
) : QueryMonoid<Any?> {
    override fun append(acc: Any?, value: Any?): Map<K, V> = (acc as Map<K, V>).merge(value as Map<K, V>)
}
