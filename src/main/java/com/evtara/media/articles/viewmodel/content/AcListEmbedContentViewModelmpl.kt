/*
 * Wraps a list embed, creating one item view model per list item that shares this view model's
 * coroutine scope.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class AcListEmbedContentViewModelmpl(
    listContent: ArticleViewData.BodyContent.ListContent,
    coroutineScope: CoroutineScope,
    override val urlActionBlock: ((String) -> Unit)?
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.ListEmbed {
    
    /**
     * Reuses the list content's id as the identifier.
     */
    override val identifier: String = listContent.id
    
    /**
     * Item order matches the source list.
     */
    override val items = listContent.items.map { AcListEmbedItemViewModelImpl(coroutineScope, it) }
}
