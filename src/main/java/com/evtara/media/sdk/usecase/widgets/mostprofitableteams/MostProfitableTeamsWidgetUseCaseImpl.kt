/*
 * Builds the view data for the most profitable teams widget from a DataState response plus the
 * selected tab, page and picker entry. The entry point resolves the league from the current
 * configuration and takes the wager from the first picker entry, returning ERROR when either is
 * missing. It then reads the sport configuration for tabs, categories and page size. It picks
 * headers and row types by whether the over/under key is the selected tab, and splits the rows
 * into pages. Each row gets its configured team link, a logo URL and, for money-line rows, a
 * win-percentage style.
 */
package com.evtara.media.sdk.usecase.widgets.mostprofitableteams

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toNullableString
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity.Team
import com.evtara.media.sdk.model.configuration.sports.widgets.FanDuelLinksConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration.SportConfiguration.Tab
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration.SportConfiguration.Tab.ApiKey.OVER_UNDER
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.Companion.ERROR
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.Companion.PENDING
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.TeamItem
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.TeamItem.MoneyLineSpreadItem
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.TeamItem.OverUnderItem
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData.WinPercentageStyle
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class MostProfitableTeamsWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18n: I18N,
    private val brand: Brand
) : MostProfitableTeamsWidgetUseCase {

    override fun createMostProfitableTeamsWidgetViewData(
        widgetId: String,
        mostProfitableTeamsResponse: DataState<Pair<String, List<ProfitableTeam>>, Throwable>,
        leagueDatacrunchId: String,
        fanDuelLinksConfiguration: FanDuelLinksConfiguration,
        logoType: LogoType,
        selectedTabValue: String?,
        selectedPageIndex: Int,
        selectedPickerItem: Map<String, String>?
    ): MostProfitableTeamsWidgetViewData {
        // The league lookup comes first because its sport type selects the sport configuration
        // used below.
        val league = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId) ?: return ERROR
        // Only the first entry's value is used; a null or empty map yields ERROR, matching
        // isContentValid returning false.
        val selectedWager = selectedPickerItem?.entries?.firstOrNull()?.value ?: return ERROR

        val sportConfiguration = configurationUseCase.getMostProfitableTeamsSportConfiguration(sportType = league.sportType)

        // A null tab becomes an empty string here, even though buildTabs marks the first tab as
        // selected in that case.
        val currentTab = selectedTabValue ?: ""
        val maxTeamsPerPage = sportConfiguration.maxTeamsPerPage
        val currentWager = selectedWager
        val tabs = sportConfiguration.tabs.buildTabs(selectedTabValue)
        val categories = sportConfiguration.categories
        // Headers compare the tab with OVER_UNDER.customKey, while buildTabs compares it with each
        // tab's id.
        val headers = buildHeaders(
            isOverUnderSelected = selectedTabValue == OVER_UNDER.customKey
        )

        // The rows are paged lists: with a page size of 5, 12 teams become pages of 5, 5 and 2.
        // Kotlin's chunked throws for a size below 1.
        val teamItems = when {
            // Pending with no cached value shows the pending placeholder rows; any other state
            // without a value, such as an error, shows no rows.
            mostProfitableTeamsResponse.value() == null && mostProfitableTeamsResponse is DataState.Pending ->
                PENDING.teams
            mostProfitableTeamsResponse.value() == null ->
                emptyList()
            else ->
                buildTeamItems(
                    mostProfitableTeamsResponse.value()!!.second,
                    selectedTabValue ?: "",
                    logoType
                ).chunked(sportConfiguration.maxTeamsPerPage)
        }

        // A pending state always counts as changed. Otherwise the data counts as changed only when
        // the response key differs from the key for the current wager and tab.
        val hasChanged = when {
            mostProfitableTeamsResponse.isPending() ||
                mostProfitableTeamsResponse.value()?.let {
                    // For example, wager "ats" with no tab builds "ats-null", so a response keyed
                    // "ats-null" is not changed.
                    it.first != generateKey(
                        currentWager,
                        selectedTabValue
                    )
                } == true -> true
            else -> false
        }

        return MostProfitableTeamsWidgetViewData(
            selectedTab = currentTab,
            selectedWager = currentWager,
            pageIndex = selectedPageIndex,
            maxTeamsPerPage = maxTeamsPerPage,
            tabs = tabs,
            categories = categories,
            headers = headers,
            teams = teamItems,
            hasChanged = hasChanged
        )
    }

    override fun isContentValid(selectedPickerItem: Map<String, String>?): Boolean {
        // A null map gives null, and null == false is false, so only a non-null, non-empty map
        // passes.
        return selectedPickerItem?.entries?.isEmpty() == false
    }

    /**
     * listOfNotNull drops each header whose takeIf fails. Rank and team are always kept, followed
     * by record, win and unit profitability, or by over record, over and under when over/under is
     * selected.
     */
    private fun buildHeaders(isOverUnderSelected: Boolean = false): List<String> {
        return listOfNotNull(
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_RANK],
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_TEAM],
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_RECORD].takeIf { !isOverUnderSelected },
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_WIN].takeIf { !isOverUnderSelected },
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_UNIT_PROFITABILITY].takeIf { !isOverUnderSelected },
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_OVER_RECORD].takeIf { isOverUnderSelected },
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_OVER].takeIf { isOverUnderSelected },
            i18n[KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_UNDER].takeIf { isOverUnderSelected }
        )
    }

    private fun buildTeamItems(items: List<ProfitableTeam>, currentTab: String, defaultLogo: LogoType): List<TeamItem> {
        return items.map { it ->
            val team = configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it.competitor.localizedSeoIdentifier.get(brand))
            // Every row in one call uses the same type, chosen by the current tab.
            when (currentTab) {
                OVER_UNDER.customKey -> createOverUnderItem(it, team, defaultLogo)
                else -> createMoneyLineItem(it, team, defaultLogo)
            }
        }
    }

    private fun createOverUnderItem(
        item: ProfitableTeam,
        team: Team?,
        defaultLogo: LogoType
    ): TeamItem {
        return OverUnderItem(
            rank = item.rank?.toNullableString() ?: "-",
            logoUrl = item.competitor.getTeamLogoUrl(defaultLogo),
            name = item.competitor.localizedShortName.get(brand),
            records = item.bettingRecord,
            teamLink = team,
            overValue = item.overUnitProfitability ?: "-",
            underValue = item.underUnitProfitability ?: "-",
            isPlaying = item.isPlaying
        )
    }

    private fun createMoneyLineItem(
        item: ProfitableTeam,
        team: Team?,
        defaultLogo: LogoType
    ): TeamItem {
        return MoneyLineSpreadItem(
            rank = item.rank?.toNullableString() ?: "-",
            logoUrl = item.competitor.getTeamLogoUrl(defaultLogo),
            name = item.competitor.localizedShortName.get(brand),
            records = item.bettingRecord,
            teamLink = team,
            winPercentage = "${item.winPercent}%",
            winPercentageStyle = when {
                // Elvis binds tighter than >=, so an unparsable value is read as 0.0 here and is
                // not POSITIVE.
                item.winPercent.toDoubleOrNull() ?: 0.0 >= 55.0 -> WinPercentageStyle.POSITIVE
                // Here an unparsable value is read as 100.0, so it is not NEGATIVE and falls to
                // NEUTRAL. For example, "60" is POSITIVE, "50" NEUTRAL, "40" NEGATIVE and "n/a"
                // NEUTRAL.
                item.winPercent.toDoubleOrNull() ?: 100.0 < 45.0 -> WinPercentageStyle.NEGATIVE
                else -> WinPercentageStyle.NEUTRAL
            },
            unitProfitabilityValue = item.unitProfitability ?: "-",
            isPlaying = item.isPlaying
        )
    }

    /**
     * With a null competitor, null identifiers are passed on to the image provider. Logos are
     * always requested at size 150 with the caller's logo type.
     */
    private fun ProfitableTeam.Competitor?.getTeamLogoUrl(defaultLogo: LogoType): String {
        return imageProviderUseCase.getRemoteImageTeamUrl(
            seoIdentifier = this?.localizedSeoIdentifier?.get(brand),
            competitorId = this?.competitorId,
            size = 150,
            logoType = defaultLogo
        )
    }

    /**
     * Titles are upper-cased, and orDefault gives the title as the accessibility label fallback.
     */
    private fun List<Tab>.buildTabs(currentTab: String?): List<MostProfitableTeamsWidgetViewData.Tab> =
        mapIndexed { index, item ->
            MostProfitableTeamsWidgetViewData.Tab(
                tabId = item.id,
                tabTitle = item.title.uppercase(),
                accessibilityData = AccessibilityViewData(
                    label = item.accessibilityLabel.orDefault(item.title)
                ),
                isSelected = if (currentTab != null) currentTab == item.id else index == 0
            )
        }

    companion object {
        /**
         * Joins both values with a hyphen; a null becomes the text "null". The result is compared
         * with the key in the response pair.
         */
        fun generateKey(category: String?, wager: String?): String = "$category-$wager"
    }
}
