/*
 * Contract for one article page: its current state view model, a loaded flag as a Flow, its
 * navigation bar, a load trigger and a fullscreen callback.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
interface AcArticlePageViewModel : VMDViewModel, VMDIdentifiableContent {
    val articleState: AcArticleStateViewModel
    val isLoaded: Flow<Boolean>
    val navigationBar: AcNavigationBarViewModel
    fun load()
    fun onArticleFullscreenUpdated(isFullscreen: Boolean)
}
