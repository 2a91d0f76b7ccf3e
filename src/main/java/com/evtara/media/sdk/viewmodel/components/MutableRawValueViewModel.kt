/*
 * Minimal raw-value view model carrying only an action and a hidden flag, each stored both as a
 * raw value and as a single-value publisher.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRawValueViewModel(
    rawAction: ViewModelAction? = null,
    hidden: Boolean = false
): MutableLabelViewModel(), RawValueViewModel {
    final override val rawAction = rawAction
    final override val rawHidden = hidden
    override var action: Publisher<ViewModelAction> = (rawAction ?: ViewModelAction.None).just()
    /**
     * The Boolean constructor parameter has the same name, hidden, as this publisher property, so
     * rawHidden and the default here both read that parameter.
     */
    override var hidden: Publisher<Boolean> = hidden.just()
}
