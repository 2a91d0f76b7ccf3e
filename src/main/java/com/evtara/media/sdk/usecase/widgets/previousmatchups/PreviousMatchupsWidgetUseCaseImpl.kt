/*
 * Turns a previous-matchups response, wrapped in a DataState, into the view data for a widget: its
 * tabs, column headers and up to a fixed number of result rows for the selected tab. The public
 * entry point resolves the DataState. createViewData then rejects unusable responses, replaces the
 * requested tab with one that will actually be shown, derives that tab's position, and builds
 * tabs, headers and rows. The tab identifiers are plain string literals shared by
 * validateSelectedTab, calculatePageIndex, buildTabs and the row builders, so all of them must
 * keep the same order: first competitor, head to head, second competitor.
 */
package com.evtara.media.sdk.usecase.widgets.previousmatchups

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.MoneylineResult
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.model.nextgensports.response.OverUnderResult
import com.evtara.media.sdk.model.nextgensports.response.SpreadResult
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData.MatchupItem
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single

/**
 * @see PreviousMatchupsWidgetUseCase
 */
@Single
class PreviousMatchupsWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val i18N: I18N,
    private val brand: Brand,
) : PreviousMatchupsWidgetUseCase {
    private companion object {
        /**
         * Upper bound on rows built for any one tab; both row builders take at most this many
         * matchups before mapping.
         */
        const val MATCHUP_LIMIT = 50
    }

    /**
     * Builds the full view data from a non-null response; the invalid view data is returned
     * instead whenever no competitor tab could be shown.
     */
    private fun createViewData(
        response: NextGenPreviousMatchupsResponse,
        selectedTabId: String,
        logoType: LogoType,
        previousMatchupsConfiguration: PreviousMatchupsConfiguration,
        selectedPageIndex: Int
    ): PreviousMatchupsWidgetViewData {
        val topCompetitor = response.topCompetitor
        val bottomCompetitor = response.bottomCompetitor
        val topMatchupList = response.topMatchUpList.orEmpty()
        val bottomMatchupList = response.bottomMatchUpList.orEmpty()

        // Both competitors are required because their names and logos fill the competitor tabs;
        // with both lists empty there would be no competitor tab at all.
        return if (topCompetitor == null || bottomCompetitor == null) {
            PreviousMatchupsWidgetViewData.INVALID_VIEW_DATA
        } else if (topMatchupList.isEmpty() && bottomMatchupList.isEmpty()) {
            PreviousMatchupsWidgetViewData.INVALID_VIEW_DATA
        } else {
            // A null head-to-head list counts the same as an empty one, so the head-to-head tab is
            // hidden in both cases.
            val hasHeadToHeadItems = !response.headToHeadMatchUpList.isNullOrEmpty()

            // The requested tab may point at a tab that is hidden for this response, so it is
            // replaced by a visible one before anything depends on it.
            val selectedTabIdToUse =
                validateSelectedTab(
                    selectedTabId,
                    topMatchupList,
                    hasHeadToHeadItems,
                    bottomMatchupList
                )
            // Derived from the validated tab, not the requested one, so the index always points
            // into the tab list built below.
            val selectedIndexPage =
                calculatePageIndex(selectedTabIdToUse, hasHeadToHeadItems, topMatchupList)

            // Arguments are positional, so their order must match the view data constructor. The
            // last flag compares the caller's original tab id with "INIT_TAB_ID", because
            // validation would already have replaced that id.
            PreviousMatchupsWidgetViewData(
                selectedIndexPage,
                buildTabs(
                    topMatchupList,
                    topCompetitor,
                    selectedTabIdToUse,
                    bottomMatchupList,
                    bottomCompetitor,
                    hasHeadToHeadItems,
                    logoType
                ),
                buildHeaders(selectedTabIdToUse == "HEAD_TO_HEAD"),
                buildMatchupItems(response, selectedTabIdToUse, logoType),
                previousMatchupsConfiguration.maxPlayersPerPage,
                selectedPageIndex,
                false,
                selectedTabId == "INIT_TAB_ID"
            )
        }
    }

    /**
     * Maps the validated tab to its position in the list built by buildTabs. Example: top list
     * empty, head-to-head present, second competitor selected gives 2, minus 1 for the hidden
     * first tab, so 1, which matches the list [HEAD_TO_HEAD, SECOND_COMPETITOR].
     */
    private fun calculatePageIndex(
        selectedTabIdToUse: String,
        hasHeadToHeadItems: Boolean,
        topMatchupList: List<NextGenPreviousMatchupsResponse.Matchup>
    ): Int {
        // A hidden head-to-head tab shifts the second competitor from position 2 to 1.
        val tabIndex =
            when (selectedTabIdToUse) {
                "SECOND_COMPETITOR" -> if (hasHeadToHeadItems) 2 else 1
                "HEAD_TO_HEAD" -> 1
                else -> 0
            }
        // The first competitor tab is not shown when it has no matchups
        return maxOf(0, tabIndex - if (topMatchupList.isEmpty()) 1 else 0)
    }

    /**
     * Returns a tab id that buildTabs will show. A tab whose list is empty falls back to head to
     * head when present, and otherwise to the other competitor. Relies on createViewData having
     * ensured that at least one competitor list is non-empty.
     */
    private fun validateSelectedTab(
        selectedTabId: String,
        topMatchupList: List<NextGenPreviousMatchupsResponse.Matchup>,
        hasHeadToHeadItems: Boolean,
        bottomMatchupList: List<NextGenPreviousMatchupsResponse.Matchup>
    ) = when (selectedTabId) {
        "FIRST_COMPETITOR" ->
            if (topMatchupList.isEmpty()) {
                if (hasHeadToHeadItems) "HEAD_TO_HEAD" else "SECOND_COMPETITOR"
            } else {
                selectedTabId
            }

        "SECOND_COMPETITOR" ->
            if (bottomMatchupList.isEmpty()) {
                if (hasHeadToHeadItems) "HEAD_TO_HEAD" else "FIRST_COMPETITOR"
            } else {
                selectedTabId
            }

        "HEAD_TO_HEAD" ->
            if (hasHeadToHeadItems) {
                selectedTabId
            } else {
                // Falling back to the second competitor when the top list is empty is safe only
                // because the response passed the empty-lists check, so the bottom list must have
                // items.
                if (topMatchupList.isEmpty()) {
                    "SECOND_COMPETITOR"
                } else {
                    "FIRST_COMPETITOR"
                }
            }

        else -> {
            // Any unknown id, including the initial placeholder, picks the first tab in display
            // order that will be shown.
            if (topMatchupList.isNotEmpty()) {
                "FIRST_COMPETITOR"
            } else {
                if (hasHeadToHeadItems) {
                    "HEAD_TO_HEAD"
                } else {
                    "SECOND_COMPETITOR"
                }
            }
        }
    }

    /**
     * Builds the tabs in the fixed order first competitor, head to head, second competitor,
     * leaving out any that have nothing to show; calculatePageIndex depends on this order.
     */
    private fun buildTabs(
        topMatchupList: List<NextGenPreviousMatchupsResponse.Matchup>,
        topCompetitor: NextGenPreviousMatchupsResponse.Competitor,
        selectedTabId: String,
        bottomMatchupList: List<NextGenPreviousMatchupsResponse.Matchup>,
        bottomCompetitor: NextGenPreviousMatchupsResponse.Competitor,
        hasHeadToHeadItems: Boolean,
        logoType: LogoType
    ): List<PreviousMatchupsWidgetViewData.Tab> {
        // The head-to-head tab has no logo and shows the translated label in upper case.
        val headToHeadTab =
            PreviousMatchupsWidgetViewData.Tab(
                text = i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_HEAD_TO_HEAD_TAB)
                    .uppercase(),
                url = null,
                selected = selectedTabId == "HEAD_TO_HEAD",
                identifier = "HEAD_TO_HEAD"
            )

        // listOfNotNull drops the competitor tabs that buildCompetitorTab returned as null and the
        // head-to-head tab when there are no such items.
        return listOfNotNull(
            buildCompetitorTab(
                logoType,
                selectedTabId,
                topMatchupList,
                topCompetitor,
                "FIRST_COMPETITOR"
            ),
            headToHeadTab.takeIf { hasHeadToHeadItems },
            buildCompetitorTab(
                logoType,
                selectedTabId,
                bottomMatchupList,
                bottomCompetitor,
                "SECOND_COMPETITOR"
            )
        )
    }

    /**
     * Returns null when the competitor has no matchups, which hides that tab. Otherwise the tab
     * shows the upper-cased short name for the brand and a logo built from the competitor's seo
     * identifier and the competitorId of the first matchup in its list.
     */
    private fun buildCompetitorTab(
        logoType: LogoType,
        selectedTabId: String,
        matchupList: List<NextGenPreviousMatchupsResponse.Matchup>,
        competitor: NextGenPreviousMatchupsResponse.Competitor,
        tabId: String
    ) = matchupList.takeIf { it.isNotEmpty() }?.let {
        PreviousMatchupsWidgetViewData.Tab(
            text = competitor.localizedShortName.get(brand).uppercase(),
            url =
                getLogoUrl(
                    competitor.seoIdentifier,
                    matchupList.firstOrNull()?.competitorId,
                    logoType
                ),
            selected = selectedTabId == tabId,
            identifier = tabId
        )
    }

    /**
     * Always yields four headers. The first column is the date on the head-to-head tab and the
     * opponent on a competitor tab, and it is followed by result, against-the-spread and
     * over/under.
     */
    private fun buildHeaders(isHeadToHeadTabSelected: Boolean): List<String> = listOfNotNull(
        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_DATE)
            .takeIf { isHeadToHeadTabSelected },
        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OPPONENT)
            .takeIf { !isHeadToHeadTabSelected },
        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_RESULT),
        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_AGAINST_THE_SPREAD),
        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OVER_UNDER)
    )

    /**
     * Chooses the row builder for the validated tab.
     */
    private fun buildMatchupItems(
        response: NextGenPreviousMatchupsResponse,
        selectedTabId: String?,
        logoType: LogoType
    ): List<MatchupItem> {
        // Both builders return null when their source list is null, and the elvis after this block
        // turns that into an empty row list.
        return selectedTabId?.let {
            if (it == "HEAD_TO_HEAD") {
                buildHeadToHeadItems(response, logoType)
            } else {
                buildTabMatchupItems(it, response, logoType)
            }
        }
            ?: emptyList()
    }

    /**
     * Builds at most MATCHUP_LIMIT head-to-head rows. The date is formatted as abbreviated month
     * and day in the brand locale and is empty when missing. The moneyline and spread columns show
     * the logo of the competitor recorded for each result.
     */
    private fun buildHeadToHeadItems(
        response: NextGenPreviousMatchupsResponse,
        logoType: LogoType
    ) = response.headToHeadMatchUpList?.take(MATCHUP_LIMIT)?.map { matchup ->
        MatchupItem.HeadToHeadItem(
            date = matchup.date?.format(
                LocalizedDateTimeFormat.AbbreviatedMonthAndDay
                    .stringFormat(brand.locale)
            ).orEmpty(),
            moneyLineLogoUrl = getOpponentLogoUrl(matchup.moneylineResultCompetitor, logoType),
            result = "${matchup.topScore} - ${matchup.bottomScore}",
            spreadLogoUrl = getOpponentLogoUrl(matchup.spreadResultCompetitor, logoType),
            spread = matchup.spread.orEmpty(),
            overUnder =
                when (matchup.overUnderResult) {
                    OverUnderResult.OVER ->
                        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OVER)

                    OverUnderResult.UNDER ->
                        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_UNDER)

                    // A missing over/under result is shown with the push text and style, the same
                    // as an actual push.
                    OverUnderResult.PUSH, null ->
                        i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_PUSH)
                },
            overUnderColor =
                when (matchup.overUnderResult) {
                    OverUnderResult.OVER -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_OVER
                    OverUnderResult.UNDER -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_UNDER
                    OverUnderResult.PUSH, null ->
                        ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH
                },
            overUnderValue = matchup.overUnder.orEmpty()
        )
    }

    /**
     * Builds the rows for one competitor tab, comparing scores to flag the rows that the top
     * competitor won.
     */
    private fun buildTabMatchupItems(
        selectedTabId: String,
        previousMatchupsResponse: NextGenPreviousMatchupsResponse,
        logoType: LogoType
    ): List<MatchupItem.VsOpponentItem>? {
        val matchupList =
            if (selectedTabId == "FIRST_COMPETITOR") {
                previousMatchupsResponse.topMatchUpList
            } else {
                previousMatchupsResponse.bottomMatchUpList
            }

        // Whether the main league of the top competitor lists the home team second,
        // which decides how the scores are compared to find the winner.
        val topCompetitor = previousMatchupsResponse.topCompetitor
        // Null when the top competitor, its team in the current configuration or that team's main
        // league cannot be resolved; every row then gets isWinner false.
        val isHomeTeamSecond =
            topCompetitor?.seoIdentifier?.let {
                configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(
                    it
                )?.let { team ->
                    configurationUseCase.currentConfiguration?.getMainLeagueForTeamId(team.id)
                        ?.let { league ->
                            teamGameStatusUseCase.isHomeTeamSecond(league)
                        }
                }
            }

        return matchupList?.take(MATCHUP_LIMIT)?.map {
            // The opponent is looked up by its brand-specific seo identifier and stays null when
            // the configuration has no such team.
            val opponentTeam =
                it.opponent?.localizedSeoIdentifier?.get(brand)?.let { seoIdentifier ->
                    configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(seoIdentifier)
                }

            val isHome = it.isHome
            val topScore = it.topScore
            val bottomScore = it.bottomScore
            // Picks which score belongs to this competitor from the home flag and the league's
            // home order. Example: home team not second, isHome true, scores 24 and 17 gives
            // topScore > bottomScore, which is true. Ties give false because the comparison is
            // strict, and any missing input also gives false.
            val isWin =
                if (isHomeTeamSecond != null && isHome != null && topScore != null && bottomScore != null) {
                    if (isHomeTeamSecond) {
                        if (isHome) bottomScore > topScore else topScore > bottomScore
                    } else {
                        if (isHome) topScore > bottomScore else bottomScore > topScore
                    }
                } else {
                    false
                }

            // The opponent label starts with "vs " only when isHome is true and with "@ " when it
            // is false or null. The short name and the formatted date follow on two lines.
            MatchupItem.VsOpponentItem(
                vsTeamName =
                    "${if (it.isHome == true) "vs " else "@ "}" +
                    "${it.opponent?.localizedShortName?.get(
                        brand
                    ).orEmpty()}\n${it.date?.format(LocalizedDateTimeFormat.AbbreviatedMonthAndDay.stringFormat(brand.locale)).orEmpty()}",
                teamLogoUrl = getOpponentLogoUrl(it.opponent, logoType),
                opponent = opponentTeam,
                resultText =
                    when (it.moneylineResult) {
                        MoneylineResult.WIN ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_WIN)

                        MoneylineResult.LOSS ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_LOSS)

                        // A missing moneyline result shows the push text, and the style below
                        // falls back to push as well.
                        MoneylineResult.PUSH, null ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_PUSH)
                    },
                resultTextStyleResource =
                    when (it.moneylineResult) {
                        MoneylineResult.WIN -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_WIN
                        MoneylineResult.LOSS -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_LOSS
                        else -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH
                    },
                result = "${it.topScore} - ${it.bottomScore}",
                atsResult =
                    when (it.spreadResult) {
                        SpreadResult.LOSS ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_LOSS)

                        SpreadResult.WIN -> i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_WIN)
                        // Spread results follow the same rule: a missing value is shown as a push.
                        SpreadResult.PUSH, null ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_PUSH)
                    },
                atsResultStyleResource =
                    when (it.spreadResult) {
                        SpreadResult.LOSS -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_LOSS
                        SpreadResult.WIN -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_WIN
                        else -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH
                    },
                atsValue = it.spread.orEmpty(),
                overUnderResult =
                    when (it.overUnderResult) {
                        OverUnderResult.OVER ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OVER)

                        OverUnderResult.UNDER ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_UNDER)

                        OverUnderResult.PUSH, null ->
                            i18N.get(KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_PUSH)
                    },
                overUnderResultStyleResource =
                    when (it.overUnderResult) {
                        OverUnderResult.OVER -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_OVER
                        OverUnderResult.UNDER ->
                            ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_UNDER

                        else -> ZenvaZoVMDTextStyleResource.PREVIOUS_MATCHUPS_PUSH
                    },
                overUnderValue = it.overUnder.orEmpty(),
                isWinner = isWin
            )
        }
    }

    /**
     * Resolves an opponent's logo from its brand-specific seo identifier and its competitorId; a
     * null opponent yields a null url through getLogoUrl.
     */
    private fun getOpponentLogoUrl(
        competitor: NextGenPreviousMatchupsResponse.Opponent?,
        logoType: LogoType
    ) = getLogoUrl(competitor?.localizedSeoIdentifier?.get(brand), competitor?.competitorId, logoType)

    /**
     * Returns null only when both identifiers are missing. Otherwise the image provider builds a
     * remote team logo url at size 150 from whichever identifiers are present.
     */
    private fun getLogoUrl(
        seoIdentifier: String?,
        competitorId: Int?,
        logoType: LogoType
    ) = if (seoIdentifier == null && competitorId == null) {
        null
    } else {
        imageProviderUseCase.getRemoteImageTeamUrl(
            seoIdentifier = seoIdentifier,
            competitorId = competitorId,
            size = 150,
            logoType = logoType
        )
    }

    /**
     * Entry point. Loaded data is turned into view data and an error gives the invalid view data.
     * Pending state reuses its value when there is one, so rows stay on screen during a reload.
     */
    override fun createPreviousMatchupsWidgetViewData(
        widgetId: String,
        previousMatchupsResponse: DataState<NextGenPreviousMatchupsResponse, Throwable>,
        previousMatchupsConfiguration: PreviousMatchupsConfiguration,
        selectedTabId: String,
        selectedPageIndex: Int,
        logoType: LogoType
    ): PreviousMatchupsWidgetViewData = when (previousMatchupsResponse) {
        is DataState.Data ->
            createViewData(
                response = previousMatchupsResponse.value,
                selectedTabId = selectedTabId,
                previousMatchupsConfiguration = previousMatchupsConfiguration,
                selectedPageIndex = selectedPageIndex,
                logoType = logoType
            )

        is DataState.Error -> PreviousMatchupsWidgetViewData.INVALID_VIEW_DATA
        is DataState.Pending ->
            previousMatchupsResponse.value?.let {
                // Positional arguments here follow createViewData's parameter order, which differs
                // from the named order used in the Data branch.
                createViewData(
                    it,
                    selectedTabId,
                    logoType,
                    previousMatchupsConfiguration,
                    selectedPageIndex
                )
            }
                ?: PreviousMatchupsWidgetViewData.LOADING_VIEW_DATA
    }

    /**
     * Applies the same rule that createViewData uses to reject a response: true only when both
     * competitors are present and at least one of the two competitor lists has items. A null
     * response gives false.
     */
    override fun isContentValid(previousMatchupsResponse: NextGenPreviousMatchupsResponse?): Boolean = previousMatchupsResponse?.let {
        (
            it.topMatchUpList.isNullOrEmpty().not() ||
                it.bottomMatchUpList.isNullOrEmpty().not()
            ) &&
            it.topCompetitor != null &&
            it.bottomCompetitor != null
    } ?: false
}
