/*
 * Represents the banner's three states: loaded team and game data, loading, or an error with a
 * retry button.
 */
package com.evtara.media.sdk.viewmodel.gamestatus.content

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

sealed interface GameStatusBannerContent {
    /**
     * Accessibility info is optional.
     */
    data class Data(val firstTeam: TeamContent, val secondTeam: TeamContent, val gameInfo: GameInfoContent, val accessibility: PilotAccessibilityInfo?) : GameStatusBannerContent
    data object Loading : GameStatusBannerContent
    data class Error(val message: String, val retryButton: PilotButton<String>) : GameStatusBannerContent
}
