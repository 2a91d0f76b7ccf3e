package com.welredor.queryengine.queries

/** A query's value as its result: a Boolean or a Number as itself; any other value is an error. */
internal fun Any?.asQueryResultType(): QueryResultType =
    when (this) {
        is QueryResultType -> this
        is Boolean -> QueryResultType(this)
        is Number -> QueryResultType(this)
        else -> throw IllegalArgumentException("Not a query result: $this")
    }

internal fun and(
    a: QueryResultType,
    b: QueryResultType,
): QueryResultType = QueryResultType(a.asBoolean() && b.asBoolean())

internal fun or(
    a: QueryResultType,
    b: QueryResultType,
): QueryResultType = QueryResultType(a.asBoolean() || b.asBoolean())

/** Whole numbers add as Long, any fractional operand makes the sum a Double. */
internal operator fun QueryResultType.plus(other: QueryResultType): Number {
    val a = asNumber()
    val b = other.asNumber()
    return if (a is Double || a is Float || b is Double || b is Float) a.toDouble() + b.toDouble() else a.toLong() + b.toLong()
}

/** Union of two maps; a key in both takes the value of [other], the later one. */
internal fun <K, V> Map<K, V>.merge(other: Map<K, V>): Map<K, V> = this + other
