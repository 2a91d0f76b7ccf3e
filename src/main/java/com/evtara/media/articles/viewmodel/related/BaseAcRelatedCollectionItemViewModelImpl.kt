/*
 * Holds the accessibility actions of a related-collection item view model as a flow-backed
 * property. The property starts from the constructor's initial list. It is registered in
 * propertyMapping under the name "accessibilityActions", so the base view model can find it by
 * name. It can be bound to an outside flow or read back as a flow.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseAcRelatedCollectionItemViewModelImpl(
    accessibilityActionsInitialValue: List<AcAccessibilityAction>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcRelatedCollectionItemViewModel {

    // region AccessibilityActions property
    // Declared before the delegating property so the lazy is set up when the delegate is read
    private val accessibilityActionsFlowProperty by lazy {
        accessibilityActionsInitialValue.emit(this, coroutineScope)
    }

    override var accessibilityActions: List<AcAccessibilityAction> by accessibilityActionsFlowProperty
    // endregion

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["accessibilityActions"] = accessibilityActionsFlowProperty
        }
    }

    /**
     * Hands the flow to updateProperty so the property follows it, the same call that
     * bindAccessibilityActions makes.
     */
    fun bind(accessibilityActions: Flow<List<AcAccessibilityAction>>) {
        updateProperty(this::accessibilityActions, accessibilityActions)
    }

    fun bindAccessibilityActions(flow: Flow<List<AcAccessibilityAction>>) {
        updateProperty(this::accessibilityActions, flow)
    }

    /**
     * Returns the flow behind the property, so callers can observe changes instead of reading only
     * the current value.
     */
    fun flowForAccessibilityActions(): Flow<List<AcAccessibilityAction>> {
        return flowForProperty(this::accessibilityActions)
    }
}
