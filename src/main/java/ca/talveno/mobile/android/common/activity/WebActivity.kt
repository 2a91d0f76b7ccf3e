/*
 * Shows a web page in a WebFragment whose URL comes from the intent extra keyed by BUNDLE_KEY_URL.
 * The toolbar shows the page title, with a subtitle built from the page's scheme and host. Every
 * page callback from the fragment, including its back navigation, refreshes the toolbar through
 * updateToolbarText. Closing the activity plays a fade and slide-to-right transition.
 */
package ca.talveno.mobile.android.common.activity

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.OnPageLoadedListener
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.setLightNavigationBar
import ca.talveno.mobile.android.web.WebFragment
import com.evtara.media.utils.TransitionUtils
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class WebActivity : BaseActivity(), OnPageLoadedListener {
    private var webFragment: WebFragment? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private fun updateToolbarText(title: String?, url: String?) {
        titleView?.apply {
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = title
        }

        subtitleView?.apply {
            text = if (url == null) "" else Uri.parse(url).let {
                Html.fromHtml(getString(R.string.web_activity_url, it.scheme, it.host), Html.FROM_HTML_MODE_LEGACY) ?: ""
            }
        }
    }

    override fun onBackPressed(title: String?, url: String?) {
        updateToolbarText(title, url)
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        titleView = findViewById(R.id.toolbarTitle)
        subtitleView = findViewById(R.id.toolbarSubtitle)
        setupLegacyToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightNavigationBar(true)
        NewRelic.setInteractionName(getNewRelicInteractionName(WebActivity::class.java))
        setContentView(R.layout.activity_web)

        // Without the URL extra no fragment is added and no page callbacks arrive. After
        // recreation the fragment manager has already restored the fragment, so it is looked up
        // first to avoid adding a second one, and the listener is set again either way.
        intent.getStringExtra(BUNDLE_KEY_URL)?.let {
            webFragment = supportFragmentManager.findFragmentById(R.id.container) as? WebFragment
            if (webFragment == null) {
                webFragment = WebFragment.createInstance(it)
                supportFragmentManager.beginTransaction().add(R.id.container, webFragment!!).commit()
            }
            webFragment?.pageLoadedListener = this
        }

        onContentViewSet()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar home button through the back dispatcher, so it takes the same
                // path as the system back button.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPageFinished(title: String?, url: String?) {
        updateToolbarText(title, url)
    }

    override fun onPageStarted(title: String?, url: String?) {
        updateToolbarText(title, url)
    }

    override fun onPause() {
        super.onPause()
        // Only when finishing, so pausing for another screen keeps the default transition.
        if (isFinishing) {
            TransitionUtils.overrideTransition(this, 1, R.anim.activity_enter_fade_stay, R.anim.activity_exit_to_right)
        }
    }

    override fun onProgressChanged(title: String?, url: String?, progress: Int) {
        updateToolbarText(title, url)
    }

    companion object {
        const val BUNDLE_KEY_URL = "Url"
    }
}
