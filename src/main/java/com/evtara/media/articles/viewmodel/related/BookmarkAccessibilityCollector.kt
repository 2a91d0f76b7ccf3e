/*
 * Converts each bookmarked Boolean from upstream into a one-element accessibility action list
 * whose label names the toggle a tap would perform.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkAccessibilityCollector(
    private val collector: FlowCollector<List<AcAccessibilityAction>>,
    private val i18N: I18N,
    private val impl: AcRelatedCollectionItemViewModelImpl
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The action calls the bookmark button's block only if both the button and its block
        // exist, yet always reports true.
        collector.emit(
            listOf(
                AcAccessibilityAction(
                    label = i18N.get(
                        when (value) {
                            // True means the item is already bookmarked, so the unbookmark label
                            // is used.
                            true -> AcKWordTranslation.AC_UNBOOKMARK_BUTTON_ACCESSIBILITY
                            false -> AcKWordTranslation.AC_BOOKMARK_BUTTON_ACCESSIBILITY
                        }
                    ),
                    action = {
                        impl.bookmarkButton?.actionBlock?.invoke()
                        true
                    }
                )
            )
        )
    }
}
