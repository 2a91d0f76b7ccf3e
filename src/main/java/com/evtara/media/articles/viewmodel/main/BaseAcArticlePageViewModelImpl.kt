/*
 * Base class for article page view models that exposes articleState as an observable VMD flow
 * property. The property is created lazily from the initial value. It is registered in
 * propertyMapping under the interface's property name and can be rebound to an upstream Flow,
 * whose emissions then drive the state.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
abstract class BaseAcArticlePageViewModelImpl(
    articleStateInitialValue: AcArticleStateViewModel,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcArticlePageViewModel {

    /**
     * The property is created lazily because emit needs this instance and the scope. It is built
     * on first access to articleState, propertyMapping or the bind functions.
     */
    private val articleStateLazy = lazy {
        emit(
            articleStateInitialValue,
            this@BaseAcArticlePageViewModelImpl,
            coroutineScope
        )
    }

    private val articleStateProperty: VMDFlowProperty<AcArticleStateViewModel> get() = articleStateLazy.value

    override var articleState: AcArticleStateViewModel by articleStateProperty

    /**
     * The parent's map is copied, and articleState is added under the key "articleState", so
     * name-based lookups find the same property instance that the delegate uses.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        val properties = super.propertyMapping.toMutableMap()
        properties[AcArticlePageViewModel::articleState.name] = articleStateProperty
        properties
    }

    /**
     * This function hands the flow to updateProperty for articleState, so the property takes its
     * values from that flow.
     */
    fun bind(
        articleState: Flow<AcArticleStateViewModel>
    ) {
        updateProperty(this::articleState, articleState)
    }

    /**
     * This has the same effect as bind and is offered under a property-specific name.
     */
    fun bindArticleState(flow: Flow<AcArticleStateViewModel>) = updateProperty(this::articleState, flow)

    /**
     * Returns the [Flow] for [articleStateProperty]
     */
    fun flowForArticleState(): Flow<AcArticleStateViewModel> = flowForProperty(this::articleState)
}
