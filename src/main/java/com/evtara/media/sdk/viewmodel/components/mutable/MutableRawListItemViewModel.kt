/*
 * Gives a list item hidden and action publishers that default to single emissions of the raw
 * values. A null rawAction is turned into ViewModelAction.none before wrapping, so action never
 * emits null.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.sdk.viewmodel.components.RawValueListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

/**
 * Unlike the label variant, the action fallback here is built with just rather than
 * PropertyFactory.
 */
@Instrumented
open class MutableRawListItemViewModel(
    override val rawHidden: Boolean = false,
    override val rawAction: ViewModelAction? = null,
    override var hidden: Publisher<Boolean> = just(rawHidden),
    override var action: Publisher<ViewModelAction> = just(rawAction ?: ViewModelAction.none)
): MutableListItemViewModel(), RawValueListItemViewModel
