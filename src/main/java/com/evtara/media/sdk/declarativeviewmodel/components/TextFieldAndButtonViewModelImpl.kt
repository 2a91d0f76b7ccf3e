/*
 * Builds the text field first and then the button. Callers configure each one through closures,
 * and the button's action is wired to the field's current text. The order of declaration matters:
 * the button initializer reads textField, so the text field must already exist when the button is
 * created.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class TextFieldAndButtonViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    initialButtonValue: C,
    buttonClosure: VMDButtonViewModelImpl<C>.() -> Unit = {},
    buttonAction: (String) -> Unit = {},
    textFieldClosure: VMDTextFieldViewModelImpl.() -> Unit = {}
) : VMDViewModelImpl(
    coroutineScope = coroutineScope
),
    TextFieldAndButtonViewModel<C> {
    // Runs textFieldClosure on the new field, so callers can set its initial properties.
    override val textField: VMDTextFieldViewModel = VMDTextFieldViewModelImpl(coroutineScope).apply {
        textFieldClosure()
    }

    override val button: VMDButtonViewModel<C> =
        VMDButtonViewModelImpl(coroutineScope, initialButtonValue).apply {
            // Runs before setAction, so the action wiring below is applied after the caller's
            // button configuration.
            buttonClosure()
            // The button action receives the current text of the text field
            setAction(textField.flowForProperty(textField::text)) { text -> buttonAction(text) }
        }
}
