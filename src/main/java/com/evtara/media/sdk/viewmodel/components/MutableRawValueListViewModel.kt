/*
 * Generic list view model that keeps the raw element list, action and hidden flag next to
 * publishers derived from them, with items bounded to ListItemViewModel.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRawValueListViewModel<T : ListItemViewModel>(
        rawElements: List<T>,
        rawAction: ViewModelAction? = null,
        rawHidden: Boolean = false,
        elements: Publisher<List<T>>  = rawElements.just(),
        action: Publisher<ViewModelAction> = (rawAction ?: ViewModelAction.None).just(),
        hidden: Publisher<Boolean> = rawHidden.just()
) : MutableListItemViewModel(), RawValueListViewModel<T> {
    override val rawElements = rawElements
    override val rawAction = rawAction
    override val rawHidden = rawHidden
    /**
     * elements is a val, so the list publisher is fixed at construction, while action and hidden
     * below can still be replaced. rawElements has no default, so it must always be given.
     */
    override val elements = elements
    override var action = action
    override var hidden = hidden
}
