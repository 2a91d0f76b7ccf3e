// Stand-in for CrashKiOS core's thread-safe property holder (crashkios core is not served by the
// registry): a property delegate over an atomic reference.
package co.touchlab.crashkios.core

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ThreadSafeVar<T>(initial: T) : ReadWriteProperty<Any?, T> {
    private val reference = AtomicReference(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        reference.set(value)
    }
}
