/*
 * Gives header view models one observable accessibility property, myBetSlipAccessibility, backed
 * by a lazily built flow property seeded with the constructor value. That same flow property is
 * registered under the key "myBetSlipAccessibility" in propertyMapping, next to the parent's
 * entries. The bind methods feed it from an outside Flow, and flowForMyBetSlipAccessibility reads
 * it back as a Flow. Subclasses supply the rest of BetSlipPageHeaderViewModel.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseBetSlipPageHeaderViewModelImpl(
    myBetSlipAccessibilityInitialValue: AccessibilityViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), BetSlipPageHeaderViewModel {

    /**
     * Lazy, so the delegate is built on first use, and both the property delegation and
     * propertyMapping share this one instance.
     */
    private val myBetSlipAccessibilityFlowProperty by lazy {
        emit(
            myBetSlipAccessibilityInitialValue,
            this,
            coroutineScope
        )
    }
    override var myBetSlipAccessibility: AccessibilityViewData by myBetSlipAccessibilityFlowProperty

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // toMutableMap copies the parent's mapping, so adding the key here leaves the parent's map
        // untouched.
        super.propertyMapping.toMutableMap().apply {
            put("myBetSlipAccessibility", myBetSlipAccessibilityFlowProperty)
        }
    }

    /**
     * bind and bindMyBetSlipAccessibility do the same thing: both route the given Flow through
     * updateProperty on this property.
     */
    fun bind(myBetSlipAccessibility: Flow<AccessibilityViewData>) {
        this.updateProperty(this::myBetSlipAccessibility, myBetSlipAccessibility)
    }

    fun bindMyBetSlipAccessibility(flow: Flow<AccessibilityViewData>): Unit =
        updateProperty(this::myBetSlipAccessibility, flow)

    fun flowForMyBetSlipAccessibility(): Flow<AccessibilityViewData> = flowForProperty(
        this::myBetSlipAccessibility
    )
}
