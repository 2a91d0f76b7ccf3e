package ca.talveno.mobile.android.arcxplinear

import android.provider.Settings
import android.view.View
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.waitForTexts
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ArcXP feeds of sports pages, as a returning user opens them from the app's links: the For You section's feed of
 * the user's favourites shows the stories that ArcXP's sports feed gives for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ArcxpFeedPagesTest {
    @get:Rule
    val start = AppStartRule()

    /** A feed shorter than a page: the next page asked for is empty, and the paging ends. */
    private val stories = (1..2).joinToString(prefix = "[", postfix = "]") {
        """{"_id": "s$it", "type": "story", "display_date": "2026-12-17T10:00:00Z", "headlines": {"basic": "Story $it"}}"""
    }

    /**
     * [link] opened in the running app of a returning user, whose configuration [configure] changes (the hockey league is
     * ArcXP's `hockey`) and whose favourites are [favourites]; ArcXP's sports feed under [feed] gives [stories].
     */
    private fun open(link: String, feed: String, favourites: String = "", configure: (String) -> String): View {
        val preferences = File(start.data, "shared_prefs/ca.talveno.mobile.android_preferences.xml")
        preferences.writeText(preferences.readText().replace("</map>", """<string name="FAVOURITES_KEY">[$favourites]</string></map>"""))
        start.configuration.writeText(configure(start.configuration.readText().replace("""{"id": "league-hockey", """, """{"id": "league-hockey", "cmsId": {"arcxp": "hockey"}, """)))
        start.serve("www.broadcaster.example/arc/outboundfeeds/my-feed-sports/$feed/index.json", stories)
        // Animations off, as the start does: the looper would draw a feed's infinite loading animation without end.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        start.startReturningUser()
        return start.openLink(link).window.decorView
    }

    @Test
    fun theForYouSectionShowsTheFeedOfTheUsersFavourites() {
        val favourites = """{"id":"league-hockey"},{"id":"team-gulls"}"""
        val screen = open("page/For%20You", "leagues/hockey/teams/harbour-city-gulls", favourites) {
            it.replace(
                """{"type": "Scores", "title": "Scores", "pages": [{"type": "Unknown", "title": "Scores"}]}""",
                """{"type": "Feed", "title": "For You", "pages": [{"type": "ArcxpPersonalized", "title": "My Feed"}]}""",
            ).replace("""{"id": "team-gulls", """, """{"id": "team-gulls", "cmsId": {"arcxp": "harbour-city-gulls"}, """)
        }

        waitForTexts(screen) { it.containsAll(listOf("Story 1", "Story 2")) }
    }
}
