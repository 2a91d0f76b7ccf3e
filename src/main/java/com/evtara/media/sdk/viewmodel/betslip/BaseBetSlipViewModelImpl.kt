/*
 * Abstract base for bet slip view models that holds the two accessibility values as observable
 * properties and leaves the images, texts, action, onboarding prompt and forceButtonHidden to
 * subclasses. Each value starts from its constructor argument and is held in a VMDFlowProperty
 * made by emit. It is exposed as a plain var and through propertyMapping under its name. Callers
 * can feed it from a Flow with the bind methods or observe it with the flowFor methods.
 */
package com.evtara.media.sdk.viewmodel.betslip

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseBetSlipViewModelImpl(
    buttonAccessibilityInitialValue: AccessibilityViewData,
    betSlipInfoNumberAccessibilityInitialValue: AccessibilityViewData,
    coroutineScope: CoroutineScope
): VMDViewModelImpl(coroutineScope), BetSlipViewModel {
    private object __ModelProperties {
        fun createButtonProperty(initialValue: AccessibilityViewData, parent: BaseBetSlipViewModelImpl, scope: CoroutineScope): VMDFlowProperty<AccessibilityViewData> {
            return emit(initialValue, parent, scope)
        }

        fun createBetSlipInfoNumberProperty(initialValue: AccessibilityViewData, parent: BaseBetSlipViewModelImpl, scope: CoroutineScope): VMDFlowProperty<AccessibilityViewData> {
            return emit(initialValue, parent, scope)
        }

    }

    /**
     * These lazies must be declared before the fields that delegate to them. The delegated
     * properties below read them during construction, which forces each lazy at that point.
     * Declaring them later would leave those delegates pointing at a still-null field.
     */
    private val buttonAccessibilityLazy = lazy { __ModelProperties.createButtonProperty(buttonAccessibilityInitialValue, this, coroutineScope) }
    private val betSlipInfoNumberAccessibilityLazy = lazy { __ModelProperties.createBetSlipInfoNumberProperty(betSlipInfoNumberAccessibilityInitialValue, this, coroutineScope) }

    private val buttonAccessibilityProperty by buttonAccessibilityLazy
    private val betSlipInfoNumberAccessibilityProperty by betSlipInfoNumberAccessibilityLazy

    override var buttonAccessibility: AccessibilityViewData by buttonAccessibilityProperty

    override var betSlipInfoNumberAccessibility: AccessibilityViewData by betSlipInfoNumberAccessibilityProperty

    /**
     * Copies the parent's mapping and adds both flow properties under their property names; it is
     * built on first read. Renaming either property means changing its key here too.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["buttonAccessibility"] = buttonAccessibilityProperty
            it["betSlipInfoNumberAccessibility"] = betSlipInfoNumberAccessibilityProperty
        }
    }

    /**
     * Feeds both values from flows in one call; the single-value bind methods below do the same
     * for one property each.
     */
    fun bind(buttonAccessibility: Flow<AccessibilityViewData>, betSlipInfoNumberAccessibility: Flow<AccessibilityViewData>) {
        updateProperty(this::buttonAccessibility, buttonAccessibility)
        updateProperty(this::betSlipInfoNumberAccessibility, betSlipInfoNumberAccessibility)
    }

    fun bindButtonAccessibility(flow: Flow<AccessibilityViewData>) { updateProperty(this::buttonAccessibility, flow) }

    fun bindBetSlipInfoNumberAccessibility(flow: Flow<AccessibilityViewData>) { updateProperty(this::betSlipInfoNumberAccessibility, flow) }

    fun flowForButtonAccessibility(): Flow<AccessibilityViewData> = flowForProperty(this::buttonAccessibility)

    fun flowForBetSlipInfoNumberAccessibility(): Flow<AccessibilityViewData> = flowForProperty(this::betSlipInfoNumberAccessibility)
}
