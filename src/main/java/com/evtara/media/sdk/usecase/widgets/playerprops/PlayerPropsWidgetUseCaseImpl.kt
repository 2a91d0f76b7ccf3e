/*
 * Builds player props widget view data from a data state that may hold a props response, combined
 * with league and sport configuration, the picker selection and the user's selected bets. The
 * public method first resolves the league and picker value. It then branches on the data state:
 * loaded or cached data goes through createWidgetViewData, which maps each player to a row through
 * createPlayerPropViewDataList and createBetItems. Missing data yields loading placeholders, and
 * an error yields an empty list.
 */
package com.evtara.media.sdk.usecase.widgets.playerprops

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.toPlayerIdentifier
import com.evtara.media.sdk.model.configuration.sports.widgets.PlayerPropsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerProp
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerPropsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BettingTileTextStyle
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropViewData
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class PlayerPropsWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18n: I18N,
) : PlayerPropsWidgetUseCase {

    /**
     * Returns the uppercased translated title when the button is shown and null otherwise, so
     * false gives null; the translation is looked up even when it is discarded.
     */
    private fun getBetSlipButtonText(showBetSlipButton: Boolean): String? {
        val buttonTitle = i18n.get(KWordTranslation.BET_SLIP_BUTTON).uppercase()
        return buttonTitle.takeIf { showBetSlipButton }
    }

    /**
     * The list holds maxPlayersPerPage copies of the loading row, so a value of 4 yields four
     * placeholder rows; no bet slip button text is set.
     */
    private fun createLoadingViewData(
        selectedPickerValue: String,
        sportPlayerPropsConfiguration: PlayerPropsConfiguration.SportConfiguration,
        maxPlayersPerPage: Int,
        selectedPageIndex: Int,
    ) = PlayerPropsWidgetViewData(
        selectedPickerValue = selectedPickerValue,
        categories = sportPlayerPropsConfiguration.categories,
        playerProps = List(maxPlayersPerPage) { PlayerPropViewData.LOADING_VIEW_DATA },
        playersPerPage = maxPlayersPerPage,
        selectedPageIndex = selectedPageIndex,
        betSlipButtonText = null
    )

    /**
     * Always returns three items per player. Bet data is attached only while betsSelectable is
     * true, but the selected flag is computed from selectedBetIds either way, so a chosen bet
     * stays highlighted after betting closes.
     */
    private fun createBetItems(
        player: NextGenPlayerProp,
        betCategory: String,
        selectedBetIds: Set<BetData>,
        betsSelectable: Boolean
    ): List<BetItem> =
        // Props with a total show the total plus over and under; others show a single betting line
        if (player.total != null) {
            // The first tile shows the total as plain text, has no bet data and is never selected;
            // a total of 24.5 shows "24.5". The other two tiles pair each line with a translated
            // prefix, and a missing line shows as an empty string.
            listOf(
                BetItem.Value(
                    first = "${player.total}",
                    second = "",
                    betCategoryId = betCategory,
                    betData = null,
                    selected = false,
                    style = BettingTileTextStyle.DEFAULT
                ),
                BetItem.Value(
                    first = player.overBettingLine.orEmpty(),
                    second = i18n.get(KWordTranslation.WIDGET_ADVANCED_BETTING_AWAY_OVER_UNDER_PREFIX),
                    betCategoryId = betCategory,
                    betData = player.overBetData()?.takeIf { betsSelectable },
                    selected = player.overBetData() in selectedBetIds,
                    style = BettingTileTextStyle.SELECTABLE
                ),
                BetItem.Value(
                    first = player.underBettingLine.orEmpty(),
                    second = i18n.get(KWordTranslation.WIDGET_ADVANCED_BETTING_HOME_OVER_UNDER_PREFIX),
                    betCategoryId = betCategory,
                    betData = player.underBetData().takeIf { betsSelectable },
                    selected = player.underBetData() in selectedBetIds,
                    style = BettingTileTextStyle.SELECTABLE
                ),
            )
         } else {
            // Two blanks pad this branch to the same three items as the total branch, leaving the
            // single betting line in the last position.
            listOf(
                BetItem.Blank,
                BetItem.Blank,
                BetItem.Value(
                    first = player.bettingLine.orEmpty(),
                    second = "",
                    betCategoryId = betCategory,
                    betData = player.betData().takeIf { betsSelectable },
                    selected = player.betData() in selectedBetIds,
                    style = BettingTileTextStyle.SELECTABLE
                ),
            )
        }

    /**
     * Maps each player to one row keyed by its bet id. The title is the uppercased first initial,
     * a period and the last name, so "jane" and "Doe" give "J. Doe", and an empty first name gives
     * ". Doe". A player identifier is set only when a current configuration exists, a main league
     * is found for the team (a null team identifier is looked up as an empty id) and that league's
     * style has a non-empty playerTemplateId.
     */
    private fun createPlayerPropViewDataList(
        players: List<NextGenPlayerProp>,
        betCategory: String,
        selectedBetIds: Set<BetData>,
        logoType: LogoType,
        betsSelectable: Boolean,
    ): List<PlayerPropViewData> =
        players.map { player ->
            PlayerPropViewData(
                id = player.betId.toString(),
                title = "${ player.player.firstName.firstOrNull()?.uppercase() ?: "" }. ${ player.player.lastName }",
                teamLogoUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                    seoIdentifier = player.player.teamSeoIdentifier,
                    competitorId = null,
                    size = 150,
                    logoType = logoType,
                ),
                playerHeadshotImageUrl = imageProviderUseCase.getRemoteImagePlayerHeadshotUrl(
                    seoId = player.player.seoIdentifier,
                    size = 150,
                ),
                betItems = createBetItems(player, betCategory, selectedBetIds, betsSelectable),
                isCompactStyle = false,
                playerIdentifier = configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(
                    teamId = player.player.teamSeoIdentifier.orEmpty(),
                )?.let { league ->
                    player.player.toPlayerIdentifier(leagueAbbr = league.abbreviation)
                        .takeIf { !league.style?.playerTemplateId.isNullOrEmpty() }
                }
            )
        }

    /**
     * Chooses between real rows and placeholders by comparing the selected picker value with the
     * response's type; any mismatch returns the loading placeholders.
     */
    private fun createWidgetViewData(
        selectedPickerValue: String,
        playerPropsResponse: NextGenPlayerPropsResponse,
        sportPlayerPropsConfiguration: PlayerPropsConfiguration.SportConfiguration,
        maxPlayersPerPage: Int,
        selectedBetIds: Set<BetData>,
        logoType: LogoType,
        selectedPageIndex: Int,
        showBetSlipButton: Boolean,
    ): PlayerPropsWidgetViewData = when (selectedPickerValue) {
        // Rows are built only on an exact match, and the type also becomes the bet category of
        // every item. Bets stay selectable unless status.ended is true, so a null status or a null
        // ended flag counts as open.
        playerPropsResponse.type -> {
            PlayerPropsWidgetViewData(
                selectedPickerValue = selectedPickerValue,
                categories = sportPlayerPropsConfiguration.categories,
                playerProps = createPlayerPropViewDataList(playerPropsResponse.playerProps, playerPropsResponse.type, selectedBetIds, logoType, betsSelectable = playerPropsResponse.status?.ended?.not() ?: true),
                playersPerPage = maxPlayersPerPage,
                selectedPageIndex = selectedPageIndex,
                betSlipButtonText = getBetSlipButtonText(showBetSlipButton)
            )
        }

        else -> createLoadingViewData(
            selectedPickerValue,
            sportPlayerPropsConfiguration,
            maxPlayersPerPage,
            selectedPageIndex
        )
    }

    override fun createPlayerPropsWidgetViewData(
        playerPropsResponse: DataState<NextGenPlayerPropsResponse, Throwable>,
        selectedPickerItem: Map<String, String>?,
        leagueDatacrunchId: String,
        playerPropsConfiguration: PlayerPropsConfiguration,
        selectedBetIds: Set<BetData>,
        logoType: LogoType,
        selectedPageIndex: Int,
        showBetSlipButton: Boolean
    ): PlayerPropsWidgetViewData {
        // A missing current configuration and an unknown league id both return invalid view data
        // sized by maxPlayersPerPage, before the response is inspected.
        val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)
            ?: return PlayerPropsWidgetViewData.invalidViewData(playerPropsConfiguration.maxPlayersPerPage, false)
        // The picker value is the value of the map's first entry in iteration order; a null or
        // empty map also returns invalid view data.
        val selectedPickerValue = selectedPickerItem?.entries?.firstOrNull()?.value ?: return PlayerPropsWidgetViewData.invalidViewData(playerPropsConfiguration.maxPlayersPerPage, false)
        // The league's sport type selects the categories, which every branch below passes through.
        val sportPlayerPropsConfiguration = configurationUseCase.getPlayerPropsSportConfiguration(league.sportType)

        // An error produces an empty list with playersPerPage of 0 and no bet slip button, while
        // keeping the picker value and categories.
        return when (playerPropsResponse) {
            is DataState.Data -> {
                createWidgetViewData(
                    selectedPickerValue = selectedPickerValue,
                    playerPropsResponse = playerPropsResponse.value,
                    sportPlayerPropsConfiguration = sportPlayerPropsConfiguration,
                    maxPlayersPerPage = playerPropsConfiguration.maxPlayersPerPage,
                    selectedBetIds = selectedBetIds,
                    logoType = logoType,
                    selectedPageIndex = selectedPageIndex,
                    showBetSlipButton = showBetSlipButton
                )
            }

            is DataState.Pending -> {
                // A pending state that still carries an earlier value renders it as rows; only a
                // pending state with no value falls back to loading placeholders.
                playerPropsResponse.value?.let { value ->
                    createWidgetViewData(
                        selectedPickerValue = selectedPickerValue,
                        playerPropsResponse = value,
                        sportPlayerPropsConfiguration = sportPlayerPropsConfiguration,
                        maxPlayersPerPage = playerPropsConfiguration.maxPlayersPerPage,
                        selectedBetIds = selectedBetIds,
                        logoType = logoType,
                        selectedPageIndex = selectedPageIndex,
                        showBetSlipButton = showBetSlipButton
                    )
                } ?: createLoadingViewData(
                    selectedPickerValue = selectedPickerValue,
                    sportPlayerPropsConfiguration = sportPlayerPropsConfiguration,
                    maxPlayersPerPage = playerPropsConfiguration.maxPlayersPerPage,
                    selectedPageIndex = selectedPageIndex
                )
            }

            is DataState.Error -> PlayerPropsWidgetViewData(
                selectedPickerValue = selectedPickerValue,
                categories = sportPlayerPropsConfiguration.categories,
                playerProps = emptyList(),
                playersPerPage = 0,
                selectedPageIndex = selectedPageIndex,
                betSlipButtonText = null
            )
        }
    }
}
