/*
 * Formats a search pooler into a list row item. A missing point value shows as "0", and
 * isCurrentUser is true only when tokenPoolerId is given and equals id.
 */
@file:JvmName("GPPoolerItemViewDataKt")

package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.dralanor.trikot.kword.I18N

/**
 * A passed rank replaces the standing rank in the text, but a standing rank of 0 still yields "-".
 */
fun GPSearchPoolerViewData.toPoolerItemViewData(
    i18N: I18N,
    rank: Int? = null,
    tokenPoolerId: Int? = null
) = GPPoolerItemViewData(
    id = id, 
    thumbnail = initials.uppercase(),
    name = name.uppercase(),
    rank = if (standing.rank == 0) "-" else i18N.t(GPKWordTranslation.ORDINAL_POSITION, rank ?: standing.rank),
    pointsYesterday = standing.pointsChange?.toString() ?: "0",
    pointsCurrentExchangePeriod = standing.pointsPeriod?.toString() ?: "0",
    pointsTotal = standing.pointsTotal?.toString() ?: "0",
    isCurrentUser = tokenPoolerId != null && id == tokenPoolerId
)
