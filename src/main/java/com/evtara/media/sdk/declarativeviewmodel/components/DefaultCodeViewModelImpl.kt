/*
 * Backs the displayed code with a flow-based property that starts at the constructor value and can
 * later be driven by a flow. The property is registered under the name "displayCode" in the
 * property mapping. bind and bindDisplayCode do the same thing.
 */
package com.evtara.media.sdk.declarativeviewmodel.components

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
open class DefaultCodeViewModelImpl(
    displayCodeInitialValue: Code,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope = coroutineScope),
    CodeViewModel {

    /**
     * Created on first access and shared by the displayCode delegate and the property mapping.
     */
    private val displayCodeDelegate: VMDFlowProperty<Code> by lazy {
        emit(
            displayCodeInitialValue,
            this,
            coroutineScope,
        )
    }

    override var displayCode: Code by displayCodeDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Copies the inherited mapping and adds this entry, so inherited entries are kept.
        super.propertyMapping.toMutableMap().also {
            it["displayCode"] = displayCodeDelegate
        }
    }

    fun bind(displayCode: Flow<Code>) {
        updateProperty(this::displayCode, displayCode)
    }

    fun bindDisplayCode(flow: Flow<Code>) {
        updateProperty(this::displayCode, flow)
    }

    /**
     * Emits the value of displayCode each time it changes.
     */
    fun flowForDisplayCode(): Flow<Code> = flowForProperty(this::displayCode)
}
