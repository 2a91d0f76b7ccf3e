/*
 * Wraps a publisher in WithChildLifecycleProcessor so each emitted value comes paired with a
 * lifecycle owner.
 */
package ca.talveno.mobile.android.binding

import androidx.lifecycle.LifecycleOwner
import org.reactivestreams.Publisher

fun <T> Publisher<T>.withChildLifecycleOwner(): Publisher<Pair<LifecycleOwner, T>> {
    return WithChildLifecycleProcessor(this)
}
