/*
 * Base tutorial view model that adds a nullable continue button property to the declarative view
 * model base. The property is created once from the initial value and serves both as the
 * continueButton delegate and as an extra entry in propertyMapping. The bind methods connect a
 * flow to that property, and flowForContinueButton reads it back as a flow.
 */
package com.evtara.media.sdk.viewmodel.tutorial.base

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseTutorialViewModelImpl(
    continueButtonInitialValue: VMDButtonViewModel<VMDTextContent>? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), TutorialViewModel {
    /**
     * Must be declared before continueButton: that delegate calls getContinueButtonProperty while
     * the object is being built, which forces this lazy value at that point.
     */
    private val lazyContinueButtonProperty =
        lazy { createContinueButtonProperty(continueButtonInitialValue, this, coroutineScope) }
    override var continueButton: VMDButtonViewModel<VMDTextContent>? by getContinueButtonProperty()

    /**
     * Built on first access, copying the parent mapping at that time.
     */
    private val lazyPropertyMapping = lazy { buildPropertyMapping() }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazyPropertyMapping

    /**
     * Creates a flow property with the given initial value, owned by impl and running in scope.
     */
    private fun createContinueButtonProperty(

        model: VMDButtonViewModel<VMDTextContent>?,

        impl: BaseTutorialViewModelImpl,

        scope: CoroutineScope
    ): VMDFlowProperty<VMDButtonViewModel<VMDTextContent>?> = emit(model, impl, scope)

    private fun getContinueButtonProperty() = lazyContinueButtonProperty.value

    // Parent mapping extended with the continue button property
    private fun buildPropertyMapping(): Map<String, VMDFlowProperty<*>> {
        val props = super.propertyMapping.toMutableMap()
        // The key matches the property name continueButton.
        props["continueButton"] = getContinueButtonProperty()
        return props
    }

    /**
     * Same effect as bindContinueButton; each updates continueButton from the given flow.
     */
    fun bind(continueButton: Flow<VMDButtonViewModel<VMDTextContent>?>) =
        updateProperty(this::continueButton, continueButton)

    fun bindContinueButton(flow: Flow<VMDButtonViewModel<VMDTextContent>?>) =
        updateProperty(this::continueButton, flow)

    fun flowForContinueButton(): Flow<VMDButtonViewModel<VMDTextContent>?> = flowForProperty(this::continueButton)
}
