/*
 * Lets the customer change their IAP plan, showing the shared plan views under a Compose top app
 * bar and handling navigation requests from the plan selection flow. Results from two child
 * screens go back into planSelectionViewModel: the downgrade dialog's DowngradeDialogResult
 * through ResultHelper, and a successful email confirmation through an activity-result launcher.
 * While the activity is resumed, it sets itself as the activity on the Android in-app purchase
 * repository and clears that in onPause.
 */
package ca.talveno.mobile.android.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import ca.talveno.mobile.android.bootstrap.InAppPurchaseRepositoryAndroid
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.databinding.ActivityIapPlanChangeBinding
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModel
import com.evtara.media.sdk.viewmodel.iap.change.IAPPlanChangeViewModelController
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.DowngradeDialogResult
import com.evtara.media.um.dtc.UmDtcEmailConfirmationActivity
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Activity for changing the IAP plan.
 */
@Instrumented
class IAPPlanChangeActivity : BaseIAPPlansActivity<IAPPlanSelectionNavigationDelegate, IAPPlanChangeViewModel>(), IAPPlanSelectionNavigationDelegate {

    /**
     * Built as a property initializer, as is the launcher below, because Android requires result
     * registration before the activity is started. It links the downgrade screen's result to
     * DowngradeDialogResult's serializer and to handleDowngradeDialogResponse.
     */
    private val downgradeResultHelper = BaseComposeDialogActivity.ResultHelper(
            this,
            DowngradeDialogResult.serializer(),
            ::handleDowngradeDialogResponse,
    )

    /**
     * Only RESULT_OK is acted on. A cancelled confirmation, or any other result code, leaves the
     * view model untouched.
     */
    private val emailVerificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModelController.viewModel.planSelectionViewModel.handleEmailVerificationSuccess()
        }
    }

    override val viewModelController: IAPPlanChangeViewModelController by lazy {
        getViewModelController(IAPPlanChangeViewModelController::class)
    }
    override val binding: ActivityIapPlanChangeBinding by lazy { ActivityIapPlanChangeBinding.inflate(layoutInflater) }
    /**
     * In this layout the shared plan views sit two include levels down, under
     * iapPlanSelectionShared.
     */
    override val iapPlansBinding: IncludeIapPlansSharedBinding get() = binding.iapPlanSelectionShared.iapPlans

    private fun setupToolbar() {
        binding.composeToolbar.setSportsTopAppBar(viewModelController.viewModel.topAppBarContent)
    }

    /**
     * Returns null when the service locator's repository is not the Android implementation, and
     * then the resume and pause hooks below do nothing.
     */
    private fun findAndroidRepository(): InAppPurchaseRepositoryAndroid? {
        return app.serviceLocator.inAppPurchaseRepository as? InAppPurchaseRepositoryAndroid
    }

    private fun handleDowngradeDialogResponse(result: DowngradeDialogResult) {
        viewModelController.viewModel.planSelectionViewModel.handleDowngradeDialogResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()

        // Sets RESULT_OK at once, so the caller gets OK however this screen closes, unless a later
        // setResult call replaces it.
        setResult(RESULT_OK)
    }

    override fun onResume() {
        super.onResume()

        findAndroidRepository()?.activity = this
    }

    override fun onPause() {
        // The activity reference is cleared before super.onPause, so the repository stops holding
        // this activity as soon as it pauses.
        findAndroidRepository()?.activity = null

        super.onPause()
    }

    override fun navigateToAccountLinking(navigationData: String) {
        // No-op
    }

    override fun navigateToWebView(navigationData: String) {
        startActivity(IAPTermsActivity.intent(this, navigationData))
    }

    /**
     * The token is not used; every close request simply navigates back.
     */
    override fun closePlanSelection(token: Token.Value?) {
        navigateBack()
    }

    override fun navigateToDowngradeDialog(navigationData: String) {
        // Whatever the downgrade screen returns comes back through downgradeResultHelper to
        // handleDowngradeDialogResponse.
        downgradeResultHelper.launch(IAPPlanSelectionDowngradeActivity.intent(this, navigationData))
    }

    override fun navigateToEmailVerification(navigationData: String) {
        emailVerificationLauncher.launch(
            UmDtcEmailConfirmationActivity.intent(this, navigationData)
        )
    }

    companion object {

        fun intent(context: Context) = Intent(context, IAPPlanChangeActivity::class.java)
        /**
         * Encodes navigationData as JSON with the navigation parser and attaches it as the
         * serialized extra. The one-argument overload above attaches no extra.
         */
        fun intent(context: Context, navigationData: IAPListNavigationData) = Intent(context, IAPPlanChangeActivity::class.java)
            .extraSerializedData(JsonParserFactory.navigation.encodeToString(IAPListNavigationData.serializer(), navigationData))
    }
}
