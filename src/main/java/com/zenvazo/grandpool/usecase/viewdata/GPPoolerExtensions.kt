/*
 * Turns a Pooler into GPPoolerViewData for display. Names and initials are uppercased, a zero rank
 * or rank total falls back to dashes, and three point cards are built from the standing with
 * localized, uppercased labels.
 */
package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.fullName
import com.zenvazo.grandpool.model.initials
import com.dralanor.trikot.kword.I18N

/**
 * Returns the cards in a fixed order: yesterday, period, total. Each missing value shows as "-",
 * and all three share the same localized points unit.
 */
private fun Pooler.buildPointsViewData(i18N: I18N): List<GPPoolerPointsViewData> {
    val pointsLastActiveDay = GPPoolerPointsViewData(
        text = standing.pointsChange?.toString() ?: "-",
        unit = i18N.get(GPKWordTranslation.HOME_TAB_POINTS).uppercase(),
        title = i18N.get(GPKWordTranslation.HOME_TAB_POINTS_YESTERDAY).uppercase()
    )
    
    val pointsCurrentExchangePeriod = GPPoolerPointsViewData(
        text = standing.pointsPeriod?.toString() ?: "-",
        unit = i18N.get(GPKWordTranslation.HOME_TAB_POINTS).uppercase(),
        title = i18N.get(GPKWordTranslation.HOME_TAB_POINTS_PERIOD).uppercase()
    )
    
    val pointsTotal = GPPoolerPointsViewData(
        text = standing.pointsTotal?.toString() ?: "-",
        unit = i18N.get(GPKWordTranslation.HOME_TAB_POINTS).uppercase(),
        title = i18N.get(GPKWordTranslation.HOME_TAB_POINTS_TOTAL).uppercase()
    )
    
    return listOf(
        pointsLastActiveDay,
        pointsCurrentExchangePeriod,
        pointsTotal
    )
}

/**
 * A rank or rank total of 0 means none, and each is checked on its own. For example, rank 3 and
 * total 40 give the ordinal text and " / 40 ", while 0 and 0 give "-" and " / - ".
 */
fun Pooler.toPoolerViewData(i18N: I18N) = GPPoolerViewData(
    initials = initials.uppercase(),
    name = fullName.uppercase(),
    id = id,
    rank = if (standing.rank == 0) "-" else i18N.t(GPKWordTranslation.ORDINAL_POSITION, standing.rank),
    rankTotal = if (standing.rankTotal == 0) " / - " else " / ${standing.rankTotal} ",
    rankChange = ChangingRankViewData(standing.rankChange),
    pointsDetail = buildPointsViewData(i18N),
    tradesEnabled = canTrade
)
