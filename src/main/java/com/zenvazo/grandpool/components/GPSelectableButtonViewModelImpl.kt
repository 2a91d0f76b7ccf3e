/*
 * Concrete selectable button whose selection flag is a flow-backed property starting at false,
 * which can be driven by a Boolean flow and is published under the "isSelected" key.
 */
package com.zenvazo.grandpool.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
class GPSelectableButtonViewModelImpl<C : VMDContent>(
    content: C,
    coroutineScope: CoroutineScope
) : GPSelectableButtonViewModel<C>(content, coroutineScope) {

    private val selectedFlowProperty = emit(false, this, coroutineScope)

    override var isSelected: Boolean by selectedFlowProperty

    fun bindSelected(flow: Flow<Boolean>) = updateProperty(this::isSelected, flow)

    /**
     * Lazy, so the inherited mapping is copied once on first access and then extended with the
     * selection property.
     */
    override val propertyMapping by lazy { super.propertyMapping.toMutableMap().apply {
        put("isSelected", selectedFlowProperty)
    } }
}
