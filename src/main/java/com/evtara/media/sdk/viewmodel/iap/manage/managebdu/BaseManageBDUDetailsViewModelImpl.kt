/*
 * Keeps an item's expanded or collapsed state as an observable boolean, seeded from the
 * constructor value. Reads and writes of isExpanded go through one lazily made flow property. The
 * same property is added to propertyMapping under "isExpanded". bind and bindIsExpanded make
 * isExpanded follow an external Flow. flowForIsExpanded returns the property as a Flow.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managebdu

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Base implementation for [ManageBDUDetailsViewModel]
 *
 * @param isExpandedInitialValue initial value of [isExpanded]
 * @param coroutineScope custom [CoroutineScope] for this view model scope
 */
abstract class BaseManageBDUDetailsViewModelImpl(
    isExpandedInitialValue: Boolean,
    coroutineScope: CoroutineScope
) : ManageBDUDetailsViewModel, VMDViewModelImpl(
    coroutineScope = coroutineScope
) {
    /**
     * Created on first access from isExpandedInitialValue; the isExpanded delegate and
     * propertyMapping both use this one instance, so they share one value.
     */
    private val isExpandedProperty: VMDFlowProperty<Boolean> by lazy {
        emit(isExpandedInitialValue, this, coroutineScope)
    }

    override var isExpanded: Boolean by isExpandedProperty

    /**
     * Copies the parent mapping rather than changing it, then adds this property.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["isExpanded"] = isExpandedProperty
        }
    }

    /**
     * Same effect as bindIsExpanded: both pass the flow to updateProperty for isExpanded.
     */
    fun bind(isExpanded: Flow<Boolean>) {
        updateProperty(this::isExpanded, isExpanded)
    }

    fun bindIsExpanded(flow: Flow<Boolean>) {
        updateProperty(this::isExpanded, flow)
    }

    fun flowForIsExpanded(): Flow<Boolean> = flowForProperty(this::isExpanded)

    override fun onReady() {
        super.onReady()
    }
}
