// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.factory

import com.dralanor.trikot.viewmodels.internal.SilentPublisher
import com.dralanor.trikot.viewmodels.internal.ValuePublisher
import org.reactivestreams.Publisher

/** Default values for view-model properties. */
object PropertyFactory {
    fun <T> create(value: T): Publisher<T> = ValuePublisher(value)

    fun <T> never(): Publisher<T> = SilentPublisher()
}
