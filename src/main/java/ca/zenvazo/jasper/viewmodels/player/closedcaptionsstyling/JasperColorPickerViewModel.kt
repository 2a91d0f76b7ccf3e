package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperColorPickerValue
import org.reactivestreams.Publisher

/**
 * A colour picker of the closed captions styling modal: its items and the one selected.
 */
interface JasperColorPickerViewModel<T : JasperColorPickerValue> {
    val selectedItem: Publisher<T>
    val elements: List<JasperColorPickerItemViewModel>
    /**
     * Updates selectedItem and reports the new value to the owner.
     */
    fun setSelectedItem(item: T)
}
