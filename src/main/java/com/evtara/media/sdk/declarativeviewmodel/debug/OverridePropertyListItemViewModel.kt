/*
 * Contract for one identifiable row in the override list, pairing a text label with its value
 * editor.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface OverridePropertyListItemViewModel : VMDIdentifiableContent, VMDViewModel {
    val label: VMDTextViewModel
    /**
     * The concrete type decides the editor: a toggle or a text field with a picker.
     */
    val value: OverridePropertyListItemValueViewModel
}
