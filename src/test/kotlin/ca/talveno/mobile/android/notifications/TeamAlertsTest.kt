package ca.talveno.mobile.android.notifications

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.composeDescribedBounds
import ca.talveno.mobile.android.contrastIn
import ca.talveno.mobile.android.sporteventsnotifications.SportEventNotificationSettingsActivity
import ca.talveno.mobile.android.waitForDescriptions
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The team alerts (the settings' notifications), as a returning user opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TeamAlertsTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLeaguesTeamsRowsRead() {
        // The hockey league's teams take local notifications.
        start.configure(
            """{"id": "league-hockey", """ to """{"id": "league-hockey", "cmsId": {"datacrunch": "nhk"}, """,
            """"abbreviation": "HCG"""" to """"abbreviation": "HCG", "cmsId": {"datacrunch": "gulls"}""",
            """"sports": [""" to """"localNotifications": {"enabled": true, "leagues": [{"id": "league-hockey"}]}, "sports": [""",
        )
        start.startReturningUser()
        val screen = Robolectric.buildActivity(SportEventNotificationSettingsActivity::class.java).setup().get().window.decorView

        // A row is one switch node, described by its team's name; its label stands in its first half, the switch at its end.
        waitForDescriptions(screen) { "Gulls" in it }
        val row = composeDescribedBounds(screen, "Gulls")
        val contrast = contrastIn(screen, row.copy(right = row.center.x))
        assertTrue("the Gulls' row's contrast $contrast", contrast >= 4.5)
    }
}
