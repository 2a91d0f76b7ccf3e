/*
 * Builds a section whose content and right button are flow-backed properties. They start from the
 * constructor values and can later be driven by flows through the internal bind methods. The title
 * is fixed at construction, upper-cased. Content and right button are also registered in
 * propertyMapping under "content" and "rightButton", beside the base class's entries.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GPSectionViewModelImpl<T : VMDViewModel>(
        coroutineScope: CoroutineScope,
        title: String,
        defaultContent: T,
        defaultRightButton: VMDButtonViewModel<out VMDContent>? = null
) : GPSectionViewModel<T>, VMDViewModelImpl(coroutineScope) {
    /**
     * Content starts as defaultContent and can be replaced later through assignment or
     * bindContent.
     */
    private val contentProperty = emit(defaultContent, this, coroutineScope)
    override var content by contentProperty

    /**
     * Defaults to null, so a section built without a button starts with none until one is set or
     * bound.
     */
    private val rightButtonProperty = emit(defaultRightButton, this, coroutineScope)
    override var rightButton by rightButtonProperty

    /**
     * The title is upper-cased once, so a title of "top poolers" shows as "TOP POOLERS"; it is not
     * bound to any flow.
     */
    private val titleViewModel = VMDComponents.Text.withContent(
            "$title".uppercase(),
            coroutineScope
    )

    override val title: VMDTextViewModelImpl
        get() = titleViewModel

    /**
     * Built on first read, then cached for all later reads.
     */
    private val propertyMappingLazy: Lazy<Map<String, VMDFlowProperty<*>>> = lazy { buildPropertyMapping(this) }

    override val propertyMapping: Map<String, VMDFlowProperty<*>>
        get() = propertyMappingLazy.value

    /**
     * Each value the flow emits replaces content; bindRightButton does the same for rightButton,
     * and a null emission removes the button.
     */
    internal fun bindContent(flow: Flow<T>) {
        updateProperty(this::content, flow)
    }

    internal fun bindRightButton(flow: Flow<VMDButtonViewModel<out VMDContent>?>) {
        updateProperty(this::rightButton, flow)
    }

    private fun buildPropertyMapping(
            impl: GPSectionViewModelImpl<T>
    ): Map<String, VMDFlowProperty<*>> {
        val map = super.propertyMapping.toMutableMap()
        map["content"] = impl.contentProperty
        map["rightButton"] = impl.rightButtonProperty

        return map
    }
}
