/*
 * Hosts the DTC login screen and carries out the navigation its view model requests through the
 * DtcLoginView callbacks. The binding and view model are created lazily on first access. Reset
 * password opens a new screen and keeps this one open. Account consolidation opens the next screen
 * and then finishes with RESULT_OK. When a screen launched from here returns RESULT_OK, this
 * screen also finishes with RESULT_OK, so the success reaches its own caller.
 */
package ca.talveno.mobile.android.authentication.dtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ca.talveno.mobile.android.authentication.accountconsolidation.AccountConsolidationActivity
import ca.talveno.mobile.android.common.activity.BaseMvvmActivity
import ca.talveno.mobile.android.common.utils.ActivityUtils
import ca.talveno.mobile.android.common.logging.AppLogger
import com.evtara.media.sdk.viewmodel.login.dtc.DtcLoginView
import com.evtara.media.sdk.viewmodel.login.dtc.DtcLoginViewModel
import com.evtara.media.sdk.viewmodel.login.dtc.DtcLoginViewModelImpl
import com.newrelic.agent.android.NewRelic
import app.databinding.DtcLoginBinding

class DtcLoginActivity : BaseMvvmActivity<DtcLoginView, DtcLoginViewModel>(), DtcLoginView {

    companion object {

        /**
         * Attaches navigationData to the intent through ActivityUtils; callers with nothing to
         * pass, such as the portal, omit it.
         */
        fun createIntent(context: Context, navigationData: String = ""): Intent {
            return Intent(context, DtcLoginActivity::class.java).apply {
                ActivityUtils.putNavigationData(this, navigationData)
            }
        }
    }

    /**
     * Lazy, so inflation waits until first use, when layoutInflater is available, and getBinding
     * hands back this one instance each time.
     */
    private val viewBinding by lazy {
        DtcLoginBinding.inflate(layoutInflater)
    }

    override val viewModel: DtcLoginViewModelImpl by lazy {
        obtainViewModel(DtcLoginViewModelImpl::class)
    }

    override fun getBinding(): DtcLoginBinding {
        return viewBinding
    }

    // Finish with success once a launched screen reports success.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; a cancel or any other code leaves the login screen showing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                closeActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewRelic.setInteractionName(ActivityUtils.screenName(DtcLoginActivity::class.java))
    }

    override fun navigateToResetPassword(serializedData: String) {
        startActivity(DtcResetPasswordActivity.createIntent(this, serializedData))
    }

    /**
     * With resultOk false no result is set, so the caller gets whatever was set before, or
     * RESULT_CANCELED if nothing was.
     */
    override fun close(resultOk: Boolean) {
        if (resultOk) setResult(Activity.RESULT_OK)
        closeActivity()
    }

    override fun navigateToAccountConsolidation(serializedData: String) {
        startActivity(AccountConsolidationActivity.createIntent(this, serializedData))
        // The result must be set before closing so the caller that opened login sees success even
        // though the user continues in consolidation.
        setResult(Activity.RESULT_OK)
        closeActivity()
    }

    override fun navigateToConfirmPlan(serializedData: String) {
        // Neither plan callback navigates; both log and finish through close(true), reporting
        // success to the caller.
        AppLogger.warn(TAG, "Received navigateToConfirmPlan - should not happen on android")
        close(true)
    }

    override fun navigateToSelectPlan() {
        AppLogger.warn(TAG, "Received navigateToSelectPlan - should not happen on android")
        close(true)
    }
}
