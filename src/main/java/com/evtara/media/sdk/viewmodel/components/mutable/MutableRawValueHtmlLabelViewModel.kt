/*
 * Label backed by a fixed, possibly null HTML string, which is passed both to the parent raw-value
 * label and to the HTML stream.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.RawValueHtmlLabelViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class MutableRawValueHtmlLabelViewModel(
    override val rawHtmlText: String? = null,
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false,
) : MutableRawValueLabelViewModel(rawHtmlText, rawAction, rawHidden), RawValueHtmlLabelViewModel {
    /**
     * A non-null string is emitted once through just(); null falls back to a property publisher
     * created with the empty string, so subscribers still receive a value.
     */
    override val htmlText: Publisher<String> = rawHtmlText?.let { rawHtmlText.just() } ?: PropertyFactory.create("")
}
