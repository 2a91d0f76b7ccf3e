/*
 * Shows the promotion packages screen with a view model that Koin supplies. onCreate registers
 * this activity as the view model's navigation delegate, so close and the two navigate calls
 * return here. Each navigate call passes its serialized string, unchanged, to either the in-app
 * plan selection activity or the DTC login portal activity.
 */
package ca.talveno.mobile.android.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.common.activity.BasePilotActivity
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModelNavigationDelegate
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class PromotionPackagesActivity : BasePilotActivity<PromotionPackagesViewModel>(),
    PromotionPackagesViewModelNavigationDelegate {

    override val viewModel: PromotionPackagesViewModel by viewModel()

    @Composable
    override fun Content(viewModel: PromotionPackagesViewModel) {
        PromotionPackagesView(viewModel.configureViewModel(this))
    }

    override fun close() {
        // Going through the back dispatcher runs any registered back callbacks before the default
        // handling, so closing behaves like a system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun navigateToDTCPlanSelection(serializedData: String) {
        startActivity(IAPPlanSelectionActivity.intent(this, serializedData))
    }

    override fun navigateToDTCSignInScreen(serializedData: String) {
        startActivity(DTCLoginPortalActivity.intent(this, serializedData))
    }

    companion object {
        fun createInstance(context: Context): Intent {
            return Intent(context, PromotionPackagesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so every call the view model makes through the delegate
        // interface lands on this activity.
        viewModel.navigationDelegate = this
    }
}
