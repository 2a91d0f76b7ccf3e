/*
 * Turns an array of color values into color-picker item view models and keeps the current choice
 * in a behavior subject. Each item's action calls setSelectedItem with its own element, which
 * updates the subject and then notifies onItemChanged.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperColorPickerValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color

class JasperColorPickerViewModelImpl<T : JasperColorPickerValue>(
    i18n: I18N,
    initialSelectedItem: T,
    elements: Array<T>,
    val onItemChanged: (element: T) -> Unit,
) : JasperColorPickerViewModel<T>  {

    /**
     * Seeded with initialSelectedItem, so subscribers get a value at once; nothing requires that
     * value to appear in elements.
     */
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)
    /**
     * Built once, in array order; each label is a single-value publisher of the translation for
     * the element's i18nKey.
     */
    override val elements: List<JasperColorPickerItemViewModel> = elements.map { element ->
        JasperColorPickerItemViewModelImpl(
            color = Color(
                red = element.red,
                green = element.green,
                blue = element.blue
            ),
            value = element.key(),
            accessibilityLabel = i18n.get(element.i18nKey).just(),
            onSelectedAction = { setSelectedItem(element) }
        )
    }

    /**
     * The subject is set before the callback runs, so code in onItemChanged that reads
     * selectedItem sees the new item.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
