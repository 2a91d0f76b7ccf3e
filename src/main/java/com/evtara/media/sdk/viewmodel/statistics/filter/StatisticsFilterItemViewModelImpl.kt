/*
 * One picker row per filter field. Each of the FilterItem's options becomes a picker item built
 * from its value and title, in order. An optional initial id preselects one. Every selection
 * change reports the field and the new selected id through selectedIndexChanged. comparableId is
 * the field, so list diffing pairs rows by field. haveTheSameContent also requires an equal
 * filterItem and the same current selection.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.viewmodel.components.PickerItemViewDataViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableSportsPickerViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class StatisticsFilterItemViewModelImpl(
    private val filterItem: FiltersCollection.FilterItem,
    initialSelectedId: String? = null,
    private val selectedIndexChanged: (String, String) -> Unit
) : MutableSportsPickerViewModel(
    toPickerItems(filterItem),
    initialSelectedId
), StatisticsFilterItemViewModel {

    override var comparableId = filterItem.field

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }
        // Different classes can share a comparableId, so the class check must come before the cast
        // below.
        if (javaClass != other.javaClass) {
            return false
        }
        val otherItem = other as StatisticsFilterItemViewModelImpl

        if (filterItem != otherItem.filterItem) {
            return false
        }

        // Compares live selections, so two rows over the same item differ once either selection
        // changes.
        return selectedId.value == otherItem.selectedId.value
    }

    override fun setSelectedIndex(index: Int) {
        super.setSelectedIndex(index)
        // The callback is skipped when no id is selected after the index change.
        selectedId.value?.let {
            selectedIndexChanged(
                filterItem.field,
                it
            )
        }
    }

    companion object {
        private fun toPickerItems(filterItem: FiltersCollection.FilterItem): List<PickerItemViewDataViewModel> =
            filterItem.options.map { PickerItemViewDataViewModel(it.value, it.title) }
    }
}
