/*
 * Declares how a single-player event status is turned into scoreboard pieces: plain strings for
 * position, player and column labels, a list of row view models, and rich-text publishers for the
 * header corners. It extends GenericGameStatusUseCase, and every method takes the same
 * SealedPlayerEventStatus, so a caller passes one event through all of them. Each method that
 * takes a Boolean contrast publisher returns a Publisher, so its text can emit again when contrast
 * changes.
 */
package com.evtara.media.sdk.usecase.scoreboard

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.model.nextgensports.PlayerEventStats
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.usecase.gamestatus.GenericGameStatusUseCase
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.DataColumnType
import com.evtara.media.sdk.viewmodel.scoreboard.listitems.HeaderSize
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

interface SinglePlayerGameUseCase : GenericGameStatusUseCase {
    fun getPositionText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String

    fun getPlayerText(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): String

    /**
     * The two data column types arrive as publishers, so the rows can follow changes to the chosen
     * columns. firstNotablePlayerIndex may be null, and displayProjectedCutDivider defaults to
     * true, so callers that omit it ask for the divider.
     */
    fun getPlayerList(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        notablePlayerIds: List<String>,
        nbPlayersToDisplay: Int,
        firstNotablePlayerIndex: Int?,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        dataColumn1Type: Publisher<DataColumnType>,
        dataColumn2Type: Publisher<DataColumnType>,
        displayProjectedCutDivider: Boolean = true
    ): List<ListItemViewModel>

    /**
     * Returns a publisher rather than a fixed value so the text can emit again whenever
     * useLightContrast emits; the brand and the timezone offset provider are inputs to the date
     * text.
     */
    fun getTopLeftDate(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText>

    /**
     * Computed from the event alone as a plain String, so unlike the corner texts it does not
     * react to contrast changes.
     */
    fun getDataColumn1LabelText(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus
    ): String

    /**
     * Takes the already formatted column value together with the player's stats, so spoken text
     * can be built for a single cell that pairs with the column 1 label.
     */
    fun getAccessibilityTextForColumn1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String
    ): String

    fun getDataColumn2LabelText(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus
    ): String

    /**
     * Same inputs as the column 1 method, applied to the second data column.
     */
    fun getAccessibilityTextForColumn2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        playerStatsList: PlayerEventStats,
        columnValue: String
    ): String

    /**
     * Same inputs and the same reactive return as getTopLeftDate, but for the top right corner.
     */
    fun getTopRightInfoText(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        brand: Brand,
        timezoneOffsetProvider: TimezoneOffsetProvider,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText>

    /**
     * @param gameStatusEvent: the game event to get the data for
     * @return The top left additional info 1 text
     */
    fun topLeftAdditionalInfo1(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText>

    /**
     * @param gameStatusEvent: the game event to get the data for
     * @return The top left additional info 2 text
     */
    fun topLeftAdditionalInfo2(
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
        useLightContrast: Publisher<Boolean>
    ): Publisher<RichText>

    /**
     * @param gameStatusEvent: the game event to get the data for
     * @return The header size for the game event
     */
    fun headerSize(gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus): HeaderSize
}
