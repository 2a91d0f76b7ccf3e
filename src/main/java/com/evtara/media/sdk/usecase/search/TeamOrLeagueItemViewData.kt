/*
 * Holds display text, sport identifier and analytics info for one team or league search row.
 */
package com.evtara.media.sdk.usecase.search

import com.evtara.media.sdk.model.configuration.analytics.AnalyticsInfo
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier

data class TeamOrLeagueItemViewData(
    val title: String,
    val sportIdentifier: SportIdentifier,
    val analyticsInfo: AnalyticsInfo,
    val subtitle: String? = null,
) {
    /**
     * Recomputed on each read by prefixing the sport's identifier, so identifier "x" yields
     * "teamOrLeaguex".
     */
    val identifier: String get() = "teamOrLeague" + sportIdentifier.identifier

    companion object
}
