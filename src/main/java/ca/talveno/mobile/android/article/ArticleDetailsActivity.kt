/*
 * Shows a pageable set of articles from ids passed in the launch intent and offers share,
 * font-size and back actions from the toolbar menu. onCreate reads the ids, start position, ad tag
 * and collection id before it inflates the layout. onContentViewSet then finds ArticleFragment in
 * that layout and passes those values to it. The position the user is on is saved to the instance
 * state and read back on recreation, where it takes priority over the intent value. Sharing fills
 * placeholder templates with the current article's fields and opens a system chooser that reports
 * the chosen target through a broadcast.
 */
package ca.talveno.mobile.android.article

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.ChooserBroadcastReceiver
import ca.talveno.mobile.android.common.activity.CastableBaseActivity
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.setLightNavigationBar
import ca.talveno.mobile.android.domain.article.entity.ArticleEntity

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dralanor.coffeeshop.extensions.resBool
import com.newrelic.agent.android.NewRelic

class ArticleDetailsActivity : CastableBaseActivity() {

    private var articleIds: ArrayList<String>? = null
    /**
     * The getter turns an empty string into null, so callers never see an empty tag.
     */
    override var sectionAdTag: String? = null
        get() = if (field.isNullOrEmpty()) null else field
    private var papiCollectionId: String? = null
    private var defaultPosition: Int = 0

    private var articleFragment: ArticleFragment? = null

    private fun getFragmentAnalyticsContext(): AnalyticsContext? {
        return articleFragment?.analyticsContext
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(ArticleDetailsActivity::class.java)

        const val BUNDLE_KEY_INSTANCE_STATE_ARTICLE_IDS = "InstanceState.Articles"
        const val BUNDLE_KEY_INSTANCE_STATE_DEFAULT_POSITION = "InstanceState.DefaultPosition"
        const val BUNDLE_KEY_INSTANCE_STATE_SECTION_CONTEXT_AD_TAG = "InstanceState.SectionContext.Ad_Tag"
    }

    private fun buildShareText(toReplace: String, article: ArticleEntity, articleId: String): String {
        var body: String? = article.body
        val title: String = article.title ?: ""

        // A body longer than 300 characters is cut to its first 300 characters plus "..."; a null
        // body becomes empty.
        val description: String = if (body != null && body.length > 300) (body.substring(0, 300) + "...") else (body ?: "")
        // Prefers a non-empty byline and falls back to the article source, which may itself be
        // null and then becomes empty.
        val source: String? = if (article.byline != null && article.byline?.isNotEmpty() == true) article.byline else article.source
        val sharedSource: String = source ?: ""
        val base_url: String = App.instance.configuration?.dynamicUrls?.shareArticle ?: "https://www.talveno.ca/{id}"
        val url: String = base_url.replace("{id}", articleId)

        var s: String = toReplace

        // Placeholders are filled in the order title, source, description, url, so text inserted
        // earlier is itself searched by the later passes.
        while (s.contains("{title}")) {
            s = s.replace("{title}", title)
        }

        while (s.contains("{source}")) {
            s = s.replace("{source}", sharedSource)
        }

        while (s.contains("{description}")) {
            s = s.replace("{description}", description)
        }

        while (s.contains("{url}")) {
            s = s.replace("{url}", url)
        }

        return s;
    }

