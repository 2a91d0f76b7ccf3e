/*
 * Filters out DataState emissions that report pending, so subscribers see only non-pending states.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import org.reactivestreams.Publisher

@JasperInternalAPI
fun <T, E : Throwable> Publisher<DataState<T, E>>.filterNotPending(): Publisher<DataState<T, E>> =
    filter { !it.isPending() }
