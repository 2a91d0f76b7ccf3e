package ca.talveno.mobile.android.article

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.widget.TextView
import androidx.core.content.IntentCompat
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AppStartStatics
import ca.talveno.mobile.android.launch.AppHost
import ca.talveno.mobile.android.waitFor
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.DynamicUrlsConfiguration
import com.newrelic.agent.android.NewRelic
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

    /** The article a-1 opened as the app opens it, once its title shows. */
    private fun openArticle(): ArticleDetailsActivity {
        server.enqueue(
            MockResponse().setBody(
                """{"data": {"id": "a-1", "title": "Late goal wins it", "publishingDate": "2026-03-01T18:30:00.000+0000",
                   "body": "The game went to overtime.", "images": []}}"""
            )
        )
        // App's services and content providers (Firebase's first) start as Android starts them.
        val app = (RuntimeEnvironment.getApplication() as App).also(AppHost::start)
        app.setConfiguration(Configuration(dynamicUrls = DynamicUrlsConfiguration.Value(content = server.url("/").toString() + "content/{id}")))

        val intent = Intent(app, ArticleDetailsActivity::class.java)
            .putExtra(ArticleDetailsActivity.BUNDLE_KEY_INSTANCE_STATE_ARTICLE_IDS, arrayListOf("a-1"))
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
