/*
 * Holds scoreboard and schedule settings read with kotlinx.serialization. Fields absent from the
 * input take their defaults, except the @Required URLs, which must be present when decoding. It
 * also implements java.io.Serializable.
 */
package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class ScoreboardConfiguration(
    @Required val defaultScoreboardUrl: String = "",
    @Required private val defaultNextGenScoreboardUrl: String = "",
    val rollOverTime: String? = null,
    val alwaysDisplayManageFavourites: Boolean = false,
    val nbPlayersToDisplay: Int = DEFAULT_NB_PLAYERS_TO_DISPLAY,
    val displayPlaceForLeagueDatacrunchIds: List<String> = emptyList(),
    val leagueTabs: List<LeagueTab> = emptyList(),
    val highlightVariant: HighlightButtonVariant = HighlightButtonVariant.ORIGINAL,
    val gameHighlightTag: String = "",
    @Required val scheduleUrl : String = "",
    @Required val nextGenScheduleUrl : String = "",
    /** The earlier configuration's game score web page url, and its asset image and team logo url templates; null when unset. */
    val webGame: String? = null,
    val imageTemplateUrl: String? = null,
    val teamTemplateUrl: String? = null,
) : java.io.Serializable {

    /**
     * Exposes the private defaultNextGenScoreboardUrl read-only, so the serialized key keeps the
     * constructor name while callers use this name.
     */
    val nextGenDefaultScoreboardUrl: String
        get() = defaultNextGenScoreboardUrl

    companion object {
        const val BROADCAST_OVER_TIME = "00:00"
        const val DEFAULT_ROLL_OVER_TIME = "03:00"
        const val DEFAULT_NB_PLAYERS_TO_DISPLAY = 10
        /**
         * Time pattern that the "00:00" and "03:00" constants follow; rollOverTime itself is not
         * checked against it here.
         */
        const val ROLL_OVER_TIME_FORMAT = "HH:mm"
    }

    @Serializable
    enum class HighlightButtonVariant {
        /**
         * Encoded and decoded as "Original"; A, B and C keep their constant names.
         */
        @SerialName("Original")
        ORIGINAL,
        A,
        B,
        C
    }
}
