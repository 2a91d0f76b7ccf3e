package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.KeyedLabel
import com.evtara.media.sdk.model.configuration.sports.CmsIdentifiers
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration.SportConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration.SportConfiguration.Tab
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCaseImpl
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.VMDStylizedTextContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The most profitable teams widget's content, from the view data its use case (with the app's Koin services) makes of a ranking. */
@RunWith(RobolectricTestRunner::class)
class MostProfitableTeamsViewModelFactoryImplTest {

    private val koin = SdkTestHost("most-profitable-teams-test").koin

    private val i18N = koin.get<I18N>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** What the widget reports, in order. */
    private val reported = mutableListOf<String>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, m, args ->
        reported += "${m.name}:${args?.drop(1)?.joinToString()}"
        Unit
    } as WidgetsInternalListener

    private val widgetConfiguration = MostProfitableTeamsConfiguration(
        sports = mapOf(
            "default" to SportConfiguration(
                maxTeamsPerPage = 2,
                tabs = listOf(Tab("moneyLine", "Money line"), Tab("overUnder", "Over/under")),
                categories = listOf(KeyedLabel("ats", "Against the spread"), KeyedLabel("ml", "Money line")),
            ),
        ),
    )

    init {
        koin.get<ConfigurationUseCase>().setConfiguration(
            Configuration(
                leagues = listOf(TeamEntity.League(id = "nhl", cmsIdentifiers = CmsIdentifiers(datacrunch = "nhl"), rawSportType = "hockey")),
                widgets = listOf(widgetConfiguration),
            )
        )
    }

    @After
    fun tearDown() = scope.cancel()

    private fun team(rank: Int, name: String, winPercent: String, playing: Boolean = false) = ProfitableTeam(
        rank = rank, competitor = ProfitableTeam.Competitor(shortName = name), bettingRecord = "10-5", winPercent = winPercent,
        unitProfitability = "+$rank.0", overUnitProfitability = "o$rank", underUnitProfitability = "u$rank", isPlaying = playing,
    )

    private val ranking = listOf(team(1, "Toronto", "55"), team(2, "Boston", "45", playing = true), team(3, "Ottawa", "44.9"))

    private fun content(tab: String, wager: String = "ats"): MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel {
        val viewData = MostProfitableTeamsWidgetUseCaseImpl(koin.get(), koin.get(), i18N, koin.get()).createMostProfitableTeamsWidgetViewData(
            "most-profitable", DataState.data(MostProfitableTeamsWidgetUseCaseImpl.generateKey(wager, tab) to ranking), "nhl",
            widgetConfiguration.fanDuelLinksConfiguration, LogoType.REGULAR, tab, 0, mapOf("MostProfitableTeams" to wager),
        )
        // The generic view models' factory builds only the error state and the sponsor's use case serves only a header tap.
        val factory = MostProfitableTeamsViewModelFactoryImpl(
            i18N, empty(VMDViewModelFactory::class.java) as VMDViewModelFactory, empty(VisitWidgetSponsorUseCase::class.java) as VisitWidgetSponsorUseCase,
        )
        return factory.createMostProfitableTeamsWidgetContentViewModel(widgetConfiguration, MutableStateFlow(viewData), "most-profitable", listener, null, scope)
            .stateViewModel.success!!
    }

    /** Each table's column titles, then its rows: a cell as its text, a styled cell as its style and text; a highlighted row ends with "*". */
    private fun MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel.pages() = table.elements.map { page ->
        listOf(page.columnTitles.elements.map { it.text }) + page.tableRows.elements.map { row ->
            row.items.elements.map { cell ->
                when (cell) {
                    is SportsIdentifiableTextViewModel -> cell.text
                    else -> when (val c = (cell as SportsIdentifiableButtonViewModel<*>).content) {
                        is VMDTextImageDescriptorPairContent -> c.text
                        is VMDStylizedTextContent -> "${c.style} ${c.text}"
                        else -> error("cell $c")
                    }
                }
            } + listOfNotNull("*".takeIf { row.selected })
        }
    }

    @Test
    fun theMoneyLineTabPagesTheTeamsAndStylesEachWinShareByItsBand() {
        val state = content("moneyLine")
        val win = ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_WIN
        val draw = ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_DRAW
        val loss = ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_LOSS
        val titles = listOf(
            KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_RANK, KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_TEAM,
            KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_RECORD, KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_WIN,
            KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_UNIT_PROFITABILITY,
        ).map { i18N[it] }

        assertEquals(
            listOf(
                listOf(titles, listOf("1", "Toronto", "10-5", "$win 55%", "+1.0"), listOf("2", "Boston", "10-5", "$draw 45%", "+2.0", "*")),
                listOf(titles, listOf("3", "Ottawa", "10-5", "$loss 44.9%", "+3.0")),
            ),
            state.pages(),
        )
        assertEquals(listOf("MONEY LINE" to true, "OVER/UNDER" to false), state.tabs.elements.map { it.content.text to it.isSelected })
    }

    @Test
    fun theOverUnderTabShowsEachTeamsOverAndUnderAndAPickedWagerIsReportedUnderTheWidgetType() {
        val state = content("overUnder")

        assertEquals(
            listOf("o1", "u1"),
            state.table.elements.first().tableRows.elements.first().items.elements.drop(3).map { (it as SportsIdentifiableTextViewModel).text },
        )
        assertEquals("Against the spread", state.categoryPickerValue.text)

        reported.clear()
        state.categoryPicker.selectedIndex = 1

        assertEquals(listOf("onSelectedPickerItemChanged:{MostProfitableTeams=ml}"), reported)
        assertEquals("Money line", state.categoryPickerValue.text)
    }
}
