package com.zenvazo.grandpool.viewmodel

import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.properties.Color
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.di.GPBootstrap
import com.zenvazo.grandpool.di.SERVER_URL_SETTING
import com.zenvazo.grandpool.di.loadGrandPool
import com.zenvazo.grandpool.environment.GPEnvironmentProduction
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.GPConfigurationUseCase
import com.zenvazo.grandpool.viewmodel.moresection.GPMoreSectionViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTab
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListSearchViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListGroupViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.home.GPHomeTabViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubViewModel
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeCardViewModel
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeData
import com.zenvazo.grandpool.viewmodel.rostertrade.GPRosterTradeViewModel
import com.zenvazo.grandpool.viewmodel.standings.GPStandingsTabViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The pool hub and its more section, built from GrandPool's Koin modules as their screens ask for
 * them, their data from a local server.
 */
class GPPoolHubJobsTest : GPGameTestEnvironment() {

    @Test
    fun tabBarSwitchesThePoolHubsTab() = runBlocking<Unit> {
        val hub = KoinPlatform.getKoin().get<GPPoolHubViewModel> { parametersOf(navigation, scope) }
        val trades = hub.getTabItem(GPPoolHubTab.TRADES).tabBarButton

        trades.actionBlock()

        withTimeout(180_000) {
            hub.flowForProperty(hub::selectedTab).first { it == GPPoolHubTab.TRADES }
            trades.flowForProperty(trades::isSelected).first { it }
        }
        // Every tab the hub shows is built from its definition.
        listOf(hub.home, hub.standings, hub.myTeam, hub.trades, hub.injuries)
    }

    @Test
    fun tappingTheSelectedStandingsTabTakesItBackToItsFirstScreen() = runBlocking<Unit> {
        val hub = KoinPlatform.getKoin().get<GPPoolHubViewModel> { parametersOf(navigation, scope) }
        val standings = hub.getTabItem(GPPoolHubTab.STANDINGS).tabBarButton
        standings.actionBlock()
        withTimeout(180_000) { hub.flowForProperty(hub::selectedTab).first { it == GPPoolHubTab.STANDINGS } }
        hub.standings.navigationController.navigateToGroup(7)

        standings.actionBlock()

        assertEquals(listOf("ROOT"), hub.standings.routes.map { it.name })
    }

    @Test
    fun moreSectionListsTheConfiguredEntriesThenBrandAndLogOut() = runBlocking<Unit> {
        answers["GET /grandpool/config/grandpool.json"] = MockResponse().setBody(
            """{"welcomeScreen": {"title": "Welcome"}, "moreScreen": {"prizes": [{"title": "Cup"}]}}"""
        )
        withTimeout(180_000) { KoinPlatform.getKoin().get<GPConfigurationUseCase>().fetchConfiguration().first { !it.isPending() } }
        val items = KoinPlatform.getKoin().get<GPMoreSectionViewModel> { parametersOf(navigation, scope) }.items

        val entries = withTimeout(180_000) { items.flowForProperty(items::elements).first { it.isNotEmpty() } }

        assertEquals(listOf("prizes", "brand", "logOut"), entries.map { it.identifier })
        entries.last().button.actionBlock()
        assertEquals("navigateToWelcomeScreen", navigated.await())
    }

    @Test
    fun homeListsTheInvitationsToAnswerThenTheGroupsEachOpeningItsGroup() = runBlocking<Unit> {
        val zoe = """{"id": 42, "first_name": "Zoe", "last_name": "Roy"}"""
        val ann = """{"id": 5, "first_name": "Ann", "last_name": "Lee"}"""
        val family = """{"id": 9, "name": "Family", "is_public": false, "admin": $ann}"""
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(zoe)
        answers["GET /grandpool/poolers/42/groups"] = MockResponse().setBody(
            """[{"id": 7, "name": "Office", "is_public": true, "admin": $zoe, "standing": {"rank": 2, "rank_total": 5}}]"""
        )
        // Ann invited Zoe to her group (Zoe answers it); Zoe's own request to join waits on Ann.
        answers["GET /grandpool/poolers/42/invitations"] = MockResponse().setBody(
            """[{"id": 3, "origin": "admin", "status": "pending", "pooler": $zoe, "group": $family},
               {"id": 4, "origin": "pooler", "status": "pending", "pooler": $zoe, "group": $family}]"""
        )
        val home = KoinPlatform.getKoin().get<GPHomeTabViewModel> { parametersOf(MutableStateFlow(GPPoolHubTab.HOME), scope, navigation) }
        val section = home.groupsSection

        val list = withTimeout(180_000) {
            section.flowForProperty(section::content).first { it is GPGroupListViewModel } as GPGroupListViewModel
        }

        assertEquals(listOf("invitation_3", "group_7"), list.elements.take(2).map { it.identifier })
        assertTrue(list.elements.last() is GPGroupListSearchViewModel)
        (list.elements[1] as GPGroupListGroupViewModel).actionBlock()
        assertEquals(GPPoolHubNavigationRoute.Group(7), home.routes.last())
    }

