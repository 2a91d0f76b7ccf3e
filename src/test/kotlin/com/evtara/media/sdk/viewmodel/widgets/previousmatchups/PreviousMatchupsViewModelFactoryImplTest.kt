package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.SdkTestHost
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.userManagementModules
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableTextViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The previous matchups widget's content, from the view data the use case (as the app's Koin modules build it) makes of a response. */
@RunWith(RobolectricTestRunner::class)
class PreviousMatchupsViewModelFactoryImplTest {

    private val koin = SdkTestHost(
        "previous-matchups-test",
        mapOf("getDeviceInfo" to DeviceInfo("en", false, "1", Publishers.behaviorSubject(), "1", "1")),
    ) { userManagementModules() }.koin

    private val i18N = koin.get<I18N>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /** The tabs and pages the widget reports, in order. */
    private val reported = mutableListOf<String>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WidgetsInternalListener::class.java)) { _, m, args ->
        reported += "${m.name}:${args?.drop(1)?.joinToString()}"
        Unit
    } as WidgetsInternalListener

    @After
    fun tearDown() = scope.cancel()

    private fun game(opponent: String, isHome: Boolean, top: Int, bottom: Int, moneyline: String) =
        """{"isHome":$isHome,"topScore":$top,"bottomScore":$bottom,"opponent":{"shortName":"$opponent"},"spread":"-1.5",""" +
            """"overUnder":"6.5","moneylineResult":"$moneyline","spreadResult":"loss","overUnderResult":"over"}"""

    private fun content(response: String, tab: String): PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel {
        val configuration = PreviousMatchupsConfiguration.EMPTY.copy(maxPlayersPerPage = 2)
        val viewData = koin.get<PreviousMatchupsWidgetUseCase>().createPreviousMatchupsWidgetViewData(
            "previous-matchups", DataState.data(Json.decodeFromString<NextGenPreviousMatchupsResponse>(response)),
            configuration, tab, 0, LogoType.REGULAR,
        )
        // The generic view models' factory builds only the error state, which valid data never reaches.
        val factory = PreviousMatchupsViewModelFactoryImpl(empty(VMDViewModelFactory::class.java) as VMDViewModelFactory)
        val content = factory.createPreviousMatchupsWidgetContentViewModel(
            configuration, MutableStateFlow(viewData), "previous-matchups", listener, null, scope,
        )
        return content.stateViewModel.success!!
    }

    private fun PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel.tabTitles() =
        tabs.elements.map { "${(it.content as VMDTextContent).text}${if (it.isSelected) "*" else ""}" }

    /** Each table's rows, a row's cells as text: a plain text, an image's text, or the result letter and its value. */
    private fun PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel.pages() = table.elements.map { page ->
        page.tableRows.elements.map { row ->
            row.items.elements.map { cell ->
                when (cell) {
                    is SportsIdentifiableTextViewModel -> cell.text
                    else -> when (val c = (cell as SportsIdentifiableButtonViewModel<*>).content) {
                        is VMDTextImageDescriptorPairContent -> c.text
                        is VMDStylizedTextWithTextContent -> "${c.stylizedTextContent.text} ${c.text}"
                        else -> error("cell $c")
                    }
                }
            }
        }
    }

    private val teams = """"topCompetitor":{"seoIdentifier":"toronto","shortName":"Toronto"},"bottomCompetitor":{"seoIdentifier":"boston","shortName":"Boston"}"""

    @Test
    fun theFirstTeamsGamesShowFirstAPageOfTwoGamesATable() {
        val state = content(
            """{$teams,"topMatchUpList":[${game("Montreal", true, 3, 2, "win")},${game("Ottawa", false, 1, 4, "loss")},""" +
                """${game("Detroit", true, 2, 2, "push")}],"bottomMatchUpList":[${game("Buffalo", true, 0, 1, "loss")}]}""",
            PreviousMatchupsConfiguration.INIT_TAB_ID,
        )
        val win = i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_WIN]
        val loss = i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_LOSS]
        val push = i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_PUSH]
        val over = i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OVER]

        assertEquals(listOf("TORONTO*", "BOSTON"), state.tabTitles())
        assertEquals(
            listOf(
                listOf(
                    listOf("vs Montreal\n", "$win 3 - 2", "$loss -1.5", "$over 6.5"),
                    listOf("@ Ottawa\n", "$loss 1 - 4", "$loss -1.5", "$over 6.5"),
                ),
                listOf(listOf("vs Detroit\n", "$push 2 - 2", "$loss -1.5", "$over 6.5")),
            ),
            state.pages(),
        )
    }

    @Test
    fun withoutGamesOfTheFirstTeamTheHeadToHeadTabIsShownAndATabTapStartsOnItsFirstPage() {
        val state = content(
            """{$teams,"topMatchUpList":[],"bottomMatchUpList":[${game("Buffalo", true, 0, 1, "loss")}],""" +
                """"headToHeadMatchUpList":[${game("Boston", true, 5, 1, "win")}]}""",
            PreviousMatchupsConfiguration.FIRST_COMPETITOR_TAB_ID,
        )

        assertEquals(listOf("${i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_HEAD_TO_HEAD_TAB].uppercase()}*", "BOSTON"), state.tabTitles())
        assertEquals(listOf(listOf(listOf("", "5 - 1", "-1.5", "${i18N[KWordTranslation.WIDGET_PREVIOUS_MATCHUPS_OVER]} 6.5"))), state.pages())

        state.tabs.elements[1].actionBlock()

        assertEquals(listOf("onSelectedTabChanged:SECOND_COMPETITOR", "onSelectedPageIndexChanged:0"), reported)
    }
}
