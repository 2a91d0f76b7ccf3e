// Stand-in for the maker's trikot foundation library (atomic references), written from the
// project's calls.
package com.dralanor.trikot.foundation.concurrent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AtomicReference<T>(initialValue: T) {
    private val reference = java.util.concurrent.atomic.AtomicReference(initialValue)

    val value: T get() = reference.get()

    fun compareAndSet(expected: T, new: T): Boolean = reference.compareAndSet(expected, new)

    /** Sets [new] if the value is still [expected]; throws if another thread changed it first. */
    fun setOrThrow(expected: T, new: T) {
        check(compareAndSet(expected, new)) { "AtomicReference was changed concurrently" }
    }
}

/** A property kept in an atomic reference. */
fun <T> atomic(initialValue: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private val reference = java.util.concurrent.atomic.AtomicReference(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = reference.set(value)
}
