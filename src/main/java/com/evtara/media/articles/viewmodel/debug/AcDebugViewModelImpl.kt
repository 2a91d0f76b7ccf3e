/*
 * Builds a debug view model whose two text components are created once, at construction, and
 * handed out by the getters.
 */
package com.evtara.media.articles.viewmodel.debug

import com.evtara.media.articles.usecase.AcDebugUseCase
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcDebugViewModelImpl(coroutineScope: CoroutineScope,
                           acDebugUseCase: AcDebugUseCase
) : VMDViewModelImpl(coroutineScope), AcDebugViewModel {

    /**
     * The label text is fixed to "ARTICLE" and bound to the same coroutine scope as the view
     * model.
     */
    private val graphqlStatusLabelText: VMDTextViewModelImpl =
            VMDComponents.Text.withContent("ARTICLE", coroutineScope)

    /**
     * The use case's status is read only here, once, while the view model is built.
     */
    private val graphqlStatusText: VMDTextViewModelImpl =
            VMDComponents.Text.withContent(acDebugUseCase.getGraphqlStatus(), coroutineScope)

    /**
     * Each call returns the same component instance rather than building a new one.
     */
    override fun getGraphqlStatus() = graphqlStatusText

    override fun getGraphqlStatusLabel() = graphqlStatusLabelText
}
