/*
 * Hosts a web page in a retained WebView inside a swipe-to-refresh layout, with an error view and
 * a progress bar, and forwards page events to an optional listener. The URL comes from the page
 * configuration or from the creation argument, and after each page start the last started URL
 * takes over. onCreateView builds the WebView once and reattaches it on later view recreations;
 * setupWebView wires its clients and loads the URL only on a first creation without saved state.
 * Back presses first walk the WebView history before falling through to the activity. Non-web
 * schemes and downloads are handed to external apps.
 */
package ca.talveno.mobile.android.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.OnPageLoadedListener
import ca.talveno.mobile.android.common.fragment.BasePageFragment
import ca.talveno.mobile.android.common.fragment.NavigationMenuAware
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.LogHelper.LOGD
import ca.talveno.mobile.android.common.utility.LogHelper.LOGE
import ca.talveno.mobile.android.common.utility.LogHelper.LOGI
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView
import ca.talveno.mobile.android.web.interfaces.VideoPlayerJavascriptInterface
import ca.talveno.mobile.android.web.interfaces.WebVideoPlayerEventListener

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.WebViewPage
import com.google.android.gms.ads.MobileAds
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.KWordKey
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.telefonica.nestedscrollwebview.NestedScrollWebView

import kotlinx.coroutines.launch

/**
 * Keeps one WebView for the fragment's whole life and rebuilds only the surrounding views, so page
 * state survives view recreation; the WebView is destroyed in onDestroy.
 */
@Instrumented
class WebFragment : BasePageFragment<WebViewPage>(), WebVideoPlayerEventListener, NavigationMenuAware {

    companion object {

        private val LOG_TAG = LogHelper.makeLogTag(WebFragment::class.java)

        /**
         * Create an instance and pass the url to be loaded by this Fragment.
         * @param url Url to be loaded
         * @return Instance of [WebFragment]
         */
        fun createInstance(url: String): WebFragment =
            WebFragment().apply {
                // The key must match the one read in onCreateView, which uses it only when no
                // pageData is set.
                arguments = Bundle().apply {
                    putSerializable("InstanceState.Url", url)
                }
            }

        /**
         * Create an instance of this Fragment.
         * @return Instance of [WebFragment]
         */
        fun createInstance(): WebFragment = WebFragment()

        /**
         * Opens the resource in an external app
         */
        private fun WebFragment.openInExternalApp(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long,
        ) {
            // Opens the download URL with an ACTION_VIEW intent; if no activity can handle it, the
            // exception is logged and the download is dropped. A null url produces an intent with
            // no data.
            return try {
                startActivity(Intent(Intent.ACTION_VIEW, if (url == null) null else Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                LogHelper.LOGD(classTag, e.message, e)
            }
        }

        /**
         * Returns true for both the down and the up event of the back key whenever hasBackStack()
         * is true, so the WebView never handles back itself; any other key returns false and goes
         * on to the WebView.
         */
        private fun WebFragment.handleKeyEvent(v: View, keyCode: Int, event: KeyEvent): Boolean {
            return if (keyCode == KeyEvent.KEYCODE_BACK && hasBackStack()) {
                // Consume the back key: set a flag on key down, and only when the
                // key gets released trigger onBackPressed. This makes sure that
                // both down and up key events are consumed.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // We are still consuming the event here
                    backKeyPressed = true
                } else if (backKeyPressed && event.action == KeyEvent.ACTION_UP) {
                    // The flag is cleared after dispatch, so an up event without a preceding down
                    // (for example, when the key was pressed before focus arrived) is consumed but
                    // does nothing.
                    onBackPressed()
                    backKeyPressed = false
                }
                true
            } else {
                false
            }
        }

        /**
         * The retry button and the pull-to-refresh gesture share reloadPage, which reloads the
         * current WebView page rather than loading resolveUrl() again.
         */
        private fun WebFragment.onRetryClick(v: View) {
            reloadPage()
        }

        private fun WebFragment.onRefreshRequested() {
            reloadPage()
        }

        /**
         * Asking for navigation bars and IME together gives the larger bottom inset of the two, so
         * with a 48 px navigation bar and a 300 px keyboard the bottom padding becomes 300 px; top
         * and sides keep their existing padding.
         */
        private fun applyWindowInsets(
            v: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            val systemBars =
                insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime(),
                )
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            return insets
        }
    }

