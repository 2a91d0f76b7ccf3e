/*
 * Defines the injured-players table: a header with a flexible name column and a fixed-width status
 * column, plus one row view model per injury record.
 */
package com.zenvazo.grandpool.viewmodel.injuredplayers

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.usecase.GPInjuryViewData
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope

object GPInjuredPlayersTableConfiguration {
    /**
     * This is the width given to the status column through Fixed. The name column fills whatever
     * space remains.
     */
    const val STATUS_COLUMN_WIDTH = 60

    /**
     * Columns appear in the order the pairs are passed: name first with Fill, then status at
     * STATUS_COLUMN_WIDTH.
     */
    fun buildColumns(coroutineScope: CoroutineScope, i18N: I18N): GPListHeaderViewModel = GPComponents.Header.withColumns(
        coroutineScope,
        GPListHeaderPropertyWidthType.Fill to i18N[GPKWordTranslation.HEADER_LIST_PLAYER_NAME],
        GPListHeaderPropertyWidthType.Fixed(
            STATUS_COLUMN_WIDTH) to i18N[GPKWordTranslation.HEADER_LIST_PLAYER_STATUS]
    )

    /**
     * One row per injured player, in the list's order, under the columns buildColumns gives.
     */
    fun buildRows(injuries: List<GPInjuryViewData>, coroutineScope: CoroutineScope, i18N: I18N): List<GPAdCompatibleListItemViewModel> =
        injuries.map { injury -> GPInjuredPlayerItemViewModelImpl(injury, coroutineScope) }
}
