/*
 * These are extension entry points for the list switch-map. The plain form wraps the processor.
 * The DataState form drops states that are not data, unwraps the list, switch-maps it, and turns
 * the result lists back into DataState values.
 */
@file:JvmName("SwitchMapNewItemsProcessorKt")

package ca.zenvazo.jasper.utils

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

fun <T : Any, R : Any> Publisher<List<T>>.switchMapNewItems(block: (T) -> Publisher<R>): Publisher<List<R>> =
    SwitchMapNewItemsProcessor(this, block)

fun <T : Any, R : Any> Publisher<DataState<List<T>, Throwable>>.switchMapNewItemsDataState(block: (T) -> Publisher<R>): Publisher<DataState<List<R>, Throwable>> =
    this.filterIsData()
        .map { data -> data.value }
        .switchMapNewItems(block)
        .mapToDataState()