    private fun shareArticle() {
        // Returns without sharing when the fragment has no article loaded yet.
        val article: ArticleEntity = articleFragment!!.article ?: return

        val shareSubject = getString(R.string.article_share_subject)
        val subjectString = buildShareText(shareSubject, article, articleFragment!!.articleId)

        val shareText = getString(R.string.article_share_text)
        val text = this.buildShareText(shareText, article, articleFragment!!.articleId)

        val chooserIntent = Intent(baseContext, ChooserBroadcastReceiver::class.java)
        // The current fragment's analytics context is stored on App rather than added to
        // chooserIntent.
        App.instance.pendingAnalyticsContext = getFragmentAnalyticsContext()

        // FLAG_MUTABLE lets the chooser fill in the chosen component. With request code 0 and
        // FLAG_UPDATE_CURRENT, each share reuses and updates the same PendingIntent.
        val pendingActionIntent = PendingIntent.getBroadcast(this, 0, chooserIntent, FLAG_MUTABLE or FLAG_UPDATE_CURRENT)

        val intent = Intent(Intent.ACTION_SEND)
        // Normalizes the MIME type to lower case before it is set.
        intent.setTypeAndNormalize("text/plain")
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectString)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        val shareIntent = Intent.createChooser(intent, getString(R.string.share_article_intent_title), pendingActionIntent.intentSender)
        startActivity(shareIntent)
    }

    private fun changeFontSize() {
        articleFragment?.toggleFontSize()
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        // The fragment comes from the inflated layout, so this lookup only succeeds once the
        // content view exists.
        articleFragment = supportFragmentManager.findFragmentById(R.id.currentArticleFragment) as ArticleFragment?

        setupLegacyToolbar()

        // The collection id is handed over before the articles, and nothing is passed if the
        // fragment is missing.
        articleFragment?.let { articleFragment ->
            articleFragment.setPapiCollectionId(papiCollectionId)
            articleFragment.setArticles(defaultPosition, articleIds)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightNavigationBar(resBool(R.bool.is_light_nav_bar))

        NewRelic.setInteractionName(getNewRelicInteractionName(ArticleDetailsActivity::class.java))
        intent.run {

            // Without extras none of these fields are set, and onCreate continues with null
            // articleIds.
            extras?.let { extras ->

                @Suppress("UNCHECKED_CAST")
                try {
                    // The cast checks only that the extra is an ArrayList, not that its elements
                    // are strings; a different type ends the activity.
                    articleIds = getSerializableExtra(BUNDLE_KEY_INSTANCE_STATE_ARTICLE_IDS) as ArrayList<String>?
                } catch (ex: ClassCastException) {
                    LogHelper.LOGE(TAG, "Failed to get article ids from bundle")
                    finish()
                    // This return exits onCreate itself, so setContentView is skipped for a
                    // finishing activity.
                    return
                }

                // A missing extra casts to null and is treated the same as an empty list, reported
                // to Crashlytics before finishing.
                if (articleIds.isNullOrEmpty()) {
                    LogHelper.LOGE(TAG, "Article ids is null or empty")
                    FirebaseCrashlytics.getInstance().recordException(IllegalStateException("ArticleDetailsActivity - Article ids is null or empty"))
                    finish()
                    return
                }

                defaultPosition = getIntExtra(BUNDLE_KEY_INSTANCE_STATE_DEFAULT_POSITION, 0)

                // The ad tag is read only when the key is present, so an absent extra leaves the
                // field null.
                if (hasExtra(BUNDLE_KEY_INSTANCE_STATE_SECTION_CONTEXT_AD_TAG)) {
                    sectionAdTag = getStringExtra(BUNDLE_KEY_INSTANCE_STATE_SECTION_CONTEXT_AD_TAG)
                }

                // Uses a literal key rather than one of the companion constants.
                if (hasExtra("BUNDLE_KEY_PAPI_COLLECTION_ID")) {
                    papiCollectionId = getStringExtra("BUNDLE_KEY_PAPI_COLLECTION_ID")
                }
            }
        }

        if (savedInstanceState != null) {
            // A restored index overrides the intent's; if the key is missing the intent value is
            // kept. For example, opening at 2 and paging to 5 restores 5 after rotation.
            defaultPosition = savedInstanceState.getInt(BUNDLE_KEY_INSTANCE_STATE_DEFAULT_POSITION, defaultPosition)
        }
        // The layout is inflated only after the fields above are filled.
        setContentView(R.layout.activity_articles)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base class's result is returned unchanged after the article menu is added.
        val res = super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.article_details_menu, menu)
        return res
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true

        } else if (itemId == R.id.menuShareArticle) {
            shareArticle()
            return true

        } else if (itemId == R.id.menuChangeArticleFontSize) {
            changeFontSize()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Plays the slide-out animation only when the activity is really finishing, not when it is
        // merely paused.
        if (isFinishing) {
            overridePendingTransition(R.anim.activity_enter_fade_stay, R.anim.activity_exit_to_right)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves under the same key that onCreate reads back, and saves nothing if no fragment was
        // found.
        articleFragment?.let {
            outState.putInt(BUNDLE_KEY_INSTANCE_STATE_DEFAULT_POSITION, it.getCurrentArticleIndex())
        }
    }
}
