/*
 * Exposes the value of one BehaviorSubject as a receiver-bound mutable property reference: get
 * reads the subject's value and set writes it.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BehaviorSubjectValueProperty(obj: Any) : MutablePropertyReference0Impl(
    obj,
    BehaviorSubject::class.java,
    "value",
    "getValue()Ljava/lang/Object;",
    0
) {
    /**
     * The cast to BehaviorSubject<Any?> is unchecked, so a value of any type compiles.
     */
    override fun get() = (receiver as BehaviorSubject<Any?>).value
    override fun set(value: Any?) {
        (receiver as BehaviorSubject<Any?>).value = value
    }
}
