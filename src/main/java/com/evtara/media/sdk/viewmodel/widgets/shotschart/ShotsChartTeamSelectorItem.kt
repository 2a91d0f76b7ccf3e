/*
 * Holds one team's short name and optional primary color for the team selector.
 */
package com.evtara.media.sdk.viewmodel.widgets.shotschart

import com.dralanor.trikot.viewmodels.properties.Color

data class ShotsChartTeamSelectorItem(
    val shortName: String,
    val primaryColor: Color?,
)
