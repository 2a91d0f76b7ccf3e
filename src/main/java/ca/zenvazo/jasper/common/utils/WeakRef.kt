package ca.zenvazo.jasper.common.utils

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import kotlin.properties.ReadWriteProperty

/** A property that holds its value weakly: it reads null once the value is collected. */
fun <T> weakRef(initialValue: T?): ReadWriteProperty<Any?, T?> = weakAtomicReference(initialValue)
