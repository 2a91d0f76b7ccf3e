/*
 * Builds the header view model for the performers table: a fill-width name column followed by
 * three fixed-width columns for day, period and total. Labels come from the passed I18N instance,
 * and the period label gets the period number filled in. The finished header comes from
 * GPComponents.Header.withColumns.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope

@Instrumented
object GPPerformersTableConfiguration {
    
    /**
     * These widths are passed to GPListHeaderPropertyWidthType.Fixed below. The day and period
     * columns share 40, and the total column is wider at 48.
     */
    const val DAY_WIDTH = 40
    const val PERIOD_WIDTH = 40
    const val TOTAL_WIDTH = 48
    
    /**
     * The block parameter defaults to doing nothing and is handed to withColumns unchanged.
     */
    internal fun buildColumns(
        coroutineScope: CoroutineScope,
        i18N: I18N,
        period: Int,
        block: (GPListHeaderViewModelImpl.() -> Unit) = {}
    ): GPListHeaderViewModel {
        val columns = arrayOf(
            GPListHeaderPropertyWidthType.Fill to i18N.get(GPKWordTranslation.HEADER_LIST_PLAYER_NAME),
            GPListHeaderPropertyWidthType.Fixed(DAY_WIDTH) to i18N.get(GPKWordTranslation.HEADER_LIST_PLAYER_DAY),
            GPListHeaderPropertyWidthType.Fixed(PERIOD_WIDTH) to i18N.t(GPKWordTranslation.HEADER_LIST_PLAYER_PERIOD, "period" to period.toString()),
            GPListHeaderPropertyWidthType.Fixed(TOTAL_WIDTH) to i18N.get(GPKWordTranslation.HEADER_LIST_PLAYER_TOTAL),
        )
        // The spread operator passes the pairs to withColumns in the order they are listed above.
        return GPComponents.Header.withColumns(coroutineScope, *columns, block = block)
    }
}