    @Test
    fun aGroupJoinedFromTheHomesInvitationIsListedAtOnce() = runBlocking<Unit> {
        val zoe = """{"id": 42, "first_name": "Zoe", "last_name": "Roy"}"""
        val family = """{"id": 9, "name": "Family", "is_public": false, "admin": {"id": 5, "first_name": "Ann", "last_name": "Lee"}}"""
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(zoe)
        answers["GET /grandpool/poolers/42/groups"] = MockResponse().setBody("[]")
        answers["GET /grandpool/poolers/42/invitations"] = MockResponse().setBody(
            """[{"id": 3, "origin": "admin", "status": "pending", "pooler": $zoe, "group": $family}]"""
        )
        val home = KoinPlatform.getKoin().get<GPHomeTabViewModel> { parametersOf(MutableStateFlow(GPPoolHubTab.HOME), scope, navigation) }
        home.onAppear()
        val section = home.groupsSection
        val list = withTimeout(180_000) {
            section.flowForProperty(section::content).first { it is GPGroupListViewModel } as GPGroupListViewModel
        }

        // Zoe accepts Ann's invitation: the server now lists Family among her groups.
        answers["GET /grandpool/poolers/42/groups"] = MockResponse().setBody("[$family]")
        answers["PUT /grandpool/groups/9/invitations/3?poolerId=42&isAdmin=false"] = MockResponse().setBody(
            """{"id": 3, "origin": "admin", "status": "accepted", "pooler": $zoe, "group": $family}"""
        )
        (list.elements.first() as GPGroupListInvitationViewModel).acceptButton.actionBlock()

        withTimeout(180_000) {
            section.flowForProperty(section::content).first { content ->
                (content as? GPGroupListViewModel)?.elements?.any { it.identifier == "group_9" } == true
            }
        }
    }

    @Test
    fun standingsListTheExpertsOneRowAPooler() = runBlocking<Unit> {
        answers["GET /grandpool/standings/experts"] = MockResponse().setBody(
            """{"data": [{"id": 42, "first_name": "Zoe", "last_name": "Roy"}, {"id": 5, "first_name": "Ann", "last_name": "Lee"}]}"""
        )
        val standings = KoinPlatform.getKoin().get<GPStandingsTabViewModel> { parametersOf(MutableStateFlow(GPPoolHubTab.STANDINGS), scope, navigation) }
        val experts = standings.expertsSection.content.content

        val rows = withTimeout(180_000) { experts.flowForProperty(experts::elements).first { it.isNotEmpty() } }

        assertEquals(listOf("42", "5"), rows.map { it.identifier })
    }

    @Test
    fun standingsAskForTheNextPageOnlyNearTheEndOfTheList() = runBlocking<Unit> {
        val poolers = (1..10).joinToString { """{"id": $it, "first_name": "Zoe", "last_name": "Roy"}""" }
        answers["GET /grandpool/standings?offset=0&limit=100"] = MockResponse().setBody("""{"data": [$poolers], "total_items": 20}""")
        val standings = KoinPlatform.getKoin().get<GPStandingsTabViewModel> { parametersOf(MutableStateFlow(GPPoolHubTab.STANDINGS), scope, navigation) }
        val list = standings.standingsSection.content.content

        withTimeout(180_000) { list.flowForProperty(list::elements).first { it.size == 11 } }
        delay(1_000)

        // Seen from the top of the list, only its first page is asked for.
        val paths = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.path!! }
        assertEquals(listOf("/grandpool/standings?offset=0&limit=100"), paths.filter { it.startsWith("/grandpool/standings?") }.distinct().toList())
    }

    @Test
    fun rosterTradeOffersTheCategorysPerformersAndAllowsSubmittingAnother() = runBlocking<Unit> {
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL)
        // Trading away Ben, a forward.
        val trade = KoinPlatform.getKoin().get<GPRosterTradeViewModel> { parametersOf(GPRosterTradeData(10, 8), navigation, scope) }

        val card = withTimeout(180_000) { trade.flowForProperty(trade::content).first { it is GPRosterTradeCardViewModel } } as GPRosterTradeCardViewModel
        val rows = card.table.content.elements
        assertEquals(listOf("Ana", "Ben"), rows.map { it.topLabel.text })
        assertEquals(listOf(true, false), rows.map { it.radioButton.isEnabled })

        rows.first().radioButton.actionBlock()
        withTimeout(180_000) { trade.submitButton.flowForProperty(trade.submitButton::isEnabled).first { it } }
    }

    @Test
    fun aPoolersPageIsTitledWithHisNameAndReportsItsView() = runBlocking<Unit> {
        answers["GET /grandpool/poolers/42"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        // Opened from a pooler row of the pool hub, as its PoolerProfile route.
        val profile = KoinPlatform.getKoin().get<GPPoolerProfileViewModel> { parametersOf(42, proxy<GPPoolHubNavigationController>(), scope) }
        profile.onAppear()

        val title = profile.navBar.title
        assertEquals("ZOE ROY", withTimeout(180_000) { title.flowForProperty(title::text).first { it.isNotEmpty() } })
        assertEquals(listOf("user page"), screensViewed)
    }
}
