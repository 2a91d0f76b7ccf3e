/*
 * Represents a query result as either a boolean or a number, each convertible to the other; the
 * companion's invoke overloads let callers write QueryResultType(x) and get the wrapper matching
 * the argument's type.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.JvmInline

/**
 * Query results can be of multiple types. These are represented by this class.
 */
public sealed interface QueryResultType {
    public fun asBoolean(): Boolean

    public fun asNumber(): Number

    @JvmInline
    public value class BooleanResult(val value: Boolean) : QueryResultType {
        override fun asBoolean(): Boolean = value

        /**
         * Maps true to 1 and false to 0.
         */
        override fun asNumber(): Number = if (value) 1 else 0
    }

    @JvmInline
    public value class NumberResult(val value: Number) : QueryResultType {
        /**
         * Compares as a double, so 0, 0L and 0.0 all give false, while NaN gives true.
         */
        override fun asBoolean(): Boolean = value.toDouble() != 0.0

        override fun asNumber(): Number = value
    }

    public companion object {
        public operator fun invoke(number: Number): QueryResultType = NumberResult(number)

        public operator fun invoke(boolean: Boolean): QueryResultType = BooleanResult(boolean)
    }
}
