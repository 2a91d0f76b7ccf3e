/*
 * Models a value that is absent (Null), present (Value) or failed (Error carrying a message
 * string). map transforms only a present value. The companion offers two total orderings that
 * differ in where Null and Error sit, and pairwise combination through flatMap2 and map2. Under
 * the Delta mode, nulls and errors resolve differently. create lifts a nullable Kotlin value into
 * Null or Value.
 */
package com.welredor.queryengine.state

sealed interface ExtendedAlgebra<out A : Any> {

    /**
     * Null and Error are typed ExtendedAlgebra<Nothing>, so they pass through unchanged under any
     * B. Only a Value's payload reaches f.
     */
    fun <B : Any> map(f: (A) -> B): ExtendedAlgebra<B> = when (this) {
        is Null -> this as ExtendedAlgebra<B>
        is Value -> Value(f(v))
        is Error -> this as ExtendedAlgebra<B>
    }

    /**
     * Null and Error both yield null here, so a caller cannot tell absence from failure through
     * this method.
     */
    fun value(): A? =
        if (this is Value) v else null

    companion object {
        // Null sorts lowest, then values, then errors.
        private fun <A : Comparable<A>> compareNullsLow(one: ExtendedAlgebra<A>, other: ExtendedAlgebra<A>): Int =
            if (one is Null)
                if (other is Null)
                    0
                else
                    -1
            else
                if (other is Null)
                    1
                else
                    if (one is Error)
                        if (other is Error)
                            /**
                             * Two errors order by their message strings, compared
                             * lexicographically.
                             */
                            compareValues(one.error, other.error)
                        else
                            1
                    else
                        if (other is Error)
                            -1
                        else
                            if (one is Value)
                                if (other is Value)
                                    /**
                                     * Two values use A's natural order, e.g. Value(3) against
                                     * Value(5) gives a negative result.
                                     */
                                    compareValues(one.v, other.v)
                                else
                                    0
                            else
                                0

        // Errors sort lowest, then values, then Null.
        private fun <A : Comparable<A>> compareNullsHigh(one: ExtendedAlgebra<A>, other: ExtendedAlgebra<A>): Int =
            if (one is Null)
                /**
                 * Mirrors compareNullsLow with the places of Null and Error swapped. Two errors
                 * still order by message.
                 */
                if (other is Null)
                    0
                else
                    1
            else
                if (other is Null)
                    -1
                else
                    if (one is Error)
                        if (other is Error)
                            compareValues(one.error, other.error)
                        else
                            -1
                    else
                        if (other is Error)
                            1
                        else
                            if (one is Value)
                                if (other is Value)
                                    compareValues(one.v, other.v)
                                else
                                    0
                            else
                                0

        /**
         * Sorting [Error("x"), Value(2), Null, Value(1)] with this gives Null, Value(1), Value(2),
         * Error("x"). nullsHighComparator gives Error("x"), Value(1), Value(2), Null.
         */
        fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> =
            Comparator { one, other -> compareNullsLow(one, other) }

        // For Delta, errors and nulls are resolved before values are combined with f.
        @Suppress("USELESS_CAST")
        fun <A : Any> flatMap2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> ExtendedAlgebra<A>,
        ): ExtendedAlgebra<A> =
            if (c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) > 0)
                /**
                 * Under Delta, two errors keep a only when a's message is greater.
                 * Delta(Error("b"), Error("a")) gives Error("b").
                 */
                a
            else
                if (c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) < 0)
                    /**
                     * If a's message is smaller the result is Null, e.g. Delta(Error("a"),
                     * Error("b")). Equal messages fall through to the general branch and keep that
                     * error.
                     */
                    Null
                else
                    if (c == Combination.Delta && b is Null)
                        /**
                         * Under Delta, a Null on the right leaves a as it is, whatever kind a is.
                         * This check runs first, so Delta(Null, Null) is Null.
                         */
                        a
                    else {
                        if (c == Combination.Delta && a is Null)
                            // Under Delta, a Null on the left absorbs b, unlike other modes where
                            // Null on the left yields b.
                            Null
                        else
                            if (a is Value)
                                if (b is Value)
                                    // f may itself return Null or Error, which become the result.
                                    f(a.v, b.v)
                                else
                                    if (b is Null)
                                        a as ExtendedAlgebra<A>
                                    else
                                        if (b is Error)
                                            // An error on either side beats a value in every mode.
                                            b as ExtendedAlgebra<A>
                                        else
                                            throw NoWhenBranchMatchedException()
                            else
                                if (a is Null)
                                    // Outside Delta, Null acts as an identity and b comes back
                                    // unchanged.
                                    b
                                else
                                    if (a is Error)
                                        if (b is Error)
                                            // Outside Delta, two errors keep the lexicographically
                                            // greater message, so Error("a") with Error("b") gives
                                            // Error("b").
                                            Error(maxOf(a.error, b.error))
                                        else
                                            a as ExtendedAlgebra<A>
                                    else
                                        throw NoWhenBranchMatchedException()
                    }

        /**
         * Wraps f's result in Value, so only flatMap2's null and error rules can make a non-Value.
         * For example, map2(c, Value(2), Value(3), +) gives Value(5).
         */
        fun <A : Any> map2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> A,
        ): ExtendedAlgebra<A> =
            flatMap2(c, a, b) { a, b -> Value(f(a, b)) }

        /**
         * Never produces Error: non-null gives Value and null gives Null.
         */
        fun <A : Any> create(o: A?): ExtendedAlgebra<A> =
            o
                ?.let { Value(v = it) }
                ?: Null as ExtendedAlgebra<A>

        @JvmName("nullsHighComparator")
        fun <A : Comparable<A>> nullsHighComparator(): Comparator<ExtendedAlgebra<A>> =
            Comparator { one, other -> compareNullsHigh(one, other) }
    }

    object Null : ExtendedAlgebra<Nothing>
    /**
     * The message string is what both orderings and the error merges in flatMap2 compare.
     */
    data class Error(val error: String) : ExtendedAlgebra<Nothing>
    data class Value<out A : Any>(val v: A) : ExtendedAlgebra<A>
}
