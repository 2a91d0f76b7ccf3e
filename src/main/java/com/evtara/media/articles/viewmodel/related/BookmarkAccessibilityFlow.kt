/*
 * Adapts a Boolean bookmarked flow into a flow of accessibility action lists by collecting
 * upstream through BookmarkAccessibilityCollector.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkAccessibilityFlow(
    private val bookmarkedFlow: Flow<Boolean>,
    private val i18N: I18N,
    private val impl: AcRelatedCollectionItemViewModelImpl
) : Flow<List<AcAccessibilityAction>> {
    /**
     * Each collect starts a separate upstream collection with a new collector wrapper; nothing is
     * shared or cached between subscribers.
     */
    override suspend fun collect(collector: FlowCollector<List<AcAccessibilityAction>>) {
        bookmarkedFlow.collect(
            collector = BookmarkAccessibilityCollector(
                collector = collector,
                i18N = i18N,
                impl = impl
            )
        )
    }
}
