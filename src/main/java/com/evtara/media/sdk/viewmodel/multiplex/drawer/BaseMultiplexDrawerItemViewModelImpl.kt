package com.evtara.media.sdk.viewmodel.multiplex.drawer

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The drawer item's two changing properties, selected and accessibilityHint, each published as it
 * is set or bound; the rest of the item is fixed by its subclass.
 */
@Instrumented
abstract class BaseMultiplexDrawerItemViewModelImpl(
    selectedInitialValue: Boolean,
    accessibilityHintInitialValue: AccessibilityViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), MultiplexDrawerItemViewModel {
    private val selectedFlowProperty by lazy { emit(selectedInitialValue, this, coroutineScope) }
    private val accessibilityHintFlowProperty by lazy { emit(accessibilityHintInitialValue, this, coroutineScope) }

    override var selected: Boolean by selectedFlowProperty
    override var accessibilityHint: AccessibilityViewData by accessibilityHintFlowProperty

    /**
     * The keys are the property names, as name lookups expect.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy {
        super.propertyMapping.plus(Pair("selected", selectedFlowProperty)).plus(Pair("accessibilityHint", accessibilityHintFlowProperty))
    }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    fun bindSelected(flow: Flow<Boolean>) {
        updateProperty(this::selected, flow)
    }

    fun bindAccessibilityHint(flow: Flow<AccessibilityViewData>) {
        updateProperty(this::accessibilityHint, flow)
    }
}
