/*
 * Keeps two observable values for one article's state: whether it is the current article, and the
 * id of the playing video, which starts as null unless one is given. Each value starts from its
 * constructor value and lives in a lazily created flow property. propertyMapping adds both to the
 * parent's entries by name, and the bind and flowFor methods link each value to a flow in or out.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal abstract class BaseDataImpl(
    isCurrentArticleInitialValue: Boolean,
    playingVideoIdInitialValue: String? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AcArticleStateViewModel.Data {

    private val isCurrentArticleDelegate: VMDFlowProperty<Boolean> by lazy { 
        emit(isCurrentArticleInitialValue, this, coroutineScope) 
    }
    private val playingVideoIdDelegate: VMDFlowProperty<String?> by lazy { 
        emit(playingVideoIdInitialValue, this, coroutineScope) 
    }
    
    public override var isCurrentArticle: Boolean by isCurrentArticleDelegate
    
    public override var playingVideoId: String? by playingVideoIdDelegate
    
    public override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("isCurrentArticle", isCurrentArticleDelegate)
            put("playingVideoId", playingVideoIdDelegate)
        }
    }
    
    /**
     * Bound flows carry non-null ids, so a null playingVideoId can come only from the initial
     * value or from a direct assignment to the var.
     */
    public fun bind(isCurrentArticle: Flow<Boolean>, playingVideoId: Flow<String>) {
        updateProperty(this::isCurrentArticle, isCurrentArticle)
        updateProperty(this::playingVideoId, playingVideoId)
    }
    
    public fun bindIsCurrentArticle(flow: Flow<Boolean>): Unit = 
        updateProperty(::isCurrentArticle, flow)
    
    public fun bindPlayingVideoId(flow: Flow<String>): Unit = 
        updateProperty(::playingVideoId, flow)
    
    public fun flowForIsCurrentArticle(): Flow<Boolean> = 
        flowForProperty(::isCurrentArticle)
    
    /**
     * Unlike the bind inputs, this flow is typed as nullable, because the property itself can hold
     * null.
     */
    public fun flowForPlayingVideoId(): Flow<String?> = 
        flowForProperty(::playingVideoId)
}
