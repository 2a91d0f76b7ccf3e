/*
 * Keeps two observable view-model values, the current article index and the font size. Each starts
 * from its constructor value and lives in a flow property that is created lazily. The public vars
 * read and write through those delegates. propertyMapping adds both to the parent's entries by
 * name, and the bind and flowFor methods link each value to an incoming or outgoing flow.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcFontSize
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal abstract class BaseAcMainViewModelImpl(
    currentArticleIndexInitialValue: Int,
    acFontSizeInitialValue: AcFontSize,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    AcMainViewModel {

    /**
     * Because the delegate is lazy, this is handed to emit only on first use, after construction
     * has finished, and never while the object is still being built.
     */
    private val currentArticleIndexDelegate: VMDFlowProperty<Int> by lazy { 
        emit(currentArticleIndexInitialValue, this, coroutineScope) 
    }
    private val acFontSizeDelegate: VMDFlowProperty<AcFontSize> by lazy { 
        emit(acFontSizeInitialValue, this, coroutineScope) 
    }
    
    public override var currentArticleIndex: Int by currentArticleIndexDelegate
    
    public override var acFontSize: AcFontSize by acFontSizeDelegate
    
    /**
     * Copies the parent's map before adding to it, so the string keys must match the property
     * names. A parent entry with the same key would be replaced.
     */
    public override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("currentArticleIndex", currentArticleIndexDelegate)
            put("acFontSize", acFontSizeDelegate)
        }
    }
    
    /**
     * Binds the index first and the font size second, each through the same updateProperty call
     * that the single-property binders below use.
     */
    public fun bind(currentArticleIndex: Flow<Int>, acFontSize: Flow<AcFontSize>) {
        updateProperty(this::currentArticleIndex, currentArticleIndex)
        updateProperty(this::acFontSize, acFontSize)
    }
    
    public fun bindCurrentArticleIndex(flow: Flow<Int>): Unit = 
        updateProperty(::currentArticleIndex, flow)
    
    public fun bindAcFontSize(flow: Flow<AcFontSize>): Unit = 
        updateProperty(::acFontSize, flow)
    
    public fun flowForCurrentArticleIndex(): Flow<Int> = 
        flowForProperty(::currentArticleIndex)
    
    public fun flowForAcFontSize(): Flow<AcFontSize> = 
        flowForProperty(::acFontSize)
}
