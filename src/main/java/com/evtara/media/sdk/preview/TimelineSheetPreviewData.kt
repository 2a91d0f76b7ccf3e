/*
 * Builds a fixed sample TimelineSheetContent for previews: a team header with a placeholder logo
 * and name, a close button, and three timeline plays. Each play pairs a minute label, a local
 * icon, a player name and a description. Nothing here reads outside state, so each call to create
 * builds a new object with the same values.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.timeline.TimelineSheetContent
import com.evtara.media.sdk.viewmodel.timeline.TimelineSheetPlayContent
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent

/**
 * A singleton with no fields; all its sample data lives inside create.
 */
object TimelineSheetPreviewData {
    /**
     * The logo and the close button's image are wrapped with stateFlowOf, while the team name and
     * plays list are plain values. The plays are listed in minute order (15', 16', 17').
     */
    fun create(): TimelineSheetContent {
        // The team logo has no remote source, only the TEAM_PLACEHOLDER resource. The close button's
        // action does nothing.
        return TimelineSheetContent(
            teamLogo = stateFlowOf(
                PilotRemoteImage(
                    null,
                    ZenvaZoImageResources.TEAM_PLACEHOLDER,
                )
            ),
            teamName = "Philadelphia Union",
            closeButton = PilotButton(
                stateFlowOf(PilotLocalImageContent(ZenvaZoImageResources.CLOSE, "Close")),
                action = {},
            ),
            plays = listOf(
                TimelineSheetPlayContent(
                    time = "15'",
                    playIcon = PilotLocalImageContent(ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL),
                    playerName = "Osorio",
                    playDescription = "Right footed shot to the top left corner"
                ),
                TimelineSheetPlayContent(
                    time = "16'",
                    playIcon = PilotLocalImageContent(ZenvaZoImageResources.YELLOW_CARD),
                    playerName = "Dumitru",
                    playDescription = "Yellow card"
                ),
                TimelineSheetPlayContent(
                    time = "17'",
                    playIcon = PilotLocalImageContent(ZenvaZoImageResources.RED_CARD),
                    playerName = "Kerr",
                    playDescription = "Red card - second yellow"
                )
            )
        )
    }
}
