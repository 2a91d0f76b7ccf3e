/*
 * Adds a background style to the library's text view model, held in a flow-backed property. The
 * style can be set directly or bound to a flow, and it is exposed by name with the other text
 * properties.
 */
package com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.liveeventschedule

import com.evtara.media.sdk.viewmodel.watchhub.videoplayerpage.StyledVMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StyledVMDTextViewModelImpl(
    coroutineScope: CoroutineScope
) : VMDTextViewModelImpl(coroutineScope), StyledVMDTextViewModel {

    private val backgroundStyleProperty = emit<BackgroundStyle?>(null, this, coroutineScope)

    override var backgroundStyle: BackgroundStyle? by backgroundStyleProperty

    /**
     * Each value the flow emits replaces the current style through updateProperty.
     */
    fun bindButtonStyle(property: Flow<BackgroundStyle?>) {
        updateProperty(::backgroundStyle, property)
    }

    /**
     * Copies the parent's mapping and adds the style under its property name so lookups by name
     * find it. It is lazy, so it is built once on first access.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[::backgroundStyle.name] = backgroundStyleProperty
        }
    }
}
