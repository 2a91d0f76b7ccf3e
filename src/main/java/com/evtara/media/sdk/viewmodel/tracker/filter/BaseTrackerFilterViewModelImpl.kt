/*
 * Abstract base that keeps the pickers and activeFilterData lists in observable properties,
 * starting from the constructor values and tied to the given coroutine scope. Reading or assigning
 * either list goes through its property. The bind methods feed a property from an outside Flow,
 * and the flowFor methods hand it back out as a Flow. Subclasses must still supply searchField,
 * activeFilterLabel and clearFilter.
 */
package com.evtara.media.sdk.viewmodel.tracker.filter

import com.evtara.media.sdk.viewmodel.components.vmd.SportsDropDownPicker
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseTrackerFilterViewModelImpl(
    pickersInitialValue: List<SportsDropDownPicker>,
    activeFilterDataInitialValue: List<ActiveFilterData>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), TrackerFilterViewModel {
    private val pickersProperty by lazy { emit(pickersInitialValue, this, coroutineScope) }
    private val activeFilterDataProperty by lazy { emit(activeFilterDataInitialValue, this, coroutineScope) }

    override var pickers: List<SportsDropDownPicker> by pickersProperty
    override var activeFilterData: List<ActiveFilterData> by activeFilterDataProperty

    // Parent mapping extended with this view model's own properties
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // The parent's map is copied, so it is left unchanged; a parent entry under the same key
        // would be replaced here.
        super.propertyMapping.toMutableMap().apply {
            // The keys are the same as the Kotlin property names.
            put("pickers", pickersProperty)
            put("activeFilterData", activeFilterDataProperty)
        }
    }

    /**
     * Binds both lists at once, the same as calling bindPickers and then bindActiveFilterData.
     */
    fun bind(
        pickers: Flow<List<SportsDropDownPicker>>,
        activeFilterData: Flow<List<ActiveFilterData>>
    ) {
        updateProperty(this::pickers, pickers)
        updateProperty(this::activeFilterData, activeFilterData)
    }

    fun bindActiveFilterData(flow: Flow<List<ActiveFilterData>>) {
        updateProperty(this::activeFilterData, flow)
    }

    fun bindPickers(flow: Flow<List<SportsDropDownPicker>>) {
        updateProperty(this::pickers, flow)
    }

    fun flowForActiveFilterData(): Flow<List<ActiveFilterData>> = flowForProperty(this::activeFilterData)
    fun flowForPickers(): Flow<List<SportsDropDownPicker>> = flowForProperty(this::pickers)
}
