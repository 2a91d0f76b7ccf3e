/*
 * Turns a tournament odds response, wrapped in a DataState, into view data for a paged odds table
 * of players. The public builder dispatches on that state. Data, or a pending state that still
 * holds an earlier value, goes through createViewData, which builds one row per player via
 * createPlayerItems and createBetItems. A pending state with no value yields placeholder rows, and
 * an error yields invalid view data. Uppercased strings from i18n supply the headers, the bet slip
 * button and the call to action, and the caller's set of selected bets is only read, never stored.
 */
package com.evtara.media.sdk.usecase.widgets.tournamentodds

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.TournamentOddsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenBettingTournamentOddsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.PlayerItemViewData
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.TournamentOddsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class TournamentOddsWidgetUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18n: I18N,
) : TournamentOddsWidgetUseCase {
    /**
     * A null result means no bet slip button is shown.
     */
    private fun getBetSlipButtonText(showBetSlipButton: Boolean): String? {
        return if (showBetSlipButton) {
            i18n[KWordTranslation.BET_SLIP_BUTTON].uppercase()
        } else {
            null
        }
    }

    /**
     * Returns the column headers in display order: player name, to win, top 10, top 20. Each entry
     * is a non-null string, so the list always holds four items.
     */
    private fun getTableHeaders() =
        listOfNotNull(
            i18n[KWordTranslation.WIDGET_TOURNAMENT_ODDS_PLAYER_NAME].uppercase(),
            i18n[KWordTranslation.WIDGET_TOURNAMENT_ODDS_TO_WIN].uppercase(),
            i18n[KWordTranslation.WIDGET_TOURNAMENT_ODDS_TOP_10].uppercase(),
            i18n[KWordTranslation.WIDGET_TOURNAMENT_ODDS_TOP_20].uppercase(),
        )

    /**
     * Builds one odds cell. A null or empty value, or missing betData, gives a blank cell.
     * Otherwise the selected flag is computed from the original betData even when betsSelectable
     * is false, so a bet picked earlier still shows as selected while its betData is withheld.
     */
    private fun createBetItem(
        value: String?,
        betCategory: String?,
        betData: BetData?,
        selectedBetIds: Set<BetData>,
        betsSelectable: Boolean,
    ): BetItem =
        if (value.isNullOrEmpty() || betData == null) {
            BetItem.Blank
        } else {
            BetItem.Value(
                value,
                second = "",
                betCategoryId = betCategory.orEmpty(),
                betData = if (!betsSelectable) {
                    // Don't return betData if characteristics don't allow betting on this bet
                    null
                } else {
                    betData
                },
                betData in selectedBetIds,
                style = BettingTileTextStyle.SELECTABLE,
            )
        }

    /**
     * Placeholder while the first response is pending: exactly maxPlayersPerPage loading rows (for
     * example 10 rows for a page size of 10) and a call to action with empty text and link.
     */
    private fun createLoadingViewData(
        tournamentOddsConfiguration: TournamentOddsConfiguration,
        selectedPageIndex: Int,
        showBetSlipButton: Boolean,
    ): TournamentOddsWidgetViewData =
        TournamentOddsWidgetViewData(
            tableHeaders = getTableHeaders(),
            players = List(tournamentOddsConfiguration.maxPlayersPerPage) { PlayerItemViewData.LOADING_VIEW_DATA },
            maxPlayersPerPage = tournamentOddsConfiguration.maxPlayersPerPage,
            selectedPageIndex = selectedPageIndex,
            betSlipButtonText = getBetSlipButtonText(showBetSlipButton),
            callToAction = TournamentOddsWidgetViewData.CallToAction(
                "",
                "",
                BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
                false,
            ),
            isLoading = true,
        )

    /**
     * Builds one cell per BetType entry, so every row's map has a key for each bet type, with a
     * blank cell where the player has no odds of that type.
     */
    private fun createBetItems(
        player: NextGenBettingTournamentOddsResponse.PlayerOdds,
        selectedBetIds: Set<BetData>,
        betsSelectable: Boolean,
        betCategory: String?,
    ): Map<NextGenBettingTournamentOddsResponse.PlayerOdds.BetType, BetItem> {
        return NextGenBettingTournamentOddsResponse.PlayerOdds.BetType.entries.associateWith { betType ->
            createBetItem(
                value = betType.getLocalized(player),
                betCategory = betCategory,
                betData = betType.getBetData(player),
                selectedBetIds = selectedBetIds,
                betsSelectable = betsSelectable,
            )
        }
    }

    /**
     * Keeps the response order and gives every row the same selectability, loading flag and bet
     * category, which is the response's odds line type. The country logo is left empty, and the
     * headshot URL is requested at size 150 using the player's SEO identifier.
     */
    private fun createPlayerItems(
        players: List<NextGenBettingTournamentOddsResponse.PlayerOdds>,
        selectedBetIds: Set<BetData>,
        betsSelectable: Boolean,
        isLoading: Boolean,
        betsCategory: String?,
    ): List<PlayerItemViewData> {
        return players.map { player ->
            PlayerItemViewData(
                id = player.seoIdentifier,
                name = abbreviateName(player.displayName),
                countryLogoUrl = "",
                playerImageUrl = imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                    player.seoIdentifier,
                    size = 150,
                ),
                betMap = createBetItems(player, selectedBetIds, betsSelectable, betsCategory),
                isLoading = isLoading,
            )
        }
    }

    /**
     * The call to action is hidden when the caller asks for it or when no universal link URL can
     * be built, so a null link never backs a visible button.
     */
    private fun createCallToAction(
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        hidden: Boolean,
    ): TournamentOddsWidgetViewData.CallToAction {
        val universalLinkUrl = fanDuelLinksConfiguration.universalLinkUrl(null)
        val callToActionText = i18n[KWordTranslation.WIDGET_TOURNAMENT_CALL_TO_ACTION].uppercase()
        return TournamentOddsWidgetViewData.CallToAction(
            text = callToActionText,
            link = universalLinkUrl,
            modalErrorType = BettingConfirmationDialogConfiguration.Type.VISIT_SPONSOR,
            hidden = hidden || universalLinkUrl == null,
        )
    }

    /**
     * Needs a current app configuration to read whether the bet slip is enabled. Without one, it
     * falls back to invalid view data sized by the stored tournament odds configuration, not the
     * one passed in. Bets stay selectable unless the status reports ended as true, so a missing
     * status or ended flag keeps them selectable.
     */
    private fun createViewData(
        tournamentOddsConfiguration: TournamentOddsConfiguration,
        tournamentsOddsResponse: NextGenBettingTournamentOddsResponse,
        selectedPageIndex: Int,
        selectedBetIds: Set<BetData>,
        showBetSlipButton: Boolean,
    ): TournamentOddsWidgetViewData = configurationUseCase.currentConfiguration?.let {
        TournamentOddsWidgetViewData(
            tableHeaders = getTableHeaders(),
            players =
                createPlayerItems(
                    players = tournamentsOddsResponse.playerOdds,
                    selectedBetIds = selectedBetIds,
                    betsSelectable = tournamentsOddsResponse.status?.ended != true,
                    isLoading = false,
                    betsCategory = tournamentsOddsResponse.oddsLineType,
                ),
            maxPlayersPerPage = tournamentOddsConfiguration.maxPlayersPerPage,
            selectedPageIndex = selectedPageIndex,
            betSlipButtonText = getBetSlipButtonText(showBetSlipButton),
            callToAction =
                createCallToAction(
                    fanDuelLinksConfiguration = tournamentOddsConfiguration.fanDuelLinksConfiguration,
                    hidden = !it.betSlip.enabled,
                ),
            isLoading = false,
        )
    } ?: TournamentOddsWidgetViewData.invalidViewData(
        maxPlayersPerPage = configurationUseCase.tournamentOddsWidgetConfiguration.maxPlayersPerPage,
        false,
    )

    /**
     * Shortens the first word to initials and keeps the remaining words as they are: "Jon Smith"
     * gives "J. Smith", "Jean-Luc Picard" gives "J.-L. Picard", and "Mary Ann Lee" gives "M. Ann
     * Lee". Only the first hyphen counts. The name is split on single spaces and the first word is
     * indexed directly, so that word must be non-empty and any hyphen in it must be followed by a
     * character.
     */
    private fun abbreviateName(fullName: String): String {
        val parts = fullName.split(' ')
        if (parts.size == 1) {
            // Return full name if user does not have a first-name.
            return fullName
        }
        val firstNames = parts[0]
        val lastNames = parts.drop(1).joinToString(" ")

        // Abbreviate first-name.
        val dash = firstNames.indexOf('-')
        val abbreviatedFirstName =
            if (dash == -1) {
                // Single word name.
                "${firstNames[0]}."
            } else {
                // Hyphenated name.
                "${firstNames[0]}.-${firstNames[dash + 1]}."
            }
        return "$abbreviatedFirstName $lastNames"
    }

    /**
     * A pending state that still holds an earlier value is rendered from that value, so a refresh
     * keeps the real rows on screen instead of the loading placeholders. An error falls back to
     * invalid view data sized by the stored tournament odds configuration.
     */
    override fun createTournamentOddsWidgetViewData(
        tournamentOddsConfiguration: TournamentOddsConfiguration,
        tournamentsOddsResponse: DataState<NextGenBettingTournamentOddsResponse, Throwable>,
        selectedPageIndex: Int,
        selectedBetIds: Set<BetData>,
        showBetSlipButton: Boolean,
    ): TournamentOddsWidgetViewData =
        when (tournamentsOddsResponse) {
            is DataState.Data ->
                createViewData(
                    tournamentOddsConfiguration,
                    tournamentsOddsResponse.value,
                    selectedPageIndex,
                    selectedBetIds,
                    showBetSlipButton,
                )

            is DataState.Pending -> {
                tournamentsOddsResponse.value?.let { value ->
                    createViewData(
                        tournamentOddsConfiguration,
                        value,
                        selectedPageIndex,
                        selectedBetIds,
                        showBetSlipButton,
                    )
                } ?: createLoadingViewData(
                    tournamentOddsConfiguration,
                    selectedPageIndex,
                    showBetSlipButton,
                )
            }

            is DataState.Error -> TournamentOddsWidgetViewData.invalidViewData(
                maxPlayersPerPage = configurationUseCase.tournamentOddsWidgetConfiguration.maxPlayersPerPage,
                false,
            )
        }

    /**
     * Content counts as valid only when a response exists and has at least one player odds entry;
     * a null response, a null list and an empty list all give false.
     */
    override fun isContentValid(tournamentsOddsResponse: NextGenBettingTournamentOddsResponse?): Boolean {
        if (tournamentsOddsResponse?.playerOdds.isNullOrEmpty()) {
            return false
        }
        return true
    }
}
