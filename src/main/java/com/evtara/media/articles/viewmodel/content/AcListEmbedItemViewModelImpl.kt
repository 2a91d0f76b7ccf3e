package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.utils.buildIndent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class AcListEmbedItemViewModelImpl(
    coroutineScope: CoroutineScope,
    listItem: ArticleViewData.BodyContent.ListContent.ListItem
) : VMDViewModelImpl(coroutineScope), AcListEmbedItemViewModel {
    
    override val indent = listItem.indent
    
    /**
     * Indentation for the nesting level, then the marker for list type, index and level, then four
     * spaces separating it from the content.
     */
    override val indicator =
        buildIndent(listItem.indent) +
        formatListMarker(listItem.listType, listItem.index, listItem.indent) +
            "    "
        
    override val content = listItem.content
}
