/*
 * Per-team shootout row: an optional logo, attempt results in input order and the total score as
 * text.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.dralanor.pilot.components.PilotRemoteImage

data class ShootoutTeamContent(
    val teamLogo: PilotRemoteImage?,
    val attempts: List<ShootoutResult>,
    val totalScore: String
)