    /**
     * Set only from the creation argument, when no pageData exists; it is the lowest-priority
     * source in resolveUrl.
     */
    private var fallbackUrl: String? = null
    /**
     * Survives onDestroyView and is reused by the next onCreateView; it is cleared only in
     * onDestroy.
     */
    internal var webView: NestedScrollWebView? = null
    private var swipeRefreshLayout: SwipeRefreshLayoutWithEmptyView? = null
    private var progressBar: ProgressBar? = null

    // Set when the back key goes down while the WebView handles it
    private var backKeyPressed: Boolean = false
    /**
     * Told of page start, progress, finish and in-WebView back navigation, each with the WebView's
     * current title and URL.
     */
    var pageLoadedListener: OnPageLoadedListener? = null
    private var emptyView: View? = null
    private var errorDescriptionView: TextView? = null
    /**
     * Set by a failed main-frame request and cleared at the next page start; while set,
     * onPageFinished leaves the error view showing.
     */
    private var hasError: Boolean = false
    /**
     * Overwritten at every onPageStarted, so after any navigation resolveUrl returns the last
     * started page instead of the configured one.
     */
    private var currentUrl: String? = null
    private var backPressedCallback: OnBackPressedCallback? = null

    override val classTag: String = LOG_TAG

    /**
     * Signing in with a content id goes straight to playback of that content; the plain login and
     * logout both open the login activity.
     */
    override fun login(contentId: String) {
        LOGI(LOG_TAG, "login called with [contentId: $contentId]")
        launchContent(contentId)
    }

    override fun login() {
        LOGI(LOG_TAG, "login called")
        activity?.let {
            NavigationUtils.launchLoginActivity(it)
        }
    }

    /**
     * Registered without a lifecycle owner, so it stays active until onDestroyView removes it.
     */
    private fun addBackPressedCallback() {
        backPressedCallback =
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    webView?.let { view ->
                        if (view.canGoBack()) {
                            view.goBack()
                            pageLoadedListener?.onBackPressed(view.title, view.url)
                        } else {
                            // Disabling itself and re-dispatching lets the next callback or the
                            // activity handle this same press; the callback stays disabled until a
                            // new view creates a fresh one.
                            isEnabled = false
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        backPressedCallback?.let { callback ->
            requireActivity().onBackPressedDispatcher.addCallback(callback)
        }
    }

    /**
     * Priority is last started URL, then the configured page URL, then the creation argument; an
     * empty string counts as unset at the first two steps, and the result can be null.
     */
    internal fun resolveUrl(): String? =
        when {
            !currentUrl.isNullOrEmpty() -> currentUrl
            !pageData?.url.isNullOrEmpty() -> pageData?.url
            else -> fallbackUrl
        }

    /**
     * Runs on every view creation, so a reused WebView gets fresh clients, listeners and settings
     * each time; only the final load depends on shouldLoadUrl.
     */
    private fun setupWebView(shouldLoadUrl: Boolean) {
        webView?.let { wV ->
            wV.webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    // handlePermissionRequest is given the request first; the default client
                    // behaviour runs only when it returns false.
                    if (handlePermissionRequest(request)) return
                    super.onPermissionRequest(request)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    LOGI(classTag, "onProgressChanged called with [view: $view], [newProgress: $newProgress]")
                    progressBar?.let { pb ->
                        pb.setProgress(newProgress, true)
                        // The bar is hidden at 100 percent and shown again by the next
                        // onPageStarted.
                        if (newProgress == 100) {
                            pb.visibility = View.GONE
                        }
                    }
                    pageLoadedListener?.onProgressChanged(view.title, view.url, newProgress)
                }
            }

            wV.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView, url: String) {
                    LOGI(classTag, "onPageFinished called with [view: $view], [url: $url]")
                    progressBar?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                    pageLoadedListener?.onPageFinished(view.title, view.url)
                    // After a failed load the error view stays up even though the page finished;
                    // the content is shown again only once a later start has cleared hasError.
                    if (!hasError) {
                        webView?.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                        swipeRefreshLayout?.visibility = View.VISIBLE
                    }
                }

                override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                    LOGI(classTag, "onPageStarted called with [view: $view], [url: $url], [favIcon: $favIcon]")
                    currentUrl = url
                    progressBar?.visibility = View.VISIBLE
                    pageLoadedListener?.onPageStarted(view.title, view.url)
                    // The check reads the flag before it is reset, so a start that follows an
                    // error keeps the error view; onPageFinished for that new load then sees false
                    // and swaps the content back in.
                    if (!hasError) {
                        webView?.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                        swipeRefreshLayout?.visibility = View.VISIBLE
                    }
                    hasError = false
                }

