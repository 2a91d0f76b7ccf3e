/*
 * Pairs each button property with the plain value it was built from. The constructor takes raw
 * values and by default derives single-value publishers from them, and the overrides below expose
 * both the raw values and the publishers. A caller may pass its own publishers instead, and then
 * the raw values and the published values can differ.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRawValueButtonViewModel(
    rawText: String = "",
    rawAction: ViewModelAction? = null,
    rawHidden: Boolean = false,
    rawImageAlignment: Alignment = Alignment.CENTER,
    action: Publisher<ViewModelAction> = (rawAction ?: ViewModelAction.None).just(),
    hidden: Publisher<Boolean> = rawHidden.just(),
    text: Publisher<String> = rawText.just(),
    rawImageResource: TrikotImageResource = TrikotImageResource.none,
    imageResource: Publisher<StateSelector<TrikotImageResource>> = StateSelector(rawImageResource).just(),
    imageAlignment: Publisher<Alignment> = rawImageAlignment.just()
) : MutableButtonViewModel(), RawValueButtonViewModel {
    override val rawText = rawText
    override val rawAction = rawAction
    override val rawHidden = rawHidden
    override val rawImageResource = rawImageResource
    override var rawImageAlignment = rawImageAlignment
    /**
     * A null rawAction is published as ViewModelAction.None while rawAction itself stays null.
     * Reassigning these publishers later leaves the raw values unchanged.
     */
    override var action = action
    override var hidden = hidden
    override var text = text
    override var imageResource = imageResource
    override var imageAlignment = imageAlignment
}
