/*
 * Runs the DTC subscribe web flow in a web view. Every exit defined here goes through
 * finishWithError, which sets result code 1 with an "error_message" extra, notifies the view model
 * and then closes through the base class. The starting screen therefore always receives code 1.
 * The message is non-null only when the caller of finishWithError supplies one.
 */
package ca.talveno.mobile.android.authentication.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.view.layout.databinding.DtcWebViewBinding
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utils.getInteractionName
import ca.talveno.mobile.android.common.utils.setupRegisterWebViewClient
import com.evtara.media.sdk.viewmodel.login.dtc.web.subscribe.WebSubscribeView
import com.evtara.media.sdk.viewmodel.login.dtc.web.subscribe.WebSubscribeViewModel
import com.newrelic.agent.android.NewRelic
import shared.core.app.common.web.model.WebModel

internal class DTCWebSubscribeActivity :
    BaseActivity<WebSubscribeView, WebModel>(), WebSubscribeView {
    private val binding: DtcWebViewBinding by lazy { DtcWebViewBinding.inflate(layoutInflater) }
    private val viewModel: WebSubscribeViewModel by lazy { createViewModel(WebSubscribeViewModel::class) }

    override fun getBinding(): DtcWebViewBinding = binding

    override fun getViewModel(): WebSubscribeViewModel = viewModel

    companion object {
        fun createIntent(context: Context) = Intent(context, DTCWebSubscribeActivity::class.java)
    }

    /**
     * Routes any close request through finishWithError with no message, so the view model hears of
     * every close.
     */
    override fun closeScreen() {
        finishWithError(null)
    }

    override fun finishWithError(toastMessage: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("error_message", toastMessage)
        setResult(1, resultIntent)
        viewModel.onScreenClosed()
        // Uses the base closeScreen because the override above calls finishWithError, which would
        // recurse without end.
        super.closeScreen()
    }

    override fun onBackPressed() {
        finishWithError(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(getInteractionName(DTCWebSubscribeActivity::class.java))
        // The first callback, which DTCWebRegisterActivity treats as success, ends this screen
        // with code 1 and no message. The second forwards each value the client reports to
        // handleUrl.
        binding.webview.setupRegisterWebViewClient({
            finishWithError(null)
        }, {
            viewModel.handleUrl(it)
        })
    }
}
