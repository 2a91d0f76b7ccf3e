/*
 * Builds a drop-down from picker values. Each value becomes an entry labelled by displayName() and
 * keyed by key(), and picking an entry calls setSelectedItem. That method stores the item in the
 * behavior subject, then calls onItemChanged. It follows the color picker's pattern but without
 * colors or i18n lookups.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.api.config.JasperPickerValue
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownItemViewModel
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DropDownViewModelImpl<T : JasperPickerValue>(
    initialSelectedItem: T,
    elements: List<T>,
    val onItemChanged: (T) -> Unit
) : JasperDropDownViewModel<T> {
    override val selectedItem: BehaviorSubject<T> = Publishers.behaviorSubject(initialSelectedItem)

    override val elements: List<JasperDropDownItemViewModel> = elements.map {
        DropDownItemViewModelImpl(
            displayName = it.displayName(),
            value = it.key(),
            onSelectedAction = { setSelectedItem(it) }
        )
    }

    /**
     * Storing before notifying means onItemChanged observes a consistent selectedItem. Reselecting
     * the current item still triggers the callback.
     */
    override fun setSelectedItem(item: T) {
        selectedItem.value = item
        onItemChanged(item)
    }
}
