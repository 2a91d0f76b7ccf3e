package ca.talveno.mobile.android.betting

import ca.talveno.mobile.android.betting.dialog.BettingDialogActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.tapText
import ca.talveno.mobile.android.waitForTexts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    val start = AppStartRule()

    @Test
    fun theFuturesPagesSeeMoreOddsAsksInTheBettingDialogWithTheSponsorsTexts() {
        start.configure(
            """{"type": "Unknown", "title": "Scores"}""" to
                """{"type": "Futures", "title": "Scores",
                    "sections": [{"type": "TeamSection", "url": "hockey/nhk/futures/teams", "section": {"key": "teams", "label": "Teams"},
                        "futureType": [{"key": "champion", "label": "Champion"}]}],
                    "fanDuelLinksConfiguration": {"defaultDeepLinkUrl": "https://sportsbook.example/futures", "bettingSlipDeepLinkUrl": "https://sportsbook.example/slip"},
                    "sponsorDialog": {"title": "Leaving for our sponsor", "description": "The odds open at the sportsbook.", "confirm": "Go", "cancel": "Stay",
                        "footer": "19+ only.", "dismissal": "Don't ask again"}}""",
        )
        // The next-gen stats server's answer at the section's path, a file with no extension.
        start.serve(
            "next-gen.sports.broadcaster.example/v2/hockey/nhk/futures/teams",
            """[{"competitor": {"competitorId": 1, "name": "Harbour City Gulls"},
                "odds": [{"marketId": "m1", "betId": 11, "label": "Champion", "openingLine": "+500", "currentLine": "+450"}]}]""",
        )
        val app = start.launch()
        start.startMain()

        val screen = start.openLink("page/Scores").window.decorView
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
