/*
 * Holds one team-within-league notification row for display, with its selected state supplied as a
 * changing Flow.
 */
package com.evtara.media.sdk.usecase.notifications

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow

@Instrumented
public data class LocalNotificationSettingViewData(
    val teamId: String,
    val leagueId: String,
    val teamName: String,
    val leagueAbbreviation: String,
    val selected: Flow<Boolean>,
    val logoUrl: String? = null,
) {
    /**
     * Computed once at construction. For example, leagueId "L1" and teamId "T9" give "L1-T9".
     */
    public val identifier: String = "$leagueId-$teamId"
}
