package ca.talveno.mobile.android.main

import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.article.SportsAcMainActivity
import ca.talveno.mobile.android.betting.slip.BettingSlipPageActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.favourites.FavouriteSportsActivity
import ca.talveno.mobile.android.grandpool.GrandPoolActivity
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.launch.NoCastContext
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.activity.getBundleFromDeepLinkIntentData
import ca.talveno.mobile.android.nativewidget.games.ConfigureGamesWidgetActivity
import ca.talveno.mobile.android.shownText
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForTexts
import ca.zenvazo.optinlibrary.OptIn
import ca.zenvazo.optinlibrary.activities.OptInActivity
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.mparticle.MParticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The app's start as Android runs it: App, the launcher StartupActivity loading the configuration of
 * the start data (served by the content server), then MainActivity with the configured sections and
 * the first one's page; a returning user (the start data's preferences) stays there and can open the
 * app's deep links, a new user goes on to the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {
    /** The start data, served by the content server from a copy the test may change. */
    @get:Rule
    val start = AppStartRule()

    @Test
    fun aReturningUsersStartShowsTheFirstSectionsPageFromTheStartDataThenOpensADeepLink() {
        val app = RuntimeEnvironment.getApplication()
        val main = start.startReturningUser()

        assertEquals("Home", main.binding.bottomNavigation.getCurrentSection()?.title)
        // The other sections' labels read over the light pages and the dark ones alike (the bar has no background).
        val label = main.binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation_item_2).findViewById<TextView>(R.id.bottom_nav_item_title)
        assertTrue(listOf(Color.WHITE, Color.BLACK).all { ColorUtils.calculateContrast(label.currentTextColor, it) >= 4.5 })
        // The Home section's first page shows the start data's top stories.
        val screen = main.window.decorView
        waitFor { AppHost.layoutCompose(screen); AppHost.texts(screen).takeIf { "Overtime winner sends the home side to the final" in it } }
        // The startup steps end with no screen over it: the onboarding was done on an earlier start.
        waitFor { main.startupManager.isStartupComplete().takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        // A link of the app's scheme, opened in the running app, reaches the main screen, which goes to its section.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitFor { linked.binding.bottomNavigation.getCurrentSection()?.title?.takeIf { it == "Scores" } }
    }

    @Test
    fun aLinkWithAStrayPercentSignReadsAsNoLink() {
        // A percent sign not followed by two hex digits does not decode: the main screen is given no link to open
        // (and shows the intent error) instead of failing.
        assertNull(getBundleFromDeepLinkIntentData(Uri.parse("talveno://ca.talveno.mobile.android/page/100%")))
    }

    @Test
    fun aNewUsersConfigurationThatFailsToLoadIsAskedAgainThenTheOnboardingOpens() {
        val served = start.configuration.readBytes()
        start.configuration.delete()
        val app = start.launch(returningUser = false)

        val dialog = waitFor { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(app.getString(R.string.generic_error_title_timeout), shadowOf(dialog).title)
        start.configuration.writeBytes(served)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        start.startMain()
        // A new user's startup steps go on to the manage-favourites onboarding, its texts from the app's translations.
        val onboarding = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(FavouriteSportsActivity::class.java.name, onboarding.component?.className)
        val favourites = Robolectric.buildActivity(FavouriteSportsActivity::class.java, onboarding).setup().get().window.decorView
        waitFor { AppHost.layoutCompose(favourites); AppHost.texts(favourites).takeIf { "Your favourites" in it } }
        // Its content: the favourites choices, the start data's leagues under their header.
        val choices = waitFor { AppHost.texts(favourites.findViewById(R.id.manage_favourites_options)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Leagues", "Northern Hockey", "Coastal Soccer"), choices)
    }

    /** The opt-in the launcher shows an undecided subscriber (the configuration's opt-in on, its servers the content server). */
    private fun undecidedSubscribersOptIn(): OptInActivity {
        start.configure(
            "\"enabled\": false" to "\"enabled\": true",
            "\"flowType\": \"none\"" to "\"flowType\": \"Free\"",
            "\"en\": \"Terms\"" to "\"en\": \"https://smartid.broadcaster.example/terms/en.html\"",
            "https://smartid.broadcaster.example/" to "${start.url}/smartid.broadcaster.example/",
        )
        // The SmartId client asks its base URL's host, at its own path.
        start.serve("sip/api/userSubscriberId", """{"mdn":"5145550147","subId2":"SUB-4711"}""")
        start.serve("smartid.broadcaster.example/decision", """{"decisionState":"Undecided"}""")
        start.serve("smartid.broadcaster.example/terms/en.html", "<html><body>Terms of the free trial</body></html>")
        val app = start.launch()
        val optIn = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(OptInActivity::class.java.name, optIn.component?.className)
        return Robolectric.buildActivity(OptInActivity::class.java, optIn).setup().get()
    }

    @Test
    fun anUndecidedSubscriberIsShownTheOptInsTermsAndButtonsOnceASkipIsKept() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher asks first: the opt-in shows the configuration's terms page and button labels.
        val screen = undecidedSubscribersOptIn()
        val terms = screen.window.decorView.findViewWith { it is WebView } as WebView
        waitFor { shadowOf(terms).lastLoadDataWithBaseURL?.data?.takeIf { "Terms of the free trial" in it } }
        assertTrue(AppHost.texts(screen.window.decorView).containsAll(listOf("Accept", "Decline")))

        // Skipped: the main screen's startup steps, which ask too, find the decision kept and show it no more.
        screen.onBackPressed()
        val main = start.startMain().get()
        waitFor { main.startupManager.isStartupComplete().takeIf { it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUndecidedSubscribersAcceptIsSentToTheDecisionApiAndKept() {
        val screen = undecidedSubscribersOptIn()
        (screen.window.decorView.findViewWith { it is TextView && it.text == "Accept" } as TextView).performClick()

        // The decision API takes it (no answer's body): the opt-in closes with the decision kept, and the launcher goes on.
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(OptIn.DecisionState.OPT_IN, PreferenceHelper.getLastDecisionState(screen))
        start.startMain()
    }

    @Test
    fun theConfigurationStartsItsEnabledAnalyticsProviders() {
        start.configure(
            "\"navigation\":" to """"analytics": {
                "mParticle": {"enabled": true, "key": "mp-key", "secret": "mp-secret", "dataPlanId": "plan", "dataPlanVersion": 1},
                "welredor": {"enabled": true, "projectId": "11111111-2222-3333-4444-555555555555", "apiKey": "66666666-7777-8888-9999-000000000000"}
            }, "navigation":""",
        )
        val app = start.launch(returningUser = false) as App

        // mParticle started with the configured key, and the welredor SDK made for the configured project.
        assertEquals("mp-key", waitFor { MParticle.getInstance() }.options.apiKey)
        waitFor { app.androidAnalyticsProviders.getWelredorAnalyticsProvider().welredor }
    }

    @Test
    fun theStartStoresTheWidgetsConfigurationThatTheGamesWidgetsSetUpLists() {
        start.configure(
            "\"sportType\": \"hockey\"," to "\"sportType\": \"hockey\", \"useAsNativeWidget\": true, \"cmsId\": {\"datacrunch\": \"nhk\", \"arcxp\": \"northern-hockey\"},",
            "\"abbreviation\": \"HCG\"" to "\"abbreviation\": \"HCG\", \"competitorId\": 501, \"cmsId\": {\"datacrunch\": \"gulls\"}",
            "\"abbreviation\": \"SUP\"" to "\"abbreviation\": \"SUP\", \"competitorId\": 502, \"cmsId\": {\"datacrunch\": \"summit\"}",
        )
        val app = start.launch(returningUser = false)
        start.startMain()

        // The games widget's set-up, as the launcher opens it for a new widget, lists the widget league's teams.
        val intent = Intent(app, ConfigureGamesWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val setUp = Robolectric.buildActivity(ConfigureGamesWidgetActivity::class.java, intent).setup().get()
        waitForTexts(setUp.window.decorView) { "Harbour City Gulls" in it && "Summit Peaks" in it }
    }

    @Test
    @Config(shadows = [NoCastContext::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
    fun anArticleLinkOpensTheArticleScreen() {
        // A story id of its own: the ArcXP sources are cached on disk (in the shared temporary folder).
        val id = "NEWS${System.nanoTime()}".padEnd(26, '0').take(26)
        val story = """{"_id": "$id", "type": "story", "headlines": {"basic": "Gulls clinch the division"},
            "content_elements": [{"type": "text", "_id": "p1", "content": "The Gulls needed only a point."}]}"""
        start.serve("view.broadcaster.example/view/v1/search/stories/by-id/index.json", """{"data": $story}""")
        start.serve("www.broadcaster.example/arc/outboundfeeds/article/index.json", """{"story": $story}""")
        start.configure(
            "\"feedDefaultPageSections\": [\"mobile-main\"]" to
                "\"feedDefaultPageSections\": [\"mobile-main\"], \"viewApiBaseUrl\": \"https://view.broadcaster.example\", \"viewApiWebsite\": \"tsn\", \"viewApiKey\": \"none\"",
        )
        val app = RuntimeEnvironment.getApplication()
        start.startReturningUser()

        // The article screen (its view models from the articles module, which takes what the app does as an article's video starts).
        start.openLink("article/$id")
        val article = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == SportsAcMainActivity::class.java.name } }
        val screen = Robolectric.buildActivity(SportsAcMainActivity::class.java, article).setup().get().window.decorView
        waitForTexts(screen) { "Gulls clinch the division" in it && "The Gulls needed only a point." in it.map(String::trim) }
    }

    @Test
    fun thePoolGameBetSlipAndPageLinksOpenWhatTheyName() {
        start.configure(
            "{\"type\": \"Unknown\", \"title\": \"Scores\"}" to
                "{\"type\": \"ArcXp\", \"title\": \"Top\", \"pageUri\": \"mobile/home\"}, {\"type\": \"ArcXp\", \"title\": \"Latest\", \"pageUri\": \"mobile/home\"}",
        )
        val app = RuntimeEnvironment.getApplication()
        start.startReturningUser()

        // The pool game and the bet slip open over the main screen.
        for ((link, screen) in listOf("grandpool" to GrandPoolActivity::class.java, "betting/betslip" to BettingSlipPageActivity::class.java)) {
            start.openLink(link)
            waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == screen.name } }
        }
        // A page link naming its section's second page opens the section on that page.
        val linked = start.openLink("page/Scores/Latest")
        waitFor { linked.currentTabbingSectionFragment?.currentPageTitle()?.takeIf { it == "Latest" } }
    }

    @Test
    fun theHomePagesAdSlotIsAskedForAndFoldsAwayWithNoFill() {
        // A page of its own (the ArcXP sources are cached on disk, in the shared temporary folder): an ad block, then the top stories.
        val page = "ads${System.nanoTime()}"
        start.serve(
            "www.broadcaster.example/mobile/$page/index.json",
            """{"sections": [[
                {"type": "ads-custom-block/default", "sectionName": "mobile-main", "values": {"adType": "300x250"}},
                {"type": "standard-list-block-custom", "sectionName": "mobile-main", "values": {"title": "Top Stories", "listContentConfig":
                    {"contentService": "content-api-collections", "contentConfigValues": {"content_alias": "top-stories", "from": "0", "size": "10"}}}}
            ]]}""",
        )
        start.configure(
            "\"mobile/home\"" to "\"mobile/$page\"",
            "\"navigation\":" to """"advertisement": {"adMob": {"adUnitID": "/1234/talveno"}, "adSizes": {"mediumRectangle": {"width": 300, "height": 250}}}, "navigation":""",
        )
        start.launch(returningUser = false)
        val screen = start.startMain().get().window.decorView

        // The slot asked for: the ad view made for the page's ad block, at the configured size, ...
        val asked = stepUntil(screen) { screen.adView() }
        assertTrue(asked.adUnitId, asked.adUnitId.startsWith("/1234/talveno"))
        assertEquals(AdSize(300, 250), asked.adSize)
        // ... which the ad stand-in answers with no fill: the slot folds away, and the page's stories show.
        waitFor { AppHost.layoutCompose(screen); AppHost.texts(screen).takeIf { "Overtime winner sends the home side to the final" in it && screen.adView() == null } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHomePagesGameCardShowsItsTeamsWithinIt() {
        // A page of its own: a cluster holding the game status widget of event 701, which the next-gen API gives.
        val page = "game${System.nanoTime()}"
        start.serve(
            "www.broadcaster.example/mobile/$page/index.json",
            """{"sections": [[{"type": "cluster-block-custom", "sectionName": "mobile-main", "values": {"clusterType": "OPTION1",
                "clusterTitle": "Tonight's game", "viewApiAlias": "top-stories",
                "clusterWidget": {"info": {"id": "EventStatus"}, "props": {"sport": "hockey", "league": "nhk", "custom-id": "701"}}}}]]}""",
        )
        fun team(id: Int, name: String, abbreviation: String) = """{"competitor": {"competitorId": $id, "name": "$name", "shortName": "$name", "abbreviation": "$abbreviation"}, "score": 2}"""
        start.serve(
            "next-gen.sports.broadcaster.example/v2/en/hockey/nhk/events/701",
            """{"eventId": "701", "statusId": 2, "sportId": 2, "dateGMT": "2026-12-18T00:00:00.000Z", "event": {"firstResult": ${team(12, "Peaks", "SUP")},
                "secondResult": ${team(11, "Gulls", "HCG")}, "title": "Peaks at Gulls", "formattedTime": "2nd 12:34"}}""",
        )
        // The widget's league is the configuration's league of that data id.
        start.configure("\"mobile/home\"" to "\"mobile/$page\"", """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """)
        val screen = start.startReturningUser().window.decorView

        // The teams' abbreviations under their logos, within the card's height.
        val team = waitFor { AppHost.layoutCompose(screen); shownText(screen, "HCG")?.takeIf { it.height > 0 } }
        assertTrue(team.bottom <= (team.parent as View).height)
    }

    /** Runs the main looper a task at a time, laying Compose out after each, until [value] gives one; returns it. */
    private fun <T : Any> stepUntil(screen: View, value: () -> T?): T {
        val end = System.currentTimeMillis() + 180_000
        while (System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
            AppHost.layoutCompose(screen)
            value()?.let { return it }
        }
        error("nothing came within the wait")
    }

    /** The first view under this view (or itself) that passes [test]. */
    private fun View.findViewWith(test: (View) -> Boolean): View? =
        takeIf(test) ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findViewWith(test) } }

    /** The ad view under this view, if any. */
    private fun View.adView(): AdManagerAdView? = findViewWith { it is AdManagerAdView } as AdManagerAdView?
}