                // This overload is also called for failed subresources; only a failed main frame
                // request switches to the error view.
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    LOGE(classTag, "onReceivedError called with [errorCode: ${error.errorCode}], [description: ${error.description}], [url: ${request.url}]")
                    if (!request.isForMainFrame) return
                    webView?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                    swipeRefreshLayout?.visibility = View.GONE
                    errorDescriptionView?.text = KWord.t(KWordTranslation.GENERIC_ERROR_MESSAGE_NETWORK_ERROR as KWordKey)
                    hasError = true
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url
                    // The check runs against the fragment's resolved page URL, not the requested
                    // one: whenever that URL contains the substring, every navigation is sent to
                    // an external app and the top entry of the activity's fragment back stack is
                    // popped.
                    if ((resolveUrl()?.contains("facebook")) == true) {
                        startActivity(Intent(Intent.ACTION_VIEW, url))
                        activity?.supportFragmentManager?.apply {
                            popBackStack()
                        }
                        return true
                    } else if (url.scheme.equals("http", true) || url.scheme.equals("https", true)) {
                        return false
                    } else {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                            return true
                        } catch (e: ActivityNotFoundException) {
                            LOGD(classTag, e.message, e)
                        }
                        return false
                    }
                }
            }

            wV.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                openInExternalApp(
                    url,
                    userAgent,
                    contentDisposition,
                    mimetype,
                    contentLength,
                )
            }

            // The listener only sees keys while the WebView has focus; back presses from other
            // sources go through the OnBackPressedCallback.
            wV.setOnKeyListener { v, keyCode, event -> handleKeyEvent(v, keyCode, event) }

            // Page scripts can call this fragment's video player callbacks through a global object
            // of this name.
            wV.addJavascriptInterface(
                VideoPlayerJavascriptInterface(this),
                "AndroidVideoPlayerCallbacks",
            )

            configureSettings(wV)

            // Enable 3rd party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(wV, true)

            // Register WebView with the Mobile Ads SDK
            webView?.let { MobileAds.registerWebView(it) }

            // The URL is taken from resolveUrl at this point, so on a reused WebView the last
            // started page wins over the configured one.
            if (shouldLoadUrl) loadUrl(wV, resolveUrl())
        }
    }

    internal fun loadUrl(webView: WebView?, url: String?) {
        if (!url.isNullOrEmpty()) {
            val prefixedUrl =
                when {
                    url.startsWith("http://") || url.startsWith("https://") -> url
                    else -> "https://$url"
                }
            webView?.let {
                WebViewInstrumentationCallbacks.loadUrlCalled(it)
                it.loadUrl(prefixedUrl)
            }
        }
    }

    /**
     * Scrolls to the top right after asking for the reload, so the refreshed page starts at its
     * top.
     */
    private fun reloadPage() {
        webView?.apply {
            reload()
            scrollTo(0, 0)
        }
    }

    private fun configureSettings(webView: WebView) {
        // The WebView is drawn on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val settings = webView.settings

        // Enable JavaScript
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // Enable WebView to handle viewport META tag
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        // Lets page scripts open new windows without a user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = true

        // Bound renderer priority, waived while the WebView is not visible
        webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
    }

    /**
     * Requesting insets right away applies the bottom padding to the current view without waiting
     * for the next inset change.
     */
    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(v, insets)
        }
        // Request insets to be applied to the view
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * The WebView's own history counts as back stack first, which also drives handleKeyEvent.
     */
    override fun hasBackStack(): Boolean {
        if (webView?.canGoBack() == true) {
            return true
        }
        return super.hasBackStack()
    }

    override fun launchContent(contentId: String) {
        LOGI(LOG_TAG, "launchContent called with [contentId: $contentId]")
        baseActivity?.let {
            VideoUtils.launchVideo(
                VideoUtils.getLaunchVideoSource(it, this),
                contentId,
                null,
                emptyList(),
                analyticsContext,
                false,
            )
        }
    }

    override fun logout() {
        LOGI(LOG_TAG, "logout called")
        activity?.let {
            NavigationUtils.launchLoginActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value emitted by the video player owner flow loads resolveUrl() again; before
        // onCreateView, or after onDestroy, the WebView is null and the load does nothing.
        lifecycleScope.launch {
            App.instance.videoPlayerOwner.collect {
                loadUrl(webView, resolveUrl())
            }
        }
    }

    fun setOnPageLoadedListener(listener: OnPageLoadedListener?) {
        pageLoadedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_web, container, false)
        rootView as ViewGroup

        // True only when a new WebView is built here; with no saved state it is what lets
        // setupWebView load the URL.
        var shouldRestartAnalyticsMode = false

        // If `pageData` is not set then this Fragment was instantiated using `createInstance(url: String)`
        if (pageData == null) {
            if (arguments != null && requireArguments().containsKey("InstanceState.Url")) {
                fallbackUrl = requireArguments().getString("InstanceState.Url")
            }
        }

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        progressBar = rootView.findViewById(R.id.loadingIndicator)

        // A view can have only one parent, so the retained WebView is detached from the old layout
        // before it is added to the new one; no fresh load starts here, so the new progress bar is
        // hidden.
        if (webView != null) {
            (webView?.parent as? ViewGroup)?.removeView(webView)
            progressBar?.visibility = View.GONE
        } else {
            // The WebView is kept across view recreation so its page state is remembered;
            // it is only created the first time
            webView = NestedScrollWebView(requireContext())
            shouldRestartAnalyticsMode = true
        }

        swipeRefreshLayout?.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        webView?.let { webView ->
            // Enable coordinator bottom matching once the WebView is attached
            if (!webView.isAttachedToWindow) {
                webView.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // The listener removes itself so the behaviour is enabled just once
                            // per attach.
                            webView.removeOnAttachStateChangeListener(this)
                            this@WebFragment.webView?.setCoordinatorBottomMatchingBehaviourEnabled(true)
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    },
                )
            } else {
                this.webView?.setCoordinatorBottomMatchingBehaviourEnabled(true)
            }
        }

        // Restored after the WebView is in the new layout and before setupWebView; with saved
        // state present, no URL is loaded, so the restored history is not replaced.
        if (savedInstanceState != null) {
            webView?.restoreState(savedInstanceState)
        }

        emptyView = rootView.findViewById(R.id.empty)

        val retryButton: View? = rootView.findViewById(R.id.contentUnavailableRetryButton)
        errorDescriptionView = rootView.findViewById(R.id.contentUnavailableErrorDescription)
        retryButton?.setOnClickListener { onRetryClick(it) }

        // A reused WebView or a restored state both skip the initial load.
        setupWebView(savedInstanceState == null && shouldRestartAnalyticsMode)

        swipeRefreshLayout?.listView = webView

        swipeRefreshLayout?.setOnRefreshListener { onRefreshRequested() }

        return rootView
    }

    /**
     * The retained WebView is released only when the fragment itself ends; nulling it also makes
     * any later flow emission in onCreate a no-op.
     */
    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * View references are dropped but the WebView is kept for the next view; removing the back
     * callback stops the next onViewCreated from stacking a second one.
     */
    override fun onDestroyView() {
        webView?.setCoordinatorBottomMatchingBehaviourEnabled(false)
        swipeRefreshLayout = null
        progressBar = null
        emptyView = null
        errorDescriptionView = null
        backPressedCallback?.remove()
        backPressedCallback = null
        super.onDestroyView()
    }

    override fun onNavigationItemReselectedAtRoot() {
        webView?.scrollTo(0, 0)
    }

    /**
     * The WebView is paused and resumed together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * The WebView state goes into the same bundle that onCreateView later passes to restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        webView?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, once the view exists, and removed in onDestroyView, so each view has
        // exactly one callback.
        addBackPressedCallback()
        setupWindowInsets(view)
    }
}
