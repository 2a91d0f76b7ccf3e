/*
 * Abstract base for a tracker view model with a single observable string property,
 * filterIdentifiers. Its value is held by a flow property built lazily from the initial value and
 * coroutine scope. The property is added to the parent's propertyMapping under its own name.
 * Callers can assign it, bind a flow to it, or observe it as a flow.
 */
package com.evtara.media.sdk.viewmodel.tracker

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseTrackerViewModelImpl(
    filterIdentifiersInitialValue: String,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope) , TrackerViewModel {
    private val filterIdentifiersFlowProperty by lazy { emitFilterIdentifiers(filterIdentifiersInitialValue, coroutineScope) }
    override var filterIdentifiers: String  by filterIdentifiersFlowProperty
    /**
     * The key "filterIdentifiers" must equal the property name. The parent's entries are kept, and
     * the map is built only once.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { super.propertyMapping.plus(Pair("filterIdentifiers", filterIdentifiersFlowProperty)) }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    private fun emitFilterIdentifiers(initialValue: String, coroutineScope: CoroutineScope): VMDFlowProperty<String> = emit(
        initialValue,
        this,
        coroutineScope
    )

    /**
     * Same effect as bindFilterIdentifiers; both pass the flow to updateProperty for this
     * property.
     */
    fun bind(filterIdentifiers: Flow<String>) {
        updateProperty(this::filterIdentifiers, filterIdentifiers)
    }

    fun bindFilterIdentifiers(flow: Flow<String>) {
        updateProperty(this::filterIdentifiers, flow)
    }

    fun flowForFilterIdentifiers(): Flow<String> {
        return flowForProperty(this::filterIdentifiers)
    }
}
