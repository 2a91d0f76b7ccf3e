/*
 * Builds the header row of the group participants table from up to four columns. These are a
 * filling name column and fixed-width columns for yesterday, current-period and total points. In
 * removal mode the three point builders return null, and listOfNotNull drops them. Only the name
 * header then remains, which matches the item rows that hide their point cells in that mode.
 */
package com.zenvazo.grandpool.viewmodel.group.participants

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderPropertyWidthType
import com.zenvazo.grandpool.viewmodel.common.GPListHeaderViewModel
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.CoroutineScope

object GPGroupPoolersTableConfiguration {
    /**
     * Widths passed to Fixed for the point columns; the total column is given more room than the
     * other two.
     */
    const val POINTS_CURRENT_COLUMN_WIDTH = 40
    const val POINTS_YESTERDAY_COLUMN_WIDTH = 40
    const val POINTS_TOTAL_COLUMN_WIDTH = 50

    private fun buildNameHeader(i18N: I18N) = GPListHeaderPropertyWidthType.Fill to
            i18N.get(GPKWordTranslation.HEADER_LIST_GROUP_POOLER_NAME)

    private fun buildPointsTotalHeader(isRemovingPoolers: Boolean, i18N: I18N) = if (isRemovingPoolers) {
        null
    } else {
        GPListHeaderPropertyWidthType.Fixed(POINTS_TOTAL_COLUMN_WIDTH) to
                i18N.get(GPKWordTranslation.HEADER_LIST_GROUP_POOLER_PERIOD_TOTAL)
    }

    private fun buildPointsCurrentHeader(
        isRemovingPoolers: Boolean,
        i18N: I18N,
        period: Int
    ) = if (isRemovingPoolers) {
        null
    } else {
        // The period number is inserted as the "period" argument, so period 3 passes the string
        // "3".
        val text = i18N.t(
            GPKWordTranslation.HEADER_LIST_GROUP_POOLER_PERIOD_CURRENT,
            "period" to period.toString()
        )

        GPListHeaderPropertyWidthType.Fixed(POINTS_CURRENT_COLUMN_WIDTH) to text
    }

    private fun buildPointsYesterdayHeader(isRemovingPoolers: Boolean, i18N: I18N) = if (isRemovingPoolers) {
        null
    } else {
        GPListHeaderPropertyWidthType.Fixed(POINTS_YESTERDAY_COLUMN_WIDTH) to
                i18N.get(GPKWordTranslation.HEADER_LIST_GROUP_POOLER_PERIOD_YESTERDAY)
    }

    internal fun buildColumns(
        coroutineScope: CoroutineScope,
        i18N: I18N,
        period: Int,
        isRemovingPoolers: Boolean
    ): GPListHeaderViewModel {
        // The list order is the column order: name, yesterday, current, total. This gives four
        // columns when not removing and only the name column when removing.
        val columns = listOfNotNull(
            buildNameHeader(i18N),
            buildPointsYesterdayHeader(isRemovingPoolers = isRemovingPoolers, i18N = i18N),
            buildPointsCurrentHeader(isRemovingPoolers = isRemovingPoolers, i18N = i18N, period = period),
            buildPointsTotalHeader(isRemovingPoolers = isRemovingPoolers, i18N = i18N)
        ).toTypedArray()

        // The filtered list is spread into the header factory's varargs.
        return GPComponents.Header.withColumns(coroutineScope, *columns)
    }
}
