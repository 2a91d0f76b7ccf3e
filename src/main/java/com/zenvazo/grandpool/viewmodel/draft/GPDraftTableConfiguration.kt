/*
 * Builds the header for the draft list with two columns: a label column that fills the remaining
 * width and a popularity column of fixed width, with both labels translated through the given
 * I18N.
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModelImpl
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope

object GPDraftTableConfiguration {
    /**
     * Width handed to Fixed for the popularity column, so the label column gets whatever width is
     * left.
     */
    const val POPULARITY_WIDTH = 54

    /**
     * isTeam chooses between the team and player header labels; block is forwarded to withColumns
     * with the header implementation as receiver, and by default does nothing.
     */
    internal fun buildColumns(
        coroutineScope: CoroutineScope,
        i18N: I18N,
        isTeam: Boolean,
        block: GPListHeaderViewModelImpl.() -> Unit = {},
    ): GPListHeaderViewModel {
        return GPComponents.Header.withColumns(
            coroutineScope,
            GPListHeaderPropertyWidthType.Fill to i18N[
                if (isTeam) {
                    GPKWordTranslation.HEADER_LIST_DRAFT_TEAM
                } else {
                    GPKWordTranslation.HEADER_LIST_DRAFT_PLAYER
                },
            ],
            GPListHeaderPropertyWidthType.Fixed(POPULARITY_WIDTH) to i18N[GPKWordTranslation.HEADER_LIST_DRAFT_POPULARITY],
            block = block,
        )
    }
}
