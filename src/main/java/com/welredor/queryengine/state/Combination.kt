/*
 * Defines three ways, Append, Join and Delta, to combine two optional values and two tuples of
 * ExtendedAlgebra<Num> under a PrimitiveOperation. maybeTraverse decides what a missing side
 * yields before fn runs, and operation either combines tuples position by position or chooses a
 * whole tuple. Append adds or multiplies and Join keeps the larger value, both optionally capped
 * at op.bound. Delta keeps the left tuple only where it beats the right and otherwise yields Null
 * entries.
 */
package com.welredor.queryengine.state

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.comparisons.maxOf
import kotlin.comparisons.minOf

@Instrumented
sealed interface Combination {
    /**
     * Implementations differ only in what is returned when one side is null; fn runs only when
     * both sides are present.
     */
    fun <A> maybeTraverse(
        left: A?,
        right: A?,
        fn: (A, A) -> A,
    ): A?

    fun operation(
        op: PrimitiveOperation,
        tupA: List<ExtendedAlgebra<Num>>,
        tupB: List<ExtendedAlgebra<Num>>,
    ): List<ExtendedAlgebra<Num>>

    @Instrumented
    object Append : Combination {
        override fun <A> maybeTraverse(
            left: A?,
            right: A?,
            fn: (A, A) -> A,
        ): A? =
            when {
                // A null on either side returns the other side unchanged, and both null gives
                // null.
                right == null -> left
                left == null -> right
                else -> fn(left, right)
            }

        // Add and Mul zip the tuples, so entries beyond the shorter length are dropped, and each
        // pair goes through ExtendedAlgebra.map2 with this combination. A set bound caps the
        // result: with bound 10, 7 + 5 gives 10. Max and Min compare whole tuples with
        // listComparator and return one of them; Min uses the nulls-high comparator.
        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>,
        ): List<ExtendedAlgebra<Num>> =
            when (op) {
                is PrimitiveOperation.Add ->
                    tupA.zip(tupB) { a, b ->
                        ExtendedAlgebra.map2(this, a, b) { a2, b2 ->
                            op.bound?.let { minOf(a2 + b2, it) } ?: (a2 + b2)
                        }
                    }
                is PrimitiveOperation.Mul ->
                    tupA.zip(tupB) { a, b ->
                        ExtendedAlgebra.map2(this, a, b) { a2, b2 ->
                            op.bound?.let { minOf(a2.times(b2), it) } ?: (a2.times(b2))
                        }
                    }
                is PrimitiveOperation.Max -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                is PrimitiveOperation.Min -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator()))
            }
    }

    @Instrumented
    object Join : Combination {
        override fun <A> maybeTraverse(
            left: A?,
            right: A?,
            fn: (A, A) -> A,
        ): A? =
            when {
                right == null -> left
                left == null -> right
                else -> fn(left, right)
            }

        /**
         * Add and Mul both keep the larger of each pair instead of combining it: 3 and 8 give 8,
         * or 5 when the bound is 5. Max and Min behave as in Append.
         */
        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>,
        ): List<ExtendedAlgebra<Num>> =
            when (op) {
                is PrimitiveOperation.Add ->
                    tupA.zip(tupB) { a, b ->
                        ExtendedAlgebra.map2(this, a, b) { a2, b2 ->
                            op.bound?.let { minOf(it, maxOf(a2, b2)) } ?: (maxOf(a2, b2))
                        }
                    }
                is PrimitiveOperation.Mul ->
                    tupA.zip(tupB) { a, b ->
                        ExtendedAlgebra.map2(this, a, b) { a2, b2 ->
                            op.bound?.let { minOf(it, maxOf(a2, b2)) } ?: (maxOf(a2, b2))
                        }
                    }
                is PrimitiveOperation.Max -> maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                is PrimitiveOperation.Min -> minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator()))
            }
    }

    @Instrumented
    object Delta : Combination {
        override fun <A> maybeTraverse(
            left: A?,
            right: A?,
            fn: (A, A) -> A,
        ) = when {
            // Unlike Append and Join, a null left gives null even when right is present; only a
            // null right passes left through.
            right == null -> left
            left == null -> null
            else -> fn(left, right)
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>,
        ): List<ExtendedAlgebra<Num>> {
            // For Min, when left is not below right, every position of right becomes Null;
            // otherwise the left tuple is returned whole.
            return when (op) {
                is PrimitiveOperation.Min ->
                    if (listComparator(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) >= 0) {
                        tupB.map { ExtendedAlgebra.Null }
                    } else {
                        tupA
                    }
                is PrimitiveOperation.Max ->
                    if (listComparator(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) <= 0) {
                        // For Max the test is mirrored: left survives only when it compares
                        // strictly greater than right.
                        tupB.map { ExtendedAlgebra.Null }
                    } else {
                        tupA
                    }
                is PrimitiveOperation.Bounded ->
                    tupA.zip(tupB) { a, b ->
                        // Clamp the left value to the bound before comparing
                        val a2 =
                            if (op.bound != null && a.value() != null) {
                                // The value is clamped only when both a bound and a left value
                                // exist: with bound 10, a left of 12 becomes 10.
                                ExtendedAlgebra.Value(minOf(a.value()!!, op.bound!!))
                            } else {
                                a
                            }
                        // A clamped left that does not exceed right becomes Null. With left 12 and
                        // bound 10, a right of 10 gives Null, while a right of 9 gives 10.
                        if (ExtendedAlgebra.comparator<Num>().compare(a2, b) <= 0) {
                            ExtendedAlgebra.Null
                        } else {
                            a2
                        }
                    }
            }
        }
    }
}
