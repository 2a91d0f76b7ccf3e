/*
 * Drives a button from a stream of data states. A pending state turns loading on and replaces taps
 * with a no-op action. An error state swaps the caption to the error text.
 */
package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class MutableLoadingButtonViewModel<T>(
    dataStatePublisher: Publisher<DataState<T, Throwable>>,
    text: Publisher<String>,
    errorText: Publisher<String>? = null,
    tapAction: Publisher<ViewModelAction>
) : MutableButtonViewModel(), UmLoadingButtonViewModel {

    /**
     * Emits false before the first data state arrives, so the button starts enabled and tappable.
     * It is shared because both action and outside subscribers read it.
     */
    override var loading: Publisher<Boolean> = dataStatePublisher
        .map { it.isPending() }
        .startWith(false)
        .shared()

    // Taps are ignored while loading
    override var action: Publisher<ViewModelAction> = loading.switchMap { loading ->
        if (loading) just(ViewModelAction.none) else tapAction
    }

    /**
     * The lambda's normalText and errorText are the combined values, not the parameters. If
     * errorText is null, text fills both slots, so an error state still shows the normal caption.
     */
    override var text: Publisher<String> = dataStatePublisher
        .map { it.isError() }
        .startWith(false)
        .safeCombine(text, errorText ?: text)
        .map { (isError, normalText, errorText) -> if (isError) errorText else normalText }
}
