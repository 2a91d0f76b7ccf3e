/*
 * Provides an empty-state view model with an image, a title translated through I18N, and an
 * optional translated description. A caller-supplied stream drives its visibility. The texts are
 * looked up when the object is constructed.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

public class EmptyViewModelImpl(
    i18N: I18N,
    emptyViewData: EmptyViewData,
    hidden: Publisher<Boolean>
) : MutableViewModel(), EmptyViewModel {
    /**
     * Starts hidden until the source emits, drops repeats and shares one upstream subscription;
     * e.g. a source emitting false, false, true yields true, false, true.
     */
    override var hidden: Publisher<Boolean> = hidden.startWith(true).distinctUntilChanged().shared()
    override val image: MutableImageViewModel = imageResource(emptyViewData.imageResource)
    override val title: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = i18N[emptyViewData.title]
    )
    /**
     * A null description gives a label with no text that is marked hidden, instead of an empty
     * visible label.
     */
    override val description: LabelViewModel = MutableRawValueLabelViewModel(
        rawText = emptyViewData.description?.let { i18N[it] },
        rawHidden = emptyViewData.description == null
    )
}
