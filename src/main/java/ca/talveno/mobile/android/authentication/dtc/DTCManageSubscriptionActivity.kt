/*
 * Shows the manage-subscription web page in a web view whose client is set up with this activity.
 * The only exit defined here is finishWithError. It returns result code 1 with the message under
 * "error_message" and then closes, so the caller always treats it as a non-success.
 */
package ca.talveno.mobile.android.authentication.dtc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.view.layout.databinding.DtcWebViewBinding
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utils.getInteractionName
import ca.talveno.mobile.android.common.utils.setupSubscribeWebViewClient
import com.evtara.media.sdk.viewmodel.login.dtc.web.manage.ManageSubscriptionView
import com.evtara.media.sdk.viewmodel.login.dtc.web.manage.ManageSubscriptionViewModel
import com.newrelic.agent.android.NewRelic
import shared.core.app.common.web.model.WebModel

internal class DTCManageSubscriptionActivity :
    BaseActivity<ManageSubscriptionView, WebModel>(), ManageSubscriptionView {
    /**
     * Inflated on first access, and getBinding returns this same instance every time.
     */
    private val binding: DtcWebViewBinding by lazy { DtcWebViewBinding.inflate(layoutInflater) }
    private val viewModel: ManageSubscriptionViewModel by lazy { createViewModel(ManageSubscriptionViewModel::class) }

    override fun getBinding(): DtcWebViewBinding = binding

    override fun getViewModel(): ManageSubscriptionViewModel = viewModel

    companion object {
        fun createIntent(context: Context) =
            Intent(context, DTCManageSubscriptionActivity::class.java)
    }

    override fun finishWithError(toastMessage: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("error_message", toastMessage)
        // The result must be set before closeScreen runs, so that it is in place when the screen
        // finishes.
        setResult(1, resultIntent)
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(getInteractionName(DTCManageSubscriptionActivity::class.java))
        binding.webview.setupSubscribeWebViewClient(this)
    }
}
