/*
 * Hosts a web view for a BDU login and hands the outcome back to the screen that started it for a
 * result. Through its view-interface overrides it can load a page through the model after a delay,
 * and it can finish with a result. Finishing sets RESULT_OK on success, or result code 1 with an
 * "error_message" extra on failure, and then closes. The web view callback set up in onCreate also
 * ends the screen as a success.
 */
package ca.talveno.mobile.android.authentication.bdu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.ui.view.layout.databinding.BduLoginBinding
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utils.bundle
import ca.talveno.mobile.android.common.utils.getInteractionName
import ca.talveno.mobile.android.common.utils.setupWebview
import com.evtara.media.sdk.viewmodel.login.bdu.BduLoginModel
import com.evtara.media.sdk.viewmodel.login.bdu.BduLoginView
import com.evtara.media.sdk.viewmodel.login.bdu.BduLoginViewModel
import com.newrelic.agent.android.NewRelic

internal class BduLoginActivity : BaseActivity<BduLoginView, BduLoginModel>(), BduLoginView {
    private val binding: BduLoginBinding by lazy { BduLoginBinding.inflate(layoutInflater) }
    private val viewModel: BduLoginViewModel by lazy { createViewModel(BduLoginViewModel::class) }

    override fun getViewModel(): BduLoginViewModel = viewModel

    override fun getBinding(): BduLoginBinding = binding


    override fun loadPageAfterDelay(delay: Int, pageUrl: String) {
        // The delay is given in seconds and is scaled to milliseconds, so a delay of 3 posts the
        // load 3000 ms later. The page is loaded through the model, not directly on the web view.
        Handler().postDelayed(Runnable {
            viewModel.model().loadUrl(pageUrl)
        }, delay * 1000L)
    }

    override fun finishWithResult(isSuccess: Boolean, errorMessage: String?) {
        if (isSuccess) {
            setResult(Activity.RESULT_OK)
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("error_message", errorMessage)
            // Result code 1 is not RESULT_OK, so the caller's non-success branch receives this
            // intent. A null errorMessage leaves the extra null.
            setResult(1, resultIntent)
        }
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(getInteractionName(BduLoginActivity::class.java))

        binding.loginBduWebview.run {
            // Whatever the helper does with this callback, it ends the screen as a success with no
            // message.
            setupWebview({
                finishWithResult(true)
            })

        }
    }

    companion object {
        fun createIntent(context: Context, serializedData: String): Intent {
            val intent = Intent(context, BduLoginActivity::class.java)
            intent.bundle(serializedData)
            return intent
        }
    }
}
