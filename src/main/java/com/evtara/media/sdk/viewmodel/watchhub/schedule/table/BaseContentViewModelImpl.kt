/*
 * Holds one nullable auto-scroll item identifier as an observable property, built lazily from the
 * constructor's initial value and registered under its name in the property map. Callers feed it
 * later by passing a Flow to bind or bindAutoScrollItemIdentifier, which do the same thing, and
 * read it back as a flow with flowForAutoScrollItemIdentifier.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.table

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal abstract class BaseContentViewModelImpl(
    autoScrollItemIdentifierInitialValue: String? = null,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), WatchHubScheduleTableViewModel.ContentViewModel {
    private val autoScrollItemIdentifierProperty: VMDFlowProperty<String?> by lazy {
        emit(autoScrollItemIdentifierInitialValue, this, coroutineScope)
    }

    override var autoScrollItemIdentifier by autoScrollItemIdentifierProperty

    /**
     * Copies the parent's mapping and adds this property under the key "autoScrollItemIdentifier",
     * so the key must stay equal to the overridden property's name.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super
            .propertyMapping
            .toMutableMap()
            .apply {
                put("autoScrollItemIdentifier", autoScrollItemIdentifierProperty)
            }
    }

    fun bind(
        autoScrollItemIdentifier: Flow<String?>,
    ) {
        updateProperty(this::autoScrollItemIdentifier, autoScrollItemIdentifier)
    }

    fun flowForAutoScrollItemIdentifier() = flowForProperty(this::autoScrollItemIdentifier)

    fun bindAutoScrollItemIdentifier(autoScrollItemIdentifier: Flow<String?>) = updateProperty(this::autoScrollItemIdentifier, autoScrollItemIdentifier)
}
