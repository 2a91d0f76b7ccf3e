package ca.talveno.mobile.android.search

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartRule
import ca.talveno.mobile.android.waitForTexts
import com.evtara.media.sdk.viewmodel.search.SearchNavigationData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Search opened in the running app of a returning user with a query (as a link or the main screen's search button
 * opens it, with no screen's analytics context): the configuration's search service's results for it show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchActivityTest {
    @get:Rule
    val start = AppStartRule()

    @Test
    fun aQueryShowsTheSearchServicesStories() {
        start.configure(""""arcxp": {""" to """"queryly": {"baseUrl": "https://search.broadcaster.example/search", "querylyKey": "key"}, "arcxp": {""")
        start.serve(
            "search.broadcaster.example/search/index.json",
            """{"items": [{"_id": "s1", "title": "Gulls clinch the division", "image": "", "pubdateunix": 1797542100, "type": "story"},
                {"_id": "s2", "title": "Gulls captain out three weeks", "image": "", "pubdateunix": 1797455700, "type": "story"}],
               "metadata": {"total": 2, "endindex": 2, "correction": ""}}""",
        )
        val app = start.launch()
        start.startMain()

        val intent = SearchActivity.intent(app, SearchNavigationData(query = "gulls"))
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().window.decorView

        waitForTexts(screen) { it.containsAll(listOf("Gulls clinch the division", "Gulls captain out three weeks")) }
    }
}
