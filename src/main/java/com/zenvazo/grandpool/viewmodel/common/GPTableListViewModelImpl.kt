/*
 * Table list view model with fixed content and a header that starts at defaultHeader and can be
 * bound to a flow. The header lives in a flow property that is also listed under the key "header"
 * in the property mapping.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GPTableListViewModelImpl<out T : VMDViewModel>(
    coroutineScope: CoroutineScope,
    defaultHeader: GPListHeaderViewModel,
    override val content: T
) : VMDViewModelImpl(coroutineScope), GPTableListViewModel<T> {

    private val headerProperty: VMDFlowProperty<GPListHeaderViewModel> = emit(defaultHeader, this, coroutineScope)
    override var header: GPListHeaderViewModel by headerProperty

    fun bindHeader(flow: Flow<GPListHeaderViewModel>) = updateProperty(this::header, flow)

    /**
     * Lazy, so it is built on first access, after headerProperty exists; it copies the parent's
     * mapping and adds the header.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { buildPropertyMapping(this) }

    private fun buildPropertyMapping(it: GPTableListViewModelImpl<T>) = super.propertyMapping.toMutableMap().apply {
        put("header", it.headerProperty)
    }
}
