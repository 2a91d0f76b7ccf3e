/*
 * Models one-operand arithmetic steps (add, multiply, max, min), each with an integer operand n
 * that defaults to 1. withValue rebuilds the same kind of step with a new operand. Add and Mul
 * also carry an optional Num bound.
 */
package com.welredor.queryengine.state

sealed interface PrimitiveOperation {
    enum class Op {
        ADD,
        MUL,
        MAX,
        MIN,
    }

    val n: Int
    /**
     * Keeps the step kind and any bound, e.g. Add(2, b).withValue(5) gives Add(5, b).
     */
    fun withValue(v: Int): PrimitiveOperation

    data class Max(override val n: Int = 1) : PrimitiveOperation {
        override fun withValue(v: Int): PrimitiveOperation = Max(v)
    }

    data class Min(override val n: Int = 1) : PrimitiveOperation {
        override fun withValue(v: Int): PrimitiveOperation = Min(v)
    }

    sealed interface Bounded : PrimitiveOperation {
        val bound: Num?
    }

    data class Mul(override val n: Int = 1, override val bound: Num? = null) : Bounded {
        override fun withValue(v: Int): PrimitiveOperation = Mul(v, bound)
    }

    data class Add(override val n: Int = 1, override val bound: Num? = null) : Bounded {
        override fun withValue(v: Int): PrimitiveOperation = Add(v, bound)
    }
}
