package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedLocalImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.SelectedTextContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.flow.StateFlow

/**
 * State model for the scoreboard floating bar, with the filter (e.g. leagues)
 * content.
 */
public data class ScoreboardFilterContent(
    val allScoresButton: PilotButton<SelectedTextContent>,
    val liveButton: PilotButton<SelectedLocalImageContent>,
    val leagueOptions: List<PilotButton<TextRemoteImageContent>>,
    val selectedLeagueIndex: StateFlow<Int?>,
)
