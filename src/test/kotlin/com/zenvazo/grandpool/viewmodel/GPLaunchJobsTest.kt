package com.zenvazo.grandpool.viewmodel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import ca.talveno.mobile.android.composeTexts
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.grandpool.GrandPoolActivity
import ca.talveno.mobile.android.grandpool.grandPool
import ca.talveno.mobile.android.grandpool.usermanagement.GPDTCLoginPortalActivity
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.viewmodel.navigation.GPNavigationRoute
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opening the game from the app: the More page's launch starts the game's activity, which shows the
 * root's first route.
 */
@RunWith(RobolectricTestRunner::class)
class GPLaunchJobsTest : GPGameTestEnvironment() {
    private var game: ActivityController<GrandPoolActivity>? = null

    @Test
    fun theMorePagesLaunchOpensTheGameOnItsSplashScreen() {
        answers["GET /grandpool/config/grandpool.json"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As MorePageFragment.navigateToGrandPool launches it.
        grandPool.launchGrandPool(host)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GrandPoolActivity::class.java.name, started.component?.className)

        game = Robolectric.buildActivity(GrandPoolActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.SplashScreen)
        // The splash screen shows and, appearing, loads the game's configuration.
        assertEquals("/grandpool/config/grandpool.json", server.takeRequest(180, TimeUnit.SECONDS)?.path)
    }

    @Test
    fun eachLaunchOfTheGameReadsTheConfigurationAfresh() {
        answers["GET /grandpool/config/grandpool.json"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        repeat(2) {
            grandPool.launchGrandPool(host)
            game = Robolectric.buildActivity(GrandPoolActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The root drops the configuration kept from the launch before, so the splash asks the server again.
            assertEquals("/grandpool/config/grandpool.json", server.takeRequest(180, TimeUnit.SECONDS)?.path)
            closeGame()
        }
    }

    @Test
    fun aGameWithoutItsConfigurationAsksToRetryAndLoadsItAgain() {
        answers["GET $CONFIGURATION"] = MockResponse().setResponseCode(500)
        openGame()
        waitForTexts { "config_enforcer_dialog_title" in it }
        assertEquals(
            listOf("config_enforcer_dialog_title", "config_enforcer_dialog_message", "CONFIG_ENFORCER_DIALOG_RETRY", "CONFIG_ENFORCER_DIALOG_EXIT"),
            texts().takeLast(4),
        )

        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        tap("CONFIG_ENFORCER_DIALOG_RETRY")
        waitForTexts { "config_enforcer_dialog_title" !in it }
        assertEquals(listOf(CONFIGURATION, CONFIGURATION), List(2) { server.takeRequest(180, TimeUnit.SECONDS)?.path })
    }

    @Test
    fun leavingTheQuestionOfAMissingConfigurationClosesTheGame() {
        answers["GET $CONFIGURATION"] = MockResponse().setResponseCode(500)
        openGame()
        waitForTexts { "CONFIG_ENFORCER_DIALOG_EXIT" in it }

        tap("CONFIG_ENFORCER_DIALOG_EXIT")
        assertTrue(game!!.get().isFinishing)
    }

    @Test
    fun aPlayerNotSignedInIsWelcomedAndSignsInFromTheWelcome() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        token.value = GPToken.NotSet
        openGame()
        // The splash shows for its three seconds, then sends a player without a token to the welcome.
        // Its title is the configuration's, in capitals.
        waitForTexts { "WELCOME" in it && "WELCOME_SIGN_IN" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.WelcomeScreen)

        // The sign-in screens' host (the app) hands them its JSON parser.
        UmApp.instance = object : UmApp {
            override val umServiceLocator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UmServiceLocator::class.java)) { _, method, _ ->
                Json.takeIf { method.name == "getJsonParser" }
            } as UmServiceLocator
        }
        tap("WELCOME_SIGN_IN")
        assertEquals(GPDTCLoginPortalActivity::class.java.name, shadowOf(game!!.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPoolerOpensOnThePoolHubAndReadsThePrizesFromTheMoreSection() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody(
            """{"welcomeScreen": {"title": "Welcome"}, "moreScreen": {"prizes": [{"title": "Cup", "description": "A cup"}]}}"""
        )
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        openGame()
        // After the splash, a player who has a pooler (and his roster) comes to the pool hub: its home tab under the tab bar.
        waitForTexts { "more" in it && "ROOT_TAB_STANDINGS" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.PoolHub)
        // Its nav bar shows the pooler's initials and rank (none yet) before the more button.
        val shown = waitForTexts { "ZR" in it }
        assertEquals(listOf("ZR", "-", "more"), shown.subList(shown.indexOf("ZR"), shown.indexOf("ZR") + 3))

        // The tab's nav bar opens the more section, whose prizes entry opens the configuration's prizes.
        tap("more")
        tap("more_section_prizes")
        assertEquals(listOf("PRIZES_SECTION_TITLE", "Cup", "A cup"), waitForTexts { "Cup" in it }.takeLast(3))

        tap("back_chevron")
        waitForTexts { "more_section_prizes" in it && "Cup" !in it }
    }

    @Test
    fun aPlayerWithoutAPoolerFillsTheFormThenChoosesHowToDraft() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setResponseCode(404)
        openGame()
        // The splash sends a player the server has no pooler for to the create pooler form.
        waitForTexts { "CREATE_POOLER_TITLE" in it && "complete your profile" in screensViewed }

        type("create_pooler_email_placeholder", "zoe@example.com")
        type("create_pooler_first_name_placeholder", "Zoe")
        type("create_pooler_last_name_placeholder", "Roy")
        type("create_pooler_phone_number_placeholder", "5145551234")
        tap("25-34")
        // Created, his pooler has no roster yet: the pool hub sends him to the draft method.
        answers["POST /grandpool/poolers"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        tap("CREATE_POOLER_SUBMIT_BUTTON")
        waitForTexts { "DRAFT_METHOD_MANUAL_ACTION" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.DraftMethod)
    }

    @Test
    fun aPoolerWithoutARosterDraftsOneCardAtATimeAndSubmitsItFromTheSummary() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL)
        answers["PUT /grandpool/poolers/42/roster"] = MockResponse().setResponseCode(204)
        openGame()
        waitForTexts { "DRAFT_METHOD_MANUAL_ACTION" in it }

