/*
 * Turns a list item into display text made of an indent, a marker that depends on list type and
 * depth, and the content.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.usecase.ArticleViewData.BodyContent.ListContent.ListType
import com.evtara.media.articles.utils.buildIndent
import com.evtara.media.articles.utils.indexToLetter
import com.evtara.media.articles.utils.indexToRoman
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class AcListEmbedItemViewModelImpl(
    coroutineScope: CoroutineScope,
    listItem: ArticleViewData.BodyContent.ListContent.ListItem
) : VMDViewModelImpl(coroutineScope), AcListEmbedItemViewModel {
    
    override val indent = listItem.indent
    
    /**
     * Built from the depth-based indent, then the marker, then four spaces that separate the
     * marker from the text.
     */
    override val indicator =
        buildIndent(listItem.indent) +
        listMarker(listItem.listType, listItem.index, listItem.indent) +
            "    "
        
    override val content = listItem.content
}

/**
 * Ordered lists cycle their numbering style every three levels of depth.
 */
internal fun listMarker(listType: ListType, index: Int, indent: Int): String =
    when (listType) {
        ListType.ORDERED -> {
            // Kotlin's % keeps the sign, so a negative indent gives -1 or -2 and falls to the else
            // branch, which numbers from 1.
            when (indent % 3) {
                // Index 2 at depth 0 or 3 gives "3.".
                0 -> "${index + 1}."
                1 -> "${index.indexToLetter()}."
                2 -> "${index.indexToRoman()}."
                else -> "${index + 1}."
            }
        }
        // Unordered items always get a bullet, whatever their depth or index.
        ListType.UNORDERED -> "\u2022"
    }
