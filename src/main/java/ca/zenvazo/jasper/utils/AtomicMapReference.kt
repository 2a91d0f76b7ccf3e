package ca.zenvazo.jasper.utils

/**
 * Adding an existing key replaces its value, and removeAll matches keys only, ignoring the values
 * in the given map.
 */
internal class AtomicMapReference<T : Any, R : Any> : AbstractAtomicMapReference<T, R>() {

    /**
     * Adds a [key] with its value [value] to the state
     */
    fun add(key: T, value: R) = addAll(mapOf(key to value))

    /**
     * Adds the entries of [value] to the state
     */
    fun addAll(value: Map<T, R>) = mutateWhenReady { it + value }

    /**
     * Clears the state
     */
    fun clear() = mutateWhenReady { emptyMap() }

    /**
     * Removes the [key] from the state
     */
    fun remove(key: T) = mutateWhenReady { it - key }

    /**
     * Removes the keys of [value] from the state
     */
    fun removeAll(value: Map<T, R>) = mutateWhenReady { it - value.keys }
}
