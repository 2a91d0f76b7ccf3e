/*
 * Stores the selection flag in an observable property that starts false, can follow a Flow through
 * bindSelected, and is published under the key isSelected in a property map built lazily by
 * copying the parent's map.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class SportsSelectableButtonViewModelImpl<C: VMDContent>(content: C, coroutineScope: CoroutineScope) :
    SportsSelectableButtonViewModel<C>(content, coroutineScope) {

    private val selectedProperty = emit(false, this, coroutineScope)
    override var isSelected by selectedProperty

    fun bindSelected(flow: Flow<Boolean>) {
        updateProperty(this::isSelected, flow)
    }

    /**
     * Built on first read, then cached by lazy.
     */
    private val propertyMappingLazy = lazy { buildPropertyMapping(this) }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    private fun buildPropertyMapping(impl: SportsSelectableButtonViewModelImpl<C>): Map<String, VMDFlowProperty<*>> {
        // Reads the parent's mapping, not this override, so building the map cannot recurse into
        // itself.
        val map = super.propertyMapping.toMutableMap()
        with(impl) {
            // Add our selected property with the key "isSelected" in the map (note the is prefix)
            map["isSelected"] = selectedProperty
        }
        return map
    }
}
