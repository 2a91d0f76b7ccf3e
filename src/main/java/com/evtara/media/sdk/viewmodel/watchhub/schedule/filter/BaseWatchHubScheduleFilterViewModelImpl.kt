/*
 * Base for schedule filter view models that keeps the selected channels in an observable property
 * seeded with an initial list. The property is added to the inherited propertyMapping under its
 * name. Callers can bind an upstream Flow to it or observe it as a Flow.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.filter

import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseWatchHubScheduleFilterViewModelImpl(
    selectedChannelsInitialValue: List<LiveSchedulePage.ChannelConfiguration>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleFilterViewModel {

    /**
     * Created lazily on first access from the initial list, this instance and the coroutine scope.
     */
    private val selectedChannelsProperty: VMDFlowProperty<List<LiveSchedulePage.ChannelConfiguration>> by lazy {
        emit(selectedChannelsInitialValue, this, coroutineScope)
    }

    override var selectedChannels: List<LiveSchedulePage.ChannelConfiguration> by selectedChannelsProperty

    /**
     * Copies the parent mapping and adds this property, keyed by the same name as the Kotlin
     * property selectedChannels.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["selectedChannels"] = selectedChannelsProperty
        }
    }

    /**
     * Both bind methods forward the given flow to updateProperty for selectedChannels, so either
     * one drives the same property.
     */
    fun bind(selectedChannels: Flow<List<LiveSchedulePage.ChannelConfiguration>>) {
        updateProperty(this::selectedChannels, selectedChannels)
    }

    fun bindSelectedChannels(flow: Flow<List<LiveSchedulePage.ChannelConfiguration>>) {
        updateProperty(this::selectedChannels, flow)
    }

    fun flowForSelectedChannels(): Flow<List<LiveSchedulePage.ChannelConfiguration>> =
        flowForProperty(this::selectedChannels)
}
