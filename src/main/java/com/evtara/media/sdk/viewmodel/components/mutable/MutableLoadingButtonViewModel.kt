/*
 * Builds a button driven by a data state stream. The button reports loading while the state is
 * pending, disables its tap action during loading, and switches to error text when the state is an
 * error.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.LoadingButtonViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class MutableLoadingButtonViewModel<T>(
    dataStatePublisher: Publisher<DataState<T, Throwable>>,
    text: Publisher<String>,
    errorText: Publisher<String>? = null,
    tapAction: Publisher<ViewModelAction>
) : MutableButtonViewModel(), LoadingButtonViewModel {
    /**
     * Shared, so the action stream and any view reuse one upstream subscription. Starting with
     * false means the button is not loading before the first state arrives.
     */
    override var loading = dataStatePublisher
        .map {
            it.isPending()
        }
        .startWith(false)
        .shared()
    /**
     * switchMap drops the previous inner stream. While loading it emits ViewModelAction.none, and
     * once loading ends it re-subscribes to tapAction.
     */
    override var action = loading.switchMap<Boolean, ViewModelAction> {
        if (it) {
            just(ViewModelAction.none)
        } else {
            tapAction
        }
    }
    /**
     * Combines the error flag with the normal text and the error text, falling back to the normal
     * text when there is no error text.
     */
    override var text = dataStatePublisher
        .map {
            it.isError()
        }
        .startWith(false)
        .safeCombine(
            text,
            errorText ?: text
        )
        .map {
            // For example, (true, "Buy", "Try again") gives "Try again", and (false, "Buy", "Try
            // again") gives "Buy".
            if (it.first) it.third else it.second
        }
}
