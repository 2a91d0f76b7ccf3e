/*
 * Picks a team's chart color by parsing its hex color, with the default as fallback, then swapping
 * any color whose hex matches an exception for the default.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.constants.Colors
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.dralanor.trikot.viewmodels.properties.Color

fun Color.replaceExceptions(): Color =
    if (Colors.STAT_BAR_COLOR_EXCEPTIONS.any { it.hex() == hex() }) {
        Colors.DEFAULT_STAT_BAR_COLOR
    } else {
        this
    }

fun ComparativeStatsData.TeamInfoData?.resolveColor(): Color =
    (this?.hexColor.toColor(Colors.DEFAULT_STAT_BAR_COLOR)).replaceExceptions()
