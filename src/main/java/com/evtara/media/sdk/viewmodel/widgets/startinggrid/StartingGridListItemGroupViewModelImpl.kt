/*
 * Wraps a list of grid entries as one group item. Each entry becomes a row view model carrying its
 * position within the group. Change detection compares a string built from the entries instead of
 * the row objects.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinggrid

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class StartingGridListItemGroupViewModelImpl(
    comparableId: String,
    data: List<StartingGridItemViewModelData>
) : MutableViewModel(), StartingGridListItemGroupViewModel {

    override var comparableId: String = comparableId

    /**
     * The index is the entry's position in this group's data, starting at 0, not its position in
     * the whole grid.
     */
    override val items: List<StartingGridListItemViewModel> = data.mapIndexed { index, item, ->
        StartingGridListItemViewModelImpl(item, index)
    }

    /**
     * Joins each entry's data class toString with "_". Any field change, or a change in order,
     * produces a different key.
     */
    private val contentKey = data.joinToString("_")

    /**
     * The comparableId is not part of this check, so two groups with equal entries but different
     * ids still count as the same content.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is StartingGridListItemGroupViewModelImpl) return false
        return this.contentKey == other.contentKey
    }
}
