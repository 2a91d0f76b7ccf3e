/*
 * Holds a single observable style for a live button view model, stored in a flow property seeded
 * with the constructor's initial style. The style delegate, the property mapping and the bind and
 * flow helpers all resolve that same property, so reads, writes and bound flows share one state.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseWatchHubLiveButtonViewModelImpl(styleInitialValue: WatchHubLiveButtonViewModel.Style, coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), WatchHubLiveButtonViewModel {

    /**
     * Built lazily on first access, registering this view model and the scope with the initial
     * style.
     */
    private val styleFlowPropertyLazy = lazy() {
        emit(styleInitialValue, this, coroutineScope)
    }

    override var style: WatchHubLiveButtonViewModel.Style by resolveStyleFlowProperty()

    private fun resolveStyleFlowProperty(): VMDFlowProperty<WatchHubLiveButtonViewModel.Style> {
        return styleFlowPropertyLazy.value
    }

    /**
     * Copies the parent's mapping and adds the style property under the "style" key; the map is
     * built once on first read.
     */
    private val propertyMappingLazy = lazy() {
        super.propertyMapping.toMutableMap().apply {
            put("style", resolveStyleFlowProperty())
        }
    }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    fun bind(style: Flow<WatchHubLiveButtonViewModel.Style>) {
        updateProperty(::style, style)
    }

    /**
     * Does the same as bind, passing the flow to updateProperty for style.
     */
    fun bindStyle(flow: Flow<WatchHubLiveButtonViewModel.Style>) {
        updateProperty(::style, flow)
    }

    fun flowForStyle(): Flow<WatchHubLiveButtonViewModel.Style> = flowForProperty(::style)

}
