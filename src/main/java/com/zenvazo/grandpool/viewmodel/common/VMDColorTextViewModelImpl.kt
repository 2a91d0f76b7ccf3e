/*
 * Text view model that adds a color property, starting at Color.none, which bindColor can drive
 * from a flow. The property is added to the inherited property mapping under the key "color".
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.dralanor.trikot.viewmodels.properties.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VMDColorTextViewModelImpl(coroutineScope: CoroutineScope) : VMDTextViewModelImpl(coroutineScope), VMDColorTextViewModel {
    private val colorProperty: VMDFlowProperty<Color> = emit(Color.none, this, coroutineScope)
    override var color: Color by colorProperty

    fun bindColor(flow: Flow<Color>) = updateProperty(this::color, flow)

    /**
     * Built lazily on first access, so colorProperty is already set; it copies the parent's
     * entries before adding the color.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { buildPropertyMapping(this) }

    private fun buildPropertyMapping(it: VMDColorTextViewModelImpl) = super.propertyMapping.toMutableMap().apply {
        put("color", it.colorProperty)
    }
}
