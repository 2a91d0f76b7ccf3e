/*
 * Builds the header for the performers trade table, with a player name column that fills the
 * remaining width, then two fixed-width columns for the period value and the total.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModelImpl
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope

internal object GPPerformersTradeTableConfiguration {
    /**
     * Passes the columns to GPComponents.Header.withColumns in display order. The period label
     * gets the number through the "period" argument, so period 3 is passed as "3". The optional
     * block lets callers configure the resulting GPListHeaderViewModelImpl further.
     */
    fun buildColumns(
        coroutineScope: CoroutineScope,
        i18N: I18N,
        period: Int,
        block: GPListHeaderViewModelImpl.() -> Unit = {}
    ): GPListHeaderViewModel = GPComponents.Header.withColumns(
        coroutineScope,
        GPListHeaderPropertyWidthType.Fill to i18N.get(GPKWordTranslation.HEADER_LIST_PLAYER_NAME),
        GPListHeaderPropertyWidthType.Fixed(40) to i18N.t(GPKWordTranslation.HEADER_LIST_PLAYER_PERIOD, "period" to period.toString()),
        GPListHeaderPropertyWidthType.Fixed(48) to i18N.get(GPKWordTranslation.HEADER_LIST_PLAYER_TOTAL),
        block = block
    )
}
