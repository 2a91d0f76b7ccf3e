/*
 * Holds a single observable live indicator span for the live grid view model, stored in a flow
 * property that starts at null unless an initial value is passed. The delegate, the property
 * mapping and the bind and flow helpers all resolve that one property instance, so every access
 * path shares the same value.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseWatchHubScheduleLiveGridViewModelImpl(liveIndicatorSpanInitialValue: Int? = null, coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), WatchHubScheduleLiveGridViewModel {

    /**
     * Created lazily on first use from the initial span, this view model and the scope.
     */
    private val liveIndicatorSpanFlowPropertyLazy = lazy() {
        emit(liveIndicatorSpanInitialValue, this, coroutineScope)
    }

    override var liveIndicatorSpan: Int? by resolveLiveIndicatorSpanFlowProperty()

    private fun resolveLiveIndicatorSpanFlowProperty(): VMDFlowProperty<Int?> {
        return liveIndicatorSpanFlowPropertyLazy.value
    }

    /**
     * Parent's mapping plus the span property under the "liveIndicatorSpan" key, built once and
     * reused.
     */
    private val propertyMappingLazy = lazy() {
        super.propertyMapping.toMutableMap().apply {
            put("liveIndicatorSpan", resolveLiveIndicatorSpanFlowProperty())
        }
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    fun bind(liveIndicatorSpan: Flow<Int?>) {
        updateProperty(::liveIndicatorSpan, liveIndicatorSpan)
    }

    /**
     * Same as bind: both route the flow through updateProperty for liveIndicatorSpan.
     */
    fun bindLiveIndicatorSpan(flow: Flow<Int?>) {
        updateProperty(::liveIndicatorSpan, flow)
    }

    fun flowForLiveIndicatorSpan(): Flow<Int?> = flowForProperty(::liveIndicatorSpan)

}
