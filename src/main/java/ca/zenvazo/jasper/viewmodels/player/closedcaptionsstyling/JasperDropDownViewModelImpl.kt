/*
 * Maps an array of picker values to drop-down items, using each value's displayName and key, and
 * keeps the current choice in a behavior subject. Each item's action calls setSelectedItem with
 * its own element.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class JasperDropDownViewModelImpl<T : JasperPickerValue>(
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (element: T) -> Unit,
) : JasperDropDownViewModel<T>  {

    /**
     * Starts at initialSelectedItem, so a subscriber receives a value right away.
     */
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)
    override val elements: List<JasperDropDownItemViewModel> = elements.map { element ->
        JasperDropDownItemViewModelImpl(
            displayName = element.displayName(),
            value = element.key(),
            onSelectedAction = { setSelectedItem(element) }
        )
    }

    /**
     * Sets the subject first, then calls onItemChanged; choosing the already selected item still
     * calls onItemChanged.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
