package unnamed

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.evtara.media.onetrust.OneTrustEntity
import com.evtara.media.onetrust.OneTrustSdk

/**
 * The app's OneTrust access. The OneTrust consent SDK (a consent service) is not part of this
 * build, so no banner or preference center is drawn and no choice ever changes: every consent
 * stays given, as ConsentService starts, and listeners are kept but never called. A disabled
 * OneTrust counts as gathered; an enabled one once its banner has been asked for.
 */
class OneTrustImpl : OneTrust {
    private var enabled = false
    private var bannerShown = false
    private val listeners = mutableMapOf<String, Pair<OneTrustEntity, (Boolean) -> Unit>>()

    override suspend fun showBanner(fragment: FragmentActivity) {
        bannerShown = true
    }

    override fun showPreferenceCenter(fragment: FragmentActivity) {}

    override fun initialize(context: Context, enabled: Boolean, domainId: String, domainUrl: String, language: String) {
        this.enabled = enabled
    }

    override fun injectConsentToWebView(webView: WebView) {}

    override fun addListener(context: Context, identifier: String, entity: OneTrustEntity, handler: (Boolean) -> Unit) {
        listeners[identifier] = entity to handler
    }

    override fun isConsentGiven(sdk: OneTrustSdk): Boolean = true

    override fun isConsentGiven(category: OneTrustCategory): Boolean = true

    override fun unregisterReceiver(context: Context, identifier: String) {
        listeners.remove(identifier)
    }

    override fun haveConsentsBeenGathered(): Boolean = !enabled || bannerShown
}
