/*
 * Builds a text field for one property row, paired with a picker of environment presets and a
 * down-arrow image. Each preset is a label and value pair. Choosing a preset copies its value into
 * the text field, which stays editable by hand.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Instrumented
class OverridePropertyListItemTextFieldViewModel(
    coroutineScope: CoroutineScope,
    valuesForEnvironment: List<Pair<String, String>>,
) : VMDTextFieldViewModelImpl(coroutineScope), OverridePropertyListItemValueViewModel {

    val picker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val image: VMDImageViewModelImpl

    init {
        // Each pair's first element becomes the visible item text and its second the item's value.
        // For example, ("DEV", "a") shows "DEV" and carries "a".
        val environmentLabels = valuesForEnvironment.map { values ->
            VMDContentPickerItemViewModelImpl(
                coroutineScope,
                VMDTextContent(values.first),
                values.second
            )
        }
        picker = VMDComponents.Picker.withElements(coroutineScope, environmentLabels) {
            // The selection listener runs in a coroutine on the same scope, so it lasts only as
            // long as that scope does.
            coroutineScope.launch {
                // Copies the value of the selected environment into the text field
                this@withElements.onSelectionChanged(valuesForEnvironment) { index ->
                    valuesForEnvironment.getOrNull(index)?.let {
                        this@OverridePropertyListItemTextFieldViewModel.onValueChange(it.second)
                    }
                }
            }
        }

        image = VMDComponents.Image.local(ZenvaZoImageResources.ARROW_DOWN, coroutineScope)
    }
}
