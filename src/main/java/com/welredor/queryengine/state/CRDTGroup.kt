package com.welredor.queryengine.state

/**
 * States by key. Unbounded keeps every key; CountLimit keeps the `limit` highest keys, and
 * UniqueLimit the `limit` highest keys whose states differ. A `floor`, when set, drops the keys
 * below it.
 */
sealed interface CRDTGroup<K> {
    val group: Map<K, CRDTState>

    val isEmpty: Boolean
        get() = group.values.all { it.isEmpty() }

    fun withGroup(m: Map<K, CRDTState>): CRDTGroup<K>

    fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> = withGroup(group.mapValues { f(it.value) })

    /**
     * Without the keys whose states are empty.
     */
    fun clean(): CRDTGroup<K> = withGroup(group.mapValues { it.value.clean() }.filterValues { !it.isEmpty() })

    fun collect(f: (CRDTState) -> CRDTState): CRDTGroup<K> = map(f).clean()

    data class Unbounded<K>(val value: Map<K, CRDTState>) : CRDTGroup<K> {
        override val group: Map<K, CRDTState> get() = value
        override fun withGroup(m: Map<K, CRDTState>): CRDTGroup<K> = Unbounded(m)
    }

    data class CountLimit<K : Comparable<K>>(val limit: Int, val floor: K?, override val group: Map<K, CRDTState>) : CRDTGroup<K> {
        override fun withGroup(m: Map<K, CRDTState>): CRDTGroup<K> = CountLimit(limit, floor, limited(m, limit, floor, unique = false))
    }

    data class UniqueLimit<K : Comparable<K>>(val limit: Int, val floor: K?, override val group: Map<K, CRDTState>) : CRDTGroup<K> {
        override fun withGroup(m: Map<K, CRDTState>): CRDTGroup<K> = UniqueLimit(limit, floor, limited(m, limit, floor, unique = true))
    }

    companion object {
        internal fun <K : Comparable<K>> limited(m: Map<K, CRDTState>, limit: Int, floor: K?, unique: Boolean): Map<K, CRDTState> {
            val kept = m.entries
                .filter { floor == null || it.key >= floor }
                .sortedByDescending { it.key }
                .let { entries -> if (unique) entries.distinctBy { it.value } else entries }
                .take(limit.coerceAtLeast(0))
            return kept.associate { it.key to it.value }
        }
    }
}
