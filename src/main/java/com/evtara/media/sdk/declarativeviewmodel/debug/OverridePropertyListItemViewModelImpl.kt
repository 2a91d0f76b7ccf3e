/*
 * Turns one EnvironmentProperty into a list row. It builds a label from the property's label and
 * chooses the editor from the key type. BOOLEAN keys get a toggle, and every other type gets a
 * text field with the environment presets, using a numeric keyboard only for DECIMAL. The row
 * identifier joins the environment and key names.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.label
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.domain.EnvironmentProperty
import com.evtara.media.sdk.model.domain.PropertyKeyType
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class OverridePropertyListItemViewModelImpl(
    coroutineScope: CoroutineScope,
    val environmentProperty: EnvironmentProperty
) : VMDViewModelImpl(coroutineScope), OverridePropertyListItemViewModel {
    override val label: VMDTextViewModelImpl = label(coroutineScope) {
        text = environmentProperty.label
    }

    override val value: OverridePropertyListItemValueViewModel = when (environmentProperty.environmentPropertyKey.type) {
        PropertyKeyType.BOOLEAN -> {
            OverridePropertyListItemToggleViewModel(coroutineScope).also { value ->
                value.isOn = (environmentProperty.overrideValue ?: environmentProperty.initialValue).toBoolean()
            }
        }
        else -> {
            OverridePropertyListItemTextFieldViewModel(coroutineScope, environmentProperty.valuesForEnvironment).also { value ->
                value.placeholder = environmentProperty.initialValue
                value.text = environmentProperty.overrideValue.orDefault()
                // This re-checks the same key type, which is already known not to be BOOLEAN on
                // this branch.
                value.keyboardType = when (environmentProperty.environmentPropertyKey.type) {
                    PropertyKeyType.DECIMAL -> VMDKeyboardType.Number
                    else -> VMDKeyboardType.Default
                }
            }
        }
    }

    /**
     * The names are joined with no separator. For example, environment DEV and key API_URL give
     * "DEVAPI_URL".
     */
    override val identifier: String = "${environmentProperty.environmentId.name}${environmentProperty.environmentPropertyKey.name}"
}
