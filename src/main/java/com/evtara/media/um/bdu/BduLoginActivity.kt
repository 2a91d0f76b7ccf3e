/*
 * Hosts a web view for provider login. The view model's url stream decides which page loads, and
 * each finished page is reported back to the view model through onPageFinished. attemptRetry
 * re-reports a page after a delay, and navigateBack finishes the screen with a result for the
 * caller. On success the caller gets RESULT_OK with an intent holding the token; on failure it
 * gets result code 1 with an intent holding the optional message. The companion builds the launch
 * intent from a serialized data string.
 */
package com.evtara.media.um.bdu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtara.media.um.android.databinding.ActivityLoginBduBinding
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.model.Token
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.utils.setup
import com.dralanor.trikot.streams.reactive.observe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class BduLoginActivity : BaseViewModelActivity(), BduLoginNavigationDelegate {
    override val binding by lazy { ActivityLoginBduBinding.inflate(layoutInflater) }
    override val viewModelController by lazy {
        getViewModelController(BduLoginViewModelController::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableUMEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.root.applyUMWindowInsets()

        // The setup callback finishes with success = true and no token, so the result intent gets
        // a null token.
        binding.loginBduWebview.setup(
            { navigateBack(success = true) },
        )
        // The page the view model gives, each page finished reported back to it.
        val webViewModel = viewModelController.viewModel
        binding.loginBduWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) = webViewModel.onPageFinished(url)
        }
        webViewModel.url.observe(this) { binding.loginBduWebview.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The web view is destroyed after the base class teardown, which releases its resources
        // when the screen goes away.
        binding.loginBduWebview.destroy()
    }

    /**
     * The delay is attemptCount seconds and grows linearly. For example, attempt 3 re-runs
     * onPageFinished with the same URL after 3000 ms, and an attempt count of 0 runs it on the
     * next pass of the main loop.
     */
    override fun attemptRetry(attemptCount: Int, pageUrl: String) {
        // Retry after a delay that grows with the number of attempts
        Handler(Looper.getMainLooper()).postDelayed({
            viewModelController.viewModel.onPageFinished(pageUrl)
        }, attemptCount * 1000L)
    }

    override fun navigateBack(success: Boolean, toastMessage: String?, token: Token.Value?) {
        if (success) {
            setResult(RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        } else {
            // Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell
            // failure apart from both.
            setResult(
                1,
                AuthenticationResultContract.createErrorIntent(toastMessage),
            )
        }
        // The result is set before this call, so it is already in place when the screen closes.
        navigateBack()
    }

    companion object {
        /**
         * Attaches the serialized data to the launch intent as an extra through
         * extraSerializedData.
         */
        fun intent(context: Context, serializedData: String): Intent =
            Intent(context, BduLoginActivity::class.java)
                .extraSerializedData(serializedData)
    }
}