        // The manual draft: a card a category, a pick moves to the next one.
        tap("DRAFT_METHOD_MANUAL_ACTION")
        tap("Ana")
        tap("Canadiens")
        tap("DRAFT_CONFIRM_BUTTON")
        // The summary lists the picks; submitted, the pooler has his roster and comes to the pool hub.
        val summary = waitForTexts { "DRAFT_SUMMARY_SUBMIT_BUTTON" in it }
        assertTrue(summary.toString(), summary.containsAll(listOf("Ana", "Canadiens")))
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        tap("DRAFT_SUMMARY_SUBMIT_BUTTON")
        waitForTexts { "ROOT_TAB_STANDINGS" in it }
        val roster = generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "PUT" }.body.readUtf8()
        assertEquals("""{"pooler_id":42,"roster":[{"category_id":10,"performer_id":7},{"category_id":11,"performer_id":4}]}""", roster)
    }

    @Test
    fun aPoolerWithoutGroupsCreatesOneThenOpensAMembersPageFromIt() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL)
        answers["GET /grandpool/poolers/42/groups"] = MockResponse().setBody("[]")
        answers["GET /grandpool/poolers/42/invitations"] = MockResponse().setBody("[]")
        val ann = """{"id": 5, "first_name": "Ann", "last_name": "Lee"}"""
        answers["POST /grandpool/groups"] = MockResponse().setBody("""{"id": 9, "name": "FRIENDS", "is_public": false, "admin": $ZOE}""")
        answers["GET /grandpool/groups/9"] = MockResponse().setBody("""{"id": 9, "name": "FRIENDS", "is_public": false, "admin": $ZOE, "poolers": [$ZOE, $ann]}""")
        answers["GET /grandpool/groups/9/invitations"] = MockResponse().setBody("[]")
        answers["GET /grandpool/poolers/5"] = MockResponse().setBody(ann)
        openGame()

        // The home tab of a pooler in no group offers to create one; its screen takes the name.
        tap("HOME_NO_GROUPS_CREATE_GROUP_TITLE")
        waitForTexts { "CREATE_GROUP_BUTTON" in it }
        type("CREATE_GROUP_NAME_PLACEHOLDER", "Friends")
        tap("CREATE_GROUP_BUTTON")
        // Created, the group's page opens in the tab: its poolers, each opening his page.
        waitForTexts { "ANN LEE" in it && "group page" in screensViewed }
        tap("ANN LEE")
        waitForTexts { "user page" in screensViewed && "ANN LEE" in it }
        assertEquals("""{"admin_id":42,"name":"Friends","public_mode":false}""",
            generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "POST" }.body.readUtf8())
    }

    @Test
    fun aPoolerTradesAPerformerOfHisRosterFromTheTradesTabThenSeesHisTeam() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        // A trade period is open.
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL.replace(
            "\"categories\"", """"periods": [{"id": 1, "number": 1, "start_date": "2000-01-01T00:00:00", "end_date": "2100-01-01T00:00:00"}], "categories""""
        ))
        openGame()

        tap("ROOT_TAB_TRADES")
        // Ben, his forward, can be traded for the category's other performers.
        waitForTexts { "exchange_icon" in it && "Ben" in it }
        tap("exchange_icon")
        val trade = waitForTexts { "ROSTER_TRADE_SUBMIT_BUTTON" in it && "Ana" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.RosterTrade)
        assertTrue(trade.toString(), trade.containsAll(listOf("Ana", "Ben")))

        // Ana for Ben, confirmed: the trade is sent and the pool hub shows his team.
        answers["PUT /grandpool/poolers/42/roster"] = MockResponse().setResponseCode(204)
        tap("Ana")
        tap("ROSTER_TRADE_SUBMIT_BUTTON")
        tap("ROSTER_TRADE_DIALOG_TRADE_BUTTON")
        waitForTexts { "ROOT_TAB_MY_TEAM_NAVBAR_TITLE" in it }
        assertTrue(game!!.get().rootViewModel.routes.last() is GPNavigationRoute.PoolHub)
        assertEquals("""{"pooler_id":42,"roster":[{"category_id":11,"performer_id":4},{"category_id":10,"performer_id":7}]}""",
            generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "PUT" }.body.readUtf8())
    }

    @Test
    fun aPoolerOpensTheRulesFromTheMoreSectionAndReadsOneOnTheWeb() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody(
            """{"welcomeScreen": {"title": "Welcome"}, "moreScreen": {"rulesInfo": [{"title": "Scoring", "type": "WEBVIEW", "url": "https://pool.example/scoring"}]}}"""
        )
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        openGame()

        tap("more")
        tap("more_section_rules")
        assertEquals(listOf("RULES_INFO_SECTION_TITLE", "Scoring"), waitForTexts { "Scoring" in it }.takeLast(2))
        // A web entry opens its page in the browser.
        tap("Scoring")
        assertEquals("https://pool.example/scoring", shadowOf(game!!.get()).nextStartedActivity?.dataString)
    }

    @Test
    fun aPoolerSubscribesToTheNewsletterFromTheNotificationPreferences() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody(
            """{"welcomeScreen": {"title": "Welcome"}, "moreScreen": {"notifications": [{"type": "email", "title": "Newsletter", "description": "The week's picks"}]}}"""
        )
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        answers["PUT /grandpool/poolers/42/preferences"] = MockResponse().setResponseCode(204)
        openGame()

        tap("more")
        tap("more_section_notifications")
        // The pooler has not subscribed: the newsletter's switch is off; turned on, the server is told.
        assertTrue(waitForTexts { "NEWSLETTER" in it }.containsAll(listOf("NOTIFICATION_PREFERENCES_SECTION_TITLE", "NEWSLETTER", "The week's picks")))
        val switch = semanticsNodes().single { SemanticsProperties.ToggleableState in it.config }
        assertEquals(ToggleableState.Off, switch.config[SemanticsProperties.ToggleableState])
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("""{"email_newsletter":true}""",
            generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "PUT" }.body.readUtf8())
    }

    @Test
    fun theStandingsTabListsThePoolsPoolersAndItsExperts() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        answers["GET /grandpool/standings?offset=0&limit=100"] = MockResponse().setBody(
            """{"data": [{"id": 5, "first_name": "Ann", "last_name": "Lee"}, $ZOE]}"""
        )
        answers["GET /grandpool/standings/experts"] = MockResponse().setBody("""{"data": [{"id": 6, "first_name": "Max", "last_name": "Paul"}]}""")
        openGame()

        tap("ROOT_TAB_STANDINGS")
        val standings = waitForTexts { "ROOT_TAB_STANDINGS_NAVBAR_TITLE" in it && "ZOE ROY" in it && "MAX PAUL" in it }
        assertTrue(standings.toString(), standings.indexOf("ANN LEE") < standings.indexOf("ZOE ROY"))
    }

    @Test
    fun theMyTeamTabShowsThePoolersRoster() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL)
        openGame()

        tap("ROOT_TAB_MY_TEAM")
        // His roster: Ben in the forwards, the Canadiens in the teams; Ana, not his, is not shown.
        val team = waitForTexts { "ROOT_TAB_MY_TEAM_NAVBAR_TITLE" in it && "Ben" in it && "Canadiens" in it }
        assertTrue(team.toString(), "Ana" !in team)
    }

    @Test
    fun theInjuriesTabListsThePoolsInjuredPlayers() {
        answers["GET $CONFIGURATION"] = MockResponse().setBody("""{"welcomeScreen": {"title": "Welcome"}}""")
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody(ZOE)
        answers["GET /grandpool/pool"] = MockResponse().setBody(GPJoinPoolJobsTest.POOL)
        answers["GET /grandpool/injuries"] = MockResponse().setBody("""[{"performer_id": 8, "status": "out", "description": "Knee"}]""")
        openGame()

        tap("ROOT_TAB_INJURIES")
        assertEquals(listOf("Ben Lee", "OUT", "Knee"), waitForTexts { "Knee" in it }.let { it.subList(it.indexOf("Ben Lee"), it.indexOf("Ben Lee") + 3) })
    }

    private fun openGame() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        grandPool.launchGrandPool(host)
        game = Robolectric.buildActivity(GrandPoolActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun texts() = composeTexts(game!!.get().window.decorView)

    private fun waitForTexts(shown: (List<String>) -> Boolean) = ca.talveno.mobile.android.waitForTexts(game!!.get().window.decorView, shown)

    // Taps [text] once it shows, clickable (a screen's data comes over the network).
    private fun tap(text: String) = waitForTexts { runCatching { tapText(game!!.get().window.decorView, text) }.isSuccess }

    /** Types [text] into the field that shows [placeholder], as a keyboard would. */
    private fun type(placeholder: String, text: String) {
        val field = semanticsNodes().last { node ->
            SemanticsActions.SetText in node.config &&
                nodes(node).any { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == placeholder } }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** Every semantics node the game's screen shows. */
    private fun semanticsNodes(): List<SemanticsNode> {
        fun roots(view: View): List<SemanticsNode> = listOfNotNull((view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode) +
            ((view as? ViewGroup)?.children?.flatMap(::roots)?.toList() ?: emptyList())
        return roots(game!!.get().window.decorView).flatMap(::nodes)
    }

    @After
    fun closeGame() {
        game?.pause()?.stop()?.destroy()
        game = null
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        const val CONFIGURATION = "/grandpool/config/grandpool.json"
        // A pooler who has drafted his roster, Ben (forwards) and the Canadiens (teams), and may trade.
        const val ZOE = """{"id": 42, "first_name": "Zoe", "last_name": "Roy", "can_trade": true,
            "roster": [{"category_id": 10, "performer_id": 8}, {"category_id": 11, "performer_id": 4}],
            "points_matrix": [{"category_id": 10, "performer_id": 8}, {"category_id": 11, "performer_id": 4}]}"""
    }
}
