/*
 * Runs the DTC registration web flow and reports success or failure to the screen that started it.
 * Every exit goes through finishWithResult. closeScreen and the back button report failure, while
 * the web client's first callback reports success. finishWithResult sets the result, then calls
 * the view model's onScreenClosed, and then closes through the base class.
 */
package ca.talveno.mobile.android.authentication.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.view.layout.databinding.DtcWebViewBinding
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utils.getInteractionName
import ca.talveno.mobile.android.common.utils.setupRegisterWebViewClient
import com.evtara.media.sdk.viewmodel.login.dtc.web.register.WebRegisterView
import com.evtara.media.sdk.viewmodel.login.dtc.web.register.WebRegisterViewModel
import com.newrelic.agent.android.NewRelic
import shared.core.app.common.web.model.WebModel

internal class DTCWebRegisterActivity :
    BaseActivity<WebRegisterView, WebModel>(), WebRegisterView {
    private val binding: DtcWebViewBinding by lazy { DtcWebViewBinding.inflate(layoutInflater) }
    private val viewModel: WebRegisterViewModel by lazy { createViewModel(WebRegisterViewModel::class) }

    override fun getBinding(): DtcWebViewBinding = binding

    override fun getViewModel(): WebRegisterViewModel = viewModel

    companion object {
        fun createIntent(context: Context) = Intent(context, DTCWebRegisterActivity::class.java)
    }

    /**
     * Turns any close request into a failure result with a null message, so the screen never ends
     * without a result and without notifying the view model.
     */
    override fun closeScreen() {
        finishWithResult(false)
    }

    override fun finishWithResult(isSuccess: Boolean, errorMessage: String?) {
        if (isSuccess) {
            setResult(Activity.RESULT_OK)
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("error_message", errorMessage)
            setResult(1, resultIntent)
        }
        viewModel.onScreenClosed()
        // Calls the base closeScreen directly. Calling the overridden closeScreen would come back
        // to finishWithResult and loop without end.
        super.closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(getInteractionName(DTCWebRegisterActivity::class.java))
        // The first callback ends the screen as a success. The second hands each value the client
        // reports to the view model's handleUrl.
        binding.webview.setupRegisterWebViewClient({
            finishWithResult(true)
        }, {
            viewModel.handleUrl(it)
        })
    }

    /**
     * Replaces the default back behaviour, so leaving by back still sets code 1 and calls
     * onScreenClosed.
     */
    override fun onBackPressed() {
        finishWithResult(false)
    }
}
