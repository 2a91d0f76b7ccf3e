package com.evtara.media.articles.viewmodel.image

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Base for the fullscreen gallery view model. It exposes initialSelectedIndex as a flow-backed
 * property, which holds the constructor's initial value until a flow is bound.
 */
@Instrumented
abstract class BaseAcFullscreenGalleryImageViewModelImpl(
    initialSelectedIndexInitialValue: Int,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AcFullscreenGalleryImageViewModel {

    private val initialSelectedIndexDelegate: VMDFlowProperty<Int> by lazy {
        emit(initialSelectedIndexInitialValue, this, coroutineScope)
    }

    public override var initialSelectedIndex: Int by initialSelectedIndexDelegate

    /**
     * The key is spelled exactly as the property name.
     */
    public override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("initialSelectedIndex", initialSelectedIndexDelegate)
        }
    }

    public fun bindInitialSelectedIndex(flow: Flow<Int>): Unit =
        updateProperty(::initialSelectedIndex, flow)

    public fun flowForInitialSelectedIndex(): Flow<Int> =
        flowForProperty(::initialSelectedIndex)
}
