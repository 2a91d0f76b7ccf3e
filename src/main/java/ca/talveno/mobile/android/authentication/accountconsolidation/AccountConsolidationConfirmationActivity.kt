/*
 * Shows the confirmation step of account consolidation and carries out the navigation that its
 * view model requests through the AccountConsolidationConfirmationView callbacks. Going to login
 * reports success to the caller and closes this screen. Going back to consolidation stacks a new
 * AccountConsolidationActivity carrying the serialized data. The two plan-related requests are
 * logged and treated as a back navigation. The binding and view model are created lazily on first
 * use and handed to the base class through the provide overrides.
 */
package ca.talveno.mobile.android.authentication.accountconsolidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.login.account.databinding.ActivityAccountConsolidationConfirmationBinding
import ca.talveno.mobile.android.authentication.dtc.DtcLoginActivity
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.log.AppLogger
import ca.talveno.mobile.android.common.utils.putSerializedData
import ca.talveno.mobile.android.common.utils.screenNameOf
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationConfirmationView
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationConfirmationViewModel
import com.evtara.media.sdk.viewmodel.login.consolidation.AccountConsolidationConfirmationViewModelImpl
import com.newrelic.agent.android.NewRelic

class AccountConsolidationConfirmationActivity : BaseViewModelActivity<AccountConsolidationConfirmationView, AccountConsolidationConfirmationViewModel>(),
    AccountConsolidationConfirmationView {

    override fun navigateToLogin() {
        // The result is set before finish so that it reaches whichever activity started this one
        // for a result.
        setResult(Activity.RESULT_OK)
        startActivity(DtcLoginActivity.createIntent(this))
        // Finishing removes the confirmation screen from the back stack, so pressing back from
        // login does not return here.
        finish()
    }

    override fun navigateToConfirmPlan(serializedData: String) {
        // The serialized data is ignored here; this callback and navigateToSelectPlan only log and
        // then go back.
        AppLogger.log(TAG, "Received navigateToConfirmPlan - should not happen on android")
        navigateBack()
    }

    override fun navigateToSelectPlan() {
        AppLogger.log(TAG, "Received navigateToSelectPlan - should not happen on android")
        navigateBack()
    }

    override fun navigateToAccountConsolidation(serializedData: String) {
        // This and AccountConsolidationActivity's navigation can push the two screens onto the
        // back stack in turn, each one carrying its own copy of the serialized data.
        startActivity(AccountConsolidationActivity.createIntent(this, serializedData))
    }

    private val binding: ActivityAccountConsolidationConfirmationBinding by lazy {
        ActivityAccountConsolidationConfirmationBinding.inflate(layoutInflater)
    }
    private val viewModel: AccountConsolidationConfirmationViewModelImpl by lazy {
        // The cast assumes viewModelFor returns the Impl class; any other type throws
        // ClassCastException on first access.
        viewModelFor(AccountConsolidationConfirmationViewModelImpl::class) as AccountConsolidationConfirmationViewModelImpl
    }

    override fun provideBinding(): ActivityAccountConsolidationConfirmationBinding = binding

    override fun provideViewModel(): AccountConsolidationConfirmationViewModelImpl = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Names the monitoring interaction after this screen's class.
        NewRelic.setInteractionName(screenNameOf(this.javaClass))
    }

    companion object Launcher {

        fun createIntent(context: Context, serializedData: String): Intent {
            return Intent(context, AccountConsolidationConfirmationActivity::class.java).apply {
                putSerializedData(this, serializedData)
            }
        }
    }
}
