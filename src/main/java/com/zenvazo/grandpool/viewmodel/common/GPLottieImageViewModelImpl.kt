/*
 * Adds a flow-backed name property to the base image view model. It starts as an empty string and
 * can be fed from a Flow through bindName. It is also registered in propertyMapping under "name",
 * on top of the base class's entries.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class GPLottieImageViewModelImpl(
        coroutineScope: CoroutineScope
) : GPLottieImageViewModel, VMDImageViewModelImpl(coroutineScope) {
    private val nameFlowProperty = emit("", this, coroutineScope)

    override var name: String by nameFlowProperty

    /**
     * Built on first read, then cached for all later reads.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { buildPropertyMapping(this) }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    fun bindName(flow: Flow<String>) {
        updateProperty(this::name, flow)
    }

    /**
     * Copies the inherited entries first, so "name" is added beside them; a base entry under the
     * same key would be replaced.
     */
    private fun buildPropertyMapping(
            impl: GPLottieImageViewModelImpl
    ): Map<String, VMDFlowProperty<*>> {
        val map = super.propertyMapping.toMutableMap()
        map["name"] = impl.nameFlowProperty

        return map
    }
}
