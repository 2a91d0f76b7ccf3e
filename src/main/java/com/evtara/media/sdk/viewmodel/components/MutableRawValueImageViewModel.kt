/*
 * Builds an image view model from plain values and keeps those values readable as raw overrides.
 * At construction it hands the URL, placeholder, image resource and tint colour to
 * simpleImageFlowProvider for the superclass. Action and hidden follow the same raw-to-publisher
 * defaulting as the other components here.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRawValueImageViewModel(
    rawUrl: String? = null,
    rawImageResource: TrikotImageResource? = null,
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false,
    rawPlaceholder: TrikotImageResource? = null,
    rawTintColor: Color? = null,
    rawAlpha: Float? = null,
    action: Publisher<ViewModelAction> = (rawAction ?: ViewModelAction.None).just(),
    hidden: Publisher<Boolean> = rawHidden.just()
) : MutableImageViewModel(simpleImageFlowProvider(rawUrl, rawPlaceholder, rawImageResource, rawTintColor) ), RawValueImageViewModel {
    /**
     * These are read-only copies of what was passed to the flow provider, and they are fixed after
     * construction.
     */
    override val rawUrl = rawUrl
    override val rawImageResource = rawImageResource
    override val rawAction = rawAction
    override val rawHidden = rawHidden
    override val rawPlaceholder = rawPlaceholder
    override val rawTintColor = rawTintColor
    final override val rawAlpha = rawAlpha;

    /**
     * Unlike the raw fields, these publishers can be reassigned, so rawAction and rawHidden
     * describe only the initial state.
     */
    override var action = action
    override var hidden = hidden
    // Emits the raw alpha when one is given, otherwise never emits
    override var alpha: Publisher<Float> = rawAlpha?.just() ?: Publishers.never()
}
