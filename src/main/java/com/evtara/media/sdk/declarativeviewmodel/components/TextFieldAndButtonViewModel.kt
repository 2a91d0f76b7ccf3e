/*
 * Groups a text field view model and a button view model whose content is of type C. They are
 * exposed together as one view model.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface TextFieldAndButtonViewModel<C : VMDContent> : VMDViewModel {
    val textField: VMDTextFieldViewModel
    val button: VMDButtonViewModel<C>
}
