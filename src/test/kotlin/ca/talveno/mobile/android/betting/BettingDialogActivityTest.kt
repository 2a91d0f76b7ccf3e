package ca.talveno.mobile.android.betting

import android.content.Intent
import android.net.Uri
import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.startup.activity.StartupActivity
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitFor
import ca.talveno.mobile.android.waitForTexts
import contentserver.ContentServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A futures page of the configuration, as a returning user opens its section from the app's link: it shows the league's
 * futures odds from the stats server, and its "see more odds" first asks, in the betting dialog, before leaving for the
 * sponsor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BettingDialogActivityTest {
    @get:Rule
    val data = TemporaryFolder()

    @get:Rule
    val appStatics = AppStartStatics()
    private lateinit var server: ContentServer

    @After
    fun stop() {
        server.stop()
        System.clearProperty("content.server.url")
    }

    @Test
    fun theFuturesPagesSeeMoreOddsAsksInTheBettingDialogWithTheSponsorsTexts() {
        File(javaClass.getResource("/start-data")!!.toURI()).copyRecursively(data.root)
        val configuration = File(data.root, "apps-configs.sports.broadcaster.example/sports/config/release/5.1.0/tsn/config.json")
        configuration.writeText(
            configuration.readText().replace(
                """{"type": "Unknown", "title": "Scores"}""",
                """{"type": "Futures", "title": "Scores",
                    "sections": [{"type": "TeamSection", "url": "hockey/nhk/futures/teams", "section": {"key": "teams", "label": "Teams"},
                        "futureType": [{"key": "champion", "label": "Champion"}]}],
                    "fanDuelLinksConfiguration": {"defaultDeepLinkUrl": "https://sportsbook.example/futures", "bettingSlipDeepLinkUrl": "https://sportsbook.example/slip"},
                    "sponsorDialog": {"title": "Leaving for our sponsor", "description": "The odds open at the sportsbook.", "confirm": "Go", "cancel": "Stay",
                        "footer": "19+ only.", "dismissal": "Don't ask again"}}""",
            )
        )
        // The next-gen stats server's answer at the section's path, a file with no extension.
        File(data.root, "next-gen.sports.broadcaster.example/v2/hockey/nhk/futures/teams").apply { parentFile.mkdirs() }.writeText(
            """[{"competitor": {"competitorId": 1, "name": "Harbour City Gulls"},
                "odds": [{"marketId": "m1", "betId": 11, "label": "Champion", "openingLine": "+500", "currentLine": "+450"}]}]""",
        )
        server = ContentServer(data.root).start()
        System.setProperty("content.server.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        AppHost.restorePreferences(app, data.root)
        AppHost.start(app)
        Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val main = waitFor { shadowOf(app).nextStartedActivity }
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("talveno://ca.talveno.mobile.android/page/Scores")).setPackage(app.packageName)
        val screen = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView
        waitForTexts(screen) { "Harbour City Gulls" in it && "+450" in it }

        tapText(screen, "SELECT ODDS TO ADD THEM TO YOUR BET SLIP")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BettingDialogActivity::class.java.name, opened.component?.className)
        val dialog = Robolectric.buildActivity(BettingDialogActivity::class.java, opened).setup().get().window.decorView
        waitForTexts(dialog) {
            listOf("Leaving for our sponsor", "The odds open at the sportsbook.", "Don't ask again", "Stay", "Go", "19+ only.").all(it::contains)
        }
    }
}
