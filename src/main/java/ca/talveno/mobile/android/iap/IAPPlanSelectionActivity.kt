/*
 * Runs the in-app purchase plan selection screen. It connects a shared plans layout and a
 * view-model controller to Android navigation and result handling. Callers build the launch intent
 * from a ready string or from an IAPListNavigationData, which is first encoded with the navigation
 * JSON parser, so both paths carry the same string form. On creation the screen reports OK and
 * draws a Compose top bar from the view model. While resumed it attaches itself to the Android
 * purchase repository and detaches on pause, and delegate callbacks from the view model close the
 * screen or open account linking, email verification or the terms screen.
 */
package ca.talveno.mobile.android.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ca.talveno.mobile.android.bootstrap.InAppPurchaseRepositoryAndroid
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.databinding.ActivityIapPlanSelectionBinding
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModelController
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.dtc.UmDtcEmailConfirmationActivity
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IAPPlanSelectionActivity :
    BaseIAPPlansActivity<IAPPlanSelectionNavigationDelegate, IAPPlanSelectionViewModel>(),
    IAPPlanSelectionNavigationDelegate {

    companion object {
        /**
         * @param navigationData the data to pass to the Activity
         * @return an intent to start this Activity
         */
        fun intent(context: Context, navigationData: String): Intent {
            val intent = Intent(context, IAPPlanSelectionActivity::class.java)
            intent.extraSerializedData(navigationData)
            return intent
        }

        /**
         * The typed overload encodes with IAPListNavigationData.serializer(), so the extra holds
         * the same JSON a caller could pass to the String overload.
         */
        fun intent(context: Context, navigationData: IAPListNavigationData): Intent {
            val intent = Intent(context, IAPPlanSelectionActivity::class.java)
            intent.extraSerializedData(
                JsonParserFactory.navigation.encodeToString(IAPListNavigationData.serializer(), navigationData)
            )
            return intent
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Every result, including cancellations, is forwarded to
     * onEmailVerificationResult.
     */
    private val emailVerificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEmailVerificationResult(this, result)
        }

    /**
     * Lazy so the controller is looked up on first access rather than during construction, when
     * the activity has no context yet.
     */
    private val viewModelControllerLazy = lazy { createViewModelController(this) }

    override val viewModelController: IAPPlanSelectionViewModelController by viewModelControllerLazy

    /**
     * Inflation is deferred to first use because layoutInflater cannot be used while the activity
     * is still being constructed.
     */
    private val bindingLazy = lazy { inflateBinding(this) }

    override val binding: ActivityIapPlanSelectionBinding by bindingLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An OK result with no data is set up front, so leaving by back without a purchase still
        // reports OK. closePlanSelection later replaces it with an intent that carries a token.
        setResult(Activity.RESULT_OK)

        setupToolbar()
    }

    private fun setupToolbar() {
        // The toolbar is a Compose view inside the view-based layout. Reading topAppBarContent
        // here is what first touches the lazy view-model controller.
        binding.composeToolbar.setContent {
            SportsTheme {
                SportsTopAppBar(
                    content = viewModelController.viewModel.topAppBarContent
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The as? cast yields null for any other repository implementation, and in that case
        // nothing is attached.
        getAndroidPurchaseRepository()?.activity = this
    }

    override fun onPause() {
        // Cleared before super.onPause so the repository does not keep pointing at an activity
        // that has left the foreground.
        getAndroidPurchaseRepository()?.activity = null
        super.onPause()
    }

    private fun getAndroidPurchaseRepository(): InAppPurchaseRepositoryAndroid? {
        return app.serviceLocator.inAppPurchaseRepository as? InAppPurchaseRepositoryAndroid
    }

    override fun closePlanSelection(token: Token.Value?) {
        // The token may be null. It is wrapped by AuthenticationResultContract and replaces the
        // bare OK result set in onCreate.
        setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        navigateBack()
    }

    override val iapPlansBinding: IncludeIapPlansSharedBinding
        get() = binding.iapPlanSelectionShared.iapPlans

    override fun navigateToAccountLinking(navigationData: String) {
        // This screen closes first, then account linking opens with the launch video source read
        // from this activity.
        navigateBack()
        NavigationUtils.navigateToAccountLinking(VideoUtils.getLaunchVideoSource(this), navigationData)
    }

    override fun navigateToEmailVerification(navigationData: String) {
        // The outcome comes back through emailVerificationLauncher, not through onActivityResult.
        emailVerificationLauncher.launch(UmDtcEmailConfirmationActivity.intent(this, navigationData))
    }

    /**
     * Downgrade requests do nothing on this screen.
     */
    override fun navigateToDowngradeDialog(navigationData: String) = Unit

    override fun navigateToWebView(navigationData: String) {
        startActivity(IAPTermsActivity.intent(this, navigationData))
    }

    private fun inflateBinding(activity: IAPPlanSelectionActivity) =
        ActivityIapPlanSelectionBinding.inflate(activity.layoutInflater)

    private fun createViewModelController(activity: IAPPlanSelectionActivity): IAPPlanSelectionViewModelController {
        return activity.getViewModelController(IAPPlanSelectionViewModelController::class)
    }

    private fun onEmailVerificationResult(
        activity: IAPPlanSelectionActivity,
        result: ActivityResult
    ) {
        // Any other code, such as a cancel, leaves the view model unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.viewModelController.viewModel.handleEmailVerificationSuccess()
        }
    }
}
