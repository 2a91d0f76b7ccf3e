/*
 * Hosts a comments web page in a WebView and connects it to a view model controller supplied by
 * each subclass. onCreate applies the WebView settings, installs the chrome and page clients, and
 * exposes a JavaScript bridge named nativeBridge. The first finished page load triggers the
 * controller's setup script. Pages that open new windows get a child WebView shown in an
 * AlertDialog, which closes on a login-denial URL or a callback page. Back presses step through
 * WebView history before falling back to the default behavior.
 */
package ca.talveno.mobile.android.comments

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.binding.CustomWebChromeClient
import ca.talveno.mobile.android.common.binding.CustomWebViewClient
import ca.talveno.mobile.android.common.utils.setLightNavigationBar
import ca.talveno.mobile.android.databinding.ActivityWebViewModelBinding
import com.evtara.media.sdk.viewmodel.comments.BaseCommentsViewModelController
import com.evtara.media.sdk.viewmodel.comments.CommentsNavigationDelegate
import com.evtara.media.sdk.viewmodel.components.WebViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class BaseCommentsActivity : BaseViewModelActivity<CommentsNavigationDelegate, WebViewModel>(),
    CommentsNavigationDelegate {
    /**
     * Set only in ParentWebViewClient.onPageFinished and never reset, so the setup script runs
     * once per activity instance, however many pages finish loading.
     */
    private var viafouraSetupDone = false

    private val bindingLazy = lazy { inflateBinding(this) }
    override val binding: ActivityWebViewModelBinding by bindingLazy

    /**
     * Controller of the concrete comments screen, provided by each subclass.
     */
    abstract override val viewModelController: BaseCommentsViewModelController

    /**
     * The activity is the lifecycle owner, so the callback is removed with it. Inside the lambda,
     * this is the callback itself, which goBackIfPossible needs so it can disable it.
     */
    private fun addBackPressCallback() {
        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressed = { goBackIfPossible(activity = this@BaseCommentsActivity, callback = this) }
        )
    }

    // Returns true when the login redirect URL signals that the user denied or cancelled the login.
    private fun isLoginDenied(url: Uri?): Boolean = try {
        (url?.getQueryParameter("error_reason")?.equals("user_denied") == true) ||
                (url?.getQueryParameter("error")?.equals("user_cancelled_login") == true) ||
                (url?.getQueryParameter("denied") != null)
    } catch (e: UnsupportedOperationException) {
        // getQueryParameter throws this for non-hierarchical URIs, such as a mailto: link. Such a
        // URL is treated as a denial, so the dialog closes instead of loading it.
        true
    }

    /**
     * Used for the main WebView and for every popup child WebView, so both get identical settings.
     */
    private fun configureWebSettings(settings: WebSettings) {
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = true
        settings.safeBrowsingEnabled = true
        // Together with multiple-window support below, this lets page scripts open windows, which
        // then arrive through WebViewWebChromeClient.onCreateWindow.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.loadsImagesAutomatically = true
        settings.blockNetworkImage = false
        settings.setSupportMultipleWindows(true)

        // A fixed user agent replaces the WebView default for every page loaded with these
        // settings.
        settings.userAgentString =
            "Mozilla/5.0 AppleWebKit/605.1.15 (KHTML, like Gecko) Version/15.4 Chrome/59.0.3071.125 Mobile Safari/604.1"
    }

    protected companion object {
        private fun inflateBinding(activity: BaseCommentsActivity) =
            ActivityWebViewModelBinding.inflate(activity.layoutInflater)

        /**
         * With no history left, the callback is disabled for one dispatch so the press reaches the
         * next handler or the default, which finishes the activity. Without this it would call
         * this callback again. It is re-enabled afterwards for later presses.
         */
        private fun goBackIfPossible(activity: BaseCommentsActivity, callback: OnBackPressedCallback) {
            if (activity.binding.webview.canGoBack()) {
                activity.binding.webview.goBack()
            } else {
                callback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                callback.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings: WebSettings = binding.webview.settings
        configureWebSettings(settings)
        with(binding.webview) {
            // false clears only the in-memory cache and leaves disk files in place.
            clearCache(false)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webChromeClient = WebViewWebChromeClient(viewModel)
            webViewClient = ParentWebViewClient(viewModel)
            // The page's JavaScript can call the JavascriptBridge methods as window.nativeBridge.
            addJavascriptInterface(JavascriptBridge(), "nativeBridge")
        }
        setLightNavigationBar(true)
        addBackPressCallback()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.webview.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    inner class ParentWebViewClient(webViewModel: WebViewModel) : CustomWebViewClient(webViewModel) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            if (!viafouraSetupDone) {
                // Prevent multiple calls while page loading
                viafouraSetupDone = true

                // The script comes from the controller, and its result is discarded because the
                // callback is null.
                binding.webview.evaluateJavascript(viewModelController.viafouraJsSetup(), null)
            }
        }
    }

    inner class JavascriptBridge {
        /**
         * The page calls this from JavaScript, and it runs on a WebView thread, not the main
         * thread. It forwards the login state and tokens unchanged to the controller.
         */
        @JavascriptInterface
        fun updateSessionInfo(
            isLoggedIn: Boolean,
            accessToken: String?,
            refreshToken: String?,
            sessionId: String?,
        ) = viewModelController.updateSessionInfo(
            isLoggedIn,
            accessToken,
            refreshToken,
            sessionId
        )

        @JavascriptInterface
        fun onLogout() = viewModelController.updateSessionInfo(false, null, null, null)
    }

    open class DialogWebView(context: Context) : WebView(context) {
        /**
         * Returning true lets the soft keyboard open for input fields inside the popup dialog.
         */
        override fun onCheckIsTextEditor(): Boolean = true
    }

    inner class DialogViewWebViewClient(private val dialog: AlertDialog) : WebViewClient() {
        /**
         * Returning true cancels the navigation and closes the popup. Any other URL follows the
         * default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (isLoginDenied(request?.url)) {
                dialog.dismiss()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            // A null url becomes a null Uri, and isLoginDenied then returns false, so the default
            // handling applies.
            if (isLoginDenied(url?.let {
                    Uri.parse(it)
                })
            ) {
                dialog.dismiss()
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Any finished page whose URL contains this path closes the popup, whether or not a
            // denial was seen.
            if (url?.contains("/callback.php") == true) {
                dialog.dismiss()
            }
            super.onPageFinished(view, url)
        }
    }

    inner class WebViewWebChromeClient(webViewModel: WebViewModel) : CustomWebChromeClient(webViewModel) {
        private fun destroyOnDismiss(
            view: DialogWebView,
            di: DialogInterface,
        ) {
            // Dismissal and cancellation both destroy the popup's WebView, so it is not kept after
            // the dialog closes.
            view.destroy()
        }

        private fun destroyOnCancel(view: DialogWebView, di: DialogInterface) {
            view.destroy()
        }

        override fun onCloseWindow(window: WebView?) {
            val parent = window?.parent as WebView
            parent.removeView(window)
        }

        /**
         * Builds a DialogWebView with the shared settings and a client that can dismiss the
         * dialog. It shows the view in an AlertDialog and hands it back to WebView through the
         * transport message.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            val context = this@BaseCommentsActivity
            val childWebView = DialogWebView(context)
            val alertDialogBuilder = AlertDialog.Builder(context).create()
            context.configureWebSettings(childWebView.settings)
            childWebView.webViewClient = DialogViewWebViewClient(alertDialogBuilder)

            alertDialogBuilder.setView(childWebView)
            alertDialogBuilder.show()
            // The listeners are attached after show(). Dismissing or cancelling the dialog later
            // destroys the child view.
            alertDialogBuilder.setOnDismissListener { di -> destroyOnDismiss(childWebView, di) }
            alertDialogBuilder.setOnCancelListener { di -> destroyOnCancel(childWebView, di) }

            // WebView puts a WebViewTransport in the message. Setting its webView and sending the
            // message makes the new window load into childWebView, and returning true confirms
            // that a window was created.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = childWebView
            resultMsg.sendToTarget()
            return true
        }
    }
}
