/*
 * Builds a label whose HTML string feeds two streams: the parent's text, through rawText, and
 * htmlText here. Action and hidden are passed straight through to the parent constructor.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueSportsHtmlLabelViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class MutableRawValueSportsHtmlLabelViewModel(
    override val rawHtmlText: String? = null,
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false
): MutableRawValueLabelViewModel(
    rawText = rawHtmlText,
    rawAction = rawAction,
    rawHidden = rawHidden
), RawValueSportsHtmlLabelViewModel {
    /**
     * When rawHtmlText is present it is emitted once; when null, htmlText falls back to a property
     * created with an empty string.
     */
    override val htmlText: Publisher<String> = rawHtmlText?.let { just(it) } ?: PropertyFactory.create("")
}
