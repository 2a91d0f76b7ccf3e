// Stand-in for the maker's trikot foundation library (weak references), written from the
// project's calls.
package com.dralanor.trikot.foundation.ref

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakReference<T : Any>(value: T) {
    private val reference = java.lang.ref.WeakReference(value)

    fun get(): T? = reference.get()
}

/** A property that holds its value weakly: it reads null once the value is collected. */
class WeakProperty<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T?> {
    @Volatile
    private var reference = java.lang.ref.WeakReference(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = java.lang.ref.WeakReference(value)
    }
}

fun <T> weakAtomicReference(initialValue: T? = null): WeakProperty<T> = WeakProperty(initialValue)
