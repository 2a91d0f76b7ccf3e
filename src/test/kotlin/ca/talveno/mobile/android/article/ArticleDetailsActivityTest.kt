package ca.talveno.mobile.android.article

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.DynamicUrlsConfiguration
import com.newrelic.agent.android.NewRelic
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The article screen as the app opens it (its Dagger graph, the article's view model and content
 * service): the article asked for at the configuration's content url, its title and body shown; its share reports the
 * app chosen in the chooser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ArticleDetailsActivityTest {
    @get:Rule
    val appStatics = AppStartStatics()
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
    }

    /** The articles [ids] (a-1 the first) opened as the app opens them, once the first one's title shows. */
    private fun openArticle(vararg ids: String = arrayOf("a-1")): ArticleDetailsActivity {
        val titles = mapOf("a-1" to "Late goal wins it", "a-2" to "Gulls clinch the division")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val id = request.path!!.substringAfterLast('/')
                return MockResponse().setBody(
                    """{"data": {"id": "$id", "title": "${titles[id]}", "publishingDate": "2026-03-01T18:30:00.000+0000",
                       "body": "The game went to overtime.", "images": []}}"""
                )
            }
        }
        // App's services and content providers (Firebase's first) start as Android starts them.
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        app.setConfiguration(Configuration(dynamicUrls = DynamicUrlsConfiguration.Value(content = server.url("/").toString() + "content/{id}")))

        val intent = Intent(app, ArticleDetailsActivity::class.java)
            .putExtra(ArticleDetailsActivity.BUNDLE_KEY_INSTANCE_STATE_ARTICLE_IDS, arrayListOf(*ids))
        val activity = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.articleTitle)!!
        waitFor { title.text.takeIf { it.isNotEmpty() } }
        return activity
    }

    @Test
    fun theArticleFromTheContentServiceIsShown() {
        val activity = openArticle()

        assertEquals("/content/a-1", server.takeRequest().path)
        assertEquals("Late goal wins it", activity.findViewById<TextView>(R.id.articleTitle)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.articleBodyAboveAd)!!.text.contains("The game went to overtime."))
    }

    @Test
    fun theArticleShowsItsBodyAndScrollsDownToTheNextStory() {
        val activity = openArticle("a-1", "a-2")
        val next = activity.findViewById<TextView>(R.id.nextArticleTitle)!!
        waitFor { next.takeIf { it.text.isNotEmpty() && it.isShown } }
        fun View.bottom() = IntArray(2).also { getLocationInWindow(it) }[1] + height
        val scroll = activity.findViewById<NestedScrollView>(R.id.articleScrollView)!!

        // The body under the title on the screen, and the next story's title once the article is scrolled to its end.
        assertTrue(activity.findViewById<View>(R.id.articleBodyAboveAd)!!.bottom() <= scroll.bottom())
        scroll.scrollTo(0, Int.MAX_VALUE)
        assertTrue(next.bottom() <= scroll.bottom())
    }

    @Test
    fun anIntentWithoutArticleIdsClosesTheScreen() {
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        val intent = Intent(app, ArticleDetailsActivity::class.java)
            .putExtra(ArticleDetailsActivity.BUNDLE_KEY_INSTANCE_STATE_DEFAULT_POSITION, 1)

        val activity = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).create().get()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aShareReportsTheAppTheChooserSendsBack() {
        val activity = openArticle()
        shadowOf(activity).clickMenuItem(R.id.menuShareArticle)
        val chooser = shadowOf(activity).nextStartedActivity
        val shares = NewRelic.getRecordedEvents().size

        // the chooser fills the app chosen into its callback
        val chosen = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"))
        IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
            .sendIntent(activity, 0, chosen, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val share = NewRelic.getRecordedEvents().drop(shares).single { it["eventType"] == "AppEvent" }
        assertEquals(share.toString(), "twitter", share["articleSharePlatform"])
    }
}
