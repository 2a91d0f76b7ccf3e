/*
 * Shows the privacy notice as a Compose activity. It fetches its view model controller on first
 * use and passes it to the base class, which supplies the PrivacyNoticeViewModel handed to
 * Content. The activity is also the screen's navigation delegate, so a URL request made through
 * that interface opens with WebHelper.
 */
package ca.talveno.mobile.android.privacy

import android.content.Context
import android.content.Intent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.WebHelper
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeNavigationDelegate
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModel
import com.evtara.media.sdk.viewmodel.more.privacynotice.PrivacyNoticeViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PrivacyNoticeActivity :
    BaseComposeActivity<PrivacyNoticeViewModelController, PrivacyNoticeViewModel, PrivacyNoticeNavigationDelegate>(),
    PrivacyNoticeNavigationDelegate {

    /**
     * The lazy delegate waits to call getViewModelController until the property is first read, and
     * then reuses that result.
     */
    override val viewModelController by lazy {
        getViewModelController(PrivacyNoticeViewModelController::class)
    }

    @Composable
    override fun Content(viewModel: PrivacyNoticeViewModel) {
        enableEdgeToEdge()

        PrivacyNoticeView(viewModel = viewModel)
    }

    override fun navigateToUrl(url: String) {
        WebHelper.launchUrl(this, url)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no arguments to start.
         */
        fun intent(context: Context): Intent {
            return Intent(context, PrivacyNoticeActivity::class.java)
        }
    }
}
