/*
 * Builds a color picker from a list of color values. Each value becomes a swatch item whose
 * selection routes back to setSelectedItem. That method updates the current-choice subject and
 * then reports the choice through onItemChanged. The subject starts at initialSelectedItem, which
 * the code does not check against elements.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperColorPickerValue
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerItemViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperColorPickerViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ColorPickerViewModelImpl<T : JasperColorPickerValue>(
    i18n: I18N,
    initialSelectedItem: T,
    elements: List<T>,
    val onItemChanged: (T) -> Unit
) : JasperColorPickerViewModel<T> {
    /**
     * A behavior subject replays its latest value to new subscribers, so a view that binds late
     * still sees the current choice.
     */
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)

    /**
     * Each swatch takes its RGB from the value and uses key() as its value. Its label is looked up
     * from i18n once, at construction, and wrapped in a single-value stream.
     */
    override val elements: List<JasperColorPickerItemViewModel> = elements.map {
        ColorPickerItemViewModelImpl(
            color = Color(red = it.red, green = it.green, blue = it.blue),
            value = it.key(),
            accessibilityLabel = just(i18n.get(it.i18nKey)),
            onSelectedAction = { setSelectedItem(it) }
        )
    }

    /**
     * The subject is set before the callback runs, so a callback that reads selectedItem sees the
     * new item. The callback fires even when item equals the current value.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
