/*
 * Abstract base for a plan-details view model that implements only the expanded flag and leaves
 * the other interface members to subclasses. The flag is held in a lazily created flow property,
 * seeded with the constructor's initial value. That property is registered in propertyMapping
 * under the interface property's name, and it can be driven by an external Flow or observed as
 * one.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.managedtc

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseManageIAPPlansDetailsViewModelImpl(
    isExpandedInitialValue: Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ManageIAPPlansDetailsViewModel {
    // Flow-backed property that holds the expanded state
    private val isExpandedDelegate: VMDFlowProperty<Boolean> by lazy {
        emit(isExpandedInitialValue, this, coroutineScope)
    }

    override var isExpanded: Boolean by isExpandedDelegate

    /**
     * Copies the superclass mapping before adding the entry, so inherited properties stay
     * reachable and "isExpanded" resolves to the same delegate the var uses.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put(ManageIAPPlansDetailsViewModel::isExpanded.name, isExpandedDelegate)
        }
    }

    /**
     * bind and bindIsExpanded make the same updateProperty call, feeding values from the given
     * flow into isExpanded.
     */
    fun bind(isExpanded: Flow<Boolean>) = updateProperty(this::isExpanded, isExpanded)
    fun bindIsExpanded(flow: Flow<Boolean>) = updateProperty(this::isExpanded, flow)
    fun flowForIsExpanded(): Flow<Boolean> = flowForProperty(this::isExpanded)

    /**
     * Only defers to the superclass; subclasses overriding this should keep the super call.
     */
    override fun onReady() {
        super.onReady()
    }
}
