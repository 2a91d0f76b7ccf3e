/*
 * Holds a query state payload as either a keyed group of CRDT states or a tuple of numeric values.
 * NumberGroup and StringGroup differ only in key type, and both implement StateGroupPayload. That
 * interface's map, clean and collect pass the work to the wrapped CRDTGroup, then rebuild the
 * concrete class through withValue. Tuple has no CRDT contents, so cleaning leaves it as it is.
 */
package com.welredor.queryengine.state

sealed interface StatePayload {
    val isEmpty: Boolean
    fun clean(): StatePayload

    data class NumberGroup(override val value: CRDTGroup<Num>) : StateGroupPayload<Num> {
        /**
         * Wraps a plain map as an Unbounded group, so callers can build a payload without choosing
         * a group variant.
         */
        constructor(m: Map<Num, CRDTState>) : this(CRDTGroup.Unbounded(m))

        override fun withValue(v: CRDTGroup<Num>): NumberGroup = NumberGroup(v)

        override val isEmpty: Boolean
            get() = value.isEmpty
    }

    data class StringGroup(override val value: CRDTGroup<String>) : StateGroupPayload<String> {
        constructor(m: Map<String, CRDTState>) : this(CRDTGroup.Unbounded(m))

        override fun withValue(v: CRDTGroup<String>): StringGroup = StringGroup(v)

        override val isEmpty: Boolean
            get() = value.isEmpty
    }

    sealed interface StateGroupPayload<K> : StatePayload {
        val value: CRDTGroup<K>

        /**
         * Each implementation returns its own class, which keeps the default methods below from
         * losing the concrete type.
         */
        fun withValue(v: CRDTGroup<K>): StateGroupPayload<K>

        fun map(f: (CRDTState) -> CRDTState): StateGroupPayload<K> = withValue(value.map(f))

        override fun clean(): StateGroupPayload<K> = withValue(value.clean())

        /**
         * Its declared result is the wider StatePayload, even though the value it builds is a
         * group of the same kind.
         */
        fun collect(f: (CRDTState) -> CRDTState): StatePayload = withValue(value.collect(f))
    }

    data class Tuple(val value: List<ExtendedAlgebra<Num>>) : StatePayload {
        override val isEmpty: Boolean
            get() = value.isEmpty()

        override fun clean(): Tuple = this

        companion object {
            /**
             * Wraps each number as a Value element, keeping the order of the input list.
             */
            fun values(ls: List<Num>): Tuple = Tuple(ls.map { ExtendedAlgebra.Value(it) })
        }
    }
}
