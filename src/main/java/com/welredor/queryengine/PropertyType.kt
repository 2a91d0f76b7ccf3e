/*
 * Reads, converts and indexes values of P from outside, with a nullable result for every lookup or
 * conversion.
 */
package com.welredor.queryengine

interface PropertyType<P : Any> {
    fun getProperty(p: P, path: List<String>): P?
    fun asTime(p: P): Long?
    fun asNumber(p: P): Double?
    fun asString(p: P): String?
    fun asBoolean(p: P): Boolean?
    fun asPropertyObject(p: P): PropertyObject<P>?
    fun arrayIndex(p: P, index: Int): P?
    fun arrayLength(p: P): Int?
}
