package com.evtara.media.sdk.viewmodel.widgets.podium

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One driver on a race's podium, as PodiumWidgetUseCaseImpl reads it from the race: the place and
 * gap to the winner, the headshot, the team's logo and colour (hex), the car number and the name.
 * isFirst marks the first row.
 */
@Instrumented
data class PodiumCompetitorData(
    val place: String,
    val imageUrl: String,
    val teamLogo: String?,
    val teamColor: String?,
    val carNumber: String,
    val firstname: String,
    val lastname: String,
    val timeDiff: String,
    val isFirst: Boolean
)
