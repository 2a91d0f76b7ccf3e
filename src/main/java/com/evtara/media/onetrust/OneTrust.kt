package com.evtara.media.onetrust

import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import unnamed.OneTrustImpl

/**
 * Provides access to OneTrust's consent service.
 */
public interface OneTrust {

    /**
     * Show user's consent banner
     */
    public suspend fun showBanner(fragment: FragmentActivity)

    /**
     * Show user's preference center
     */
    public fun showPreferenceCenter(fragment: FragmentActivity)

    /**
     * Initialize OneTrust with app's pre-requisites
     */
    public fun initialize(context: Context, enabled: Boolean, domainId: String, domainUrl: String, language: String)

    /**
     * Inject user's consent into the given web view
     */
    public fun injectConsentToWebView(webView: WebView)

    /**
     * Register a listener for given SDK's consent.
     */
    public fun addListener(
        context: Context,
        identifier: String,
        entity: OneTrustEntity,
        handler: (Boolean) -> Unit,
    )

    /**
     * Returns true if given SDK consent Id has consent given
     */
    public fun isConsentGiven(sdk: OneTrustSdk): Boolean

    /**
     * Returns true if given consent Id has consent given
     */
    public fun isConsentGiven(category: OneTrustCategory): Boolean

    /**
     * Remove a listener
     */
    public fun unregisterReceiver(context: Context, identifier: String)

    /**
     * Returns true if consent has been gathered
     */
    public fun haveConsentsBeenGathered(): Boolean

    /**
     * The companion is the single entry point; callers reach the implementation through
     * OneTrust.instance rather than constructing one.
     */
    public companion object {
        /**
         * Created once, when the companion is first initialized; instance is bound to this same
         * object, so every read of OneTrust.instance returns the one shared implementation.
         */
        private val implementation: OneTrust = OneTrustImpl()

        /**
         * Returns the instance that provides access to consent service.
         */
        public val instance: OneTrust = implementation
    }
}
