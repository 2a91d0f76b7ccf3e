/*
 * Label view model built from raw text, rich text, action and hidden values. Each value is also
 * exposed as a publisher derived from it unless the caller supplies one.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRawValueLabelViewModel(
    rawText: String? = null,
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false,
    rawRichText: RichText? = null,
    text: Publisher<String> = rawText?.just() ?: PropertyFactory.create(""),
    richText: Publisher<RichText>? = rawRichText?.just(),
    action: Publisher<ViewModelAction> = (rawAction ?: ViewModelAction.None).just(),
    hidden: Publisher<Boolean> = rawHidden.just()
) : MutableLabelViewModel(), RawValueLabelViewModel {
    override val rawText = rawText
    override val rawAction = rawAction
    override val rawHidden = rawHidden
    override val rawRichText = rawRichText
    override var action = action
    override var hidden = hidden
    /**
     * When rawText is null, text falls back to PropertyFactory.create("") instead of a just() of
     * an empty string. richText stays null when rawRichText is null, so in that case no rich-text
     * publisher exists at all.
     */
    override var text = text
    override var richText = richText
}
