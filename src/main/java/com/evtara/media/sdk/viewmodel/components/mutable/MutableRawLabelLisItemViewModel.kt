/*
 * Turns raw label values into single-value publishers so a list item can be built from plain data.
 * Each publisher default is computed from the raw parameter before it. A null rawText becomes an
 * empty string, a null rawRichText leaves richText null, and a null rawAction falls back to a
 * property holding ViewModelAction.none.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.RawValueLabelListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * The publishers are vars, so a caller can replace any raw-derived stream after construction.
 * comparableId is also handed to the parent constructor.
 */
@Instrumented
open class MutableRawLabelLisItemViewModel(
    override var comparableId: String,
    override val rawText: String? = null,
    override val rawRichText: RichText? = null,
    override val rawAction: ViewModelAction? = null,
    override val rawHidden: Boolean = false,
    override var text: Publisher<String> = just(rawText.orEmpty()),
    override var richText: Publisher<RichText>? = rawRichText?.let { just(it) },
    override var action: Publisher<ViewModelAction> = rawAction?.let { just(it) } ?: PropertyFactory.create(ViewModelAction.none),
    override var hidden: Publisher<Boolean> = just(rawHidden)
) : MutableLabelListItemViewModel(comparableId), RawValueLabelListItemViewModel
