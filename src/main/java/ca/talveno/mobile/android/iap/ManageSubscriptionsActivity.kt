/*
 * Hosts the Compose subscription-management screen and serves as its own navigation delegate, so
 * every navigation request from the view model controller ends up in one of the overrides here.
 * The controller is created lazily from the serialized navigation data that the companion intent
 * builders put into the launch Intent. Most destinations are opened through NavigationUtils with
 * this activity's video launch source. The BDU dialog is the exception: it is launched through a
 * result helper, and its decoded result goes back to the controller. Authentication results are
 * split the same way: a token goes to the controller, and an error message is shown on screen.
 */
package ca.talveno.mobile.android.iap

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.StorePlanWebActivityHelper
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.iap.composable.ManageSubscriptionsView

import co.touchlab.kermit.Logger

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.ManageIAPPlansNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsViewModelController
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.utils.extensions.withClass

class ManageSubscriptionsActivity : BaseComposeActivity<ManageSubscriptionsViewModelController, ManageSubscriptionsViewModel, ManageIAPPlansNavigationDelegate>(), ManageIAPPlansNavigationDelegate {

    private val logger = Logger.withClass(ManageSubscriptionsActivity::class)
    private val storePlanHelper = StorePlanWebActivityHelper(this, logger)
    /**
     * Deferred until the first read of viewModelController, which is when the controller is built
     * from the Intent extras; every later read returns that same instance.
     */
    private val viewModelControllerLazy = lazy { createViewModelController() }
    /**
     * Decodes the dialog activity's result with the DialogResult serializer and hands it to
     * handleDialogResult.
     */
    private val resultHelper = BaseComposeDialogActivity.ResultHelper(
        this,
        ManageBDUDialogListener.DialogResult.serializer(),
        ::handleDialogResult
    )

    @Composable
    override fun Content(viewModel: ManageSubscriptionsViewModel) {
        ManageSubscriptionsView(viewModel)
    }

    override val viewModelController: ManageSubscriptionsViewModelController
        get() = viewModelControllerLazy.value

    /**
     * Passes the dialog outcome on to the controller unchanged; the activity does not inspect it.
     */
    internal fun handleDialogResult(result: ManageBDUDialogListener.DialogResult) {
        viewModelController.handleDialogAction(result)
    }

    private fun createViewModelController(): ManageSubscriptionsViewModelController {
        // The controller is built from this activity's extraSerializedData, which the companion
        // intent builders fill with JSON-encoded ManageSubscriptionsNavigationData.
        return getViewModelController(
            ManageSubscriptionsViewModelController::class,
            extraSerializedData
        )
    }

    /**
     * Goes through resultHelper instead of NavigationUtils, so the dialog's choice comes back here
     * as a DialogResult.
     */
    override fun navigateToManageBDUDialog(serializedData: String) {
        resultHelper.launch(
            IAPManageBDUDialogActivity.intent(this, serializedData)
        )
    }

    override fun finishFlow() {
        // No-op
    }

    override fun navigateToDtcPlanSelection(serializedData: String) {
        NavigationUtils.launchPlanSelectionActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToDTCSignInScreen(serializedData: String) {
        NavigationUtils.launchLoginActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToBDUProvidersSignInScreen(serializedData: String) {
        NavigationUtils.launchBDUProvidersLoginActivityForVideo(
            VideoUtils.getLaunchVideoSource(this),
            serializedData
        )
    }

    override fun navigateToBDULoginScreen(serializedData: String) {
        NavigationUtils.launchBDULoginActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?) {
        NavigationUtils.launchIAPPlanChangeActivityForVideo(
            VideoUtils.getLaunchVideoSource(this),
            iapListNavigationData
        )
    }

    /**
     * navigateBack is called before the welcome screen is launched; the launch still reads the
     * video source from this activity.
     */
    override fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData) {
        navigateBack()
        NavigationUtils.launchAccountWelcomeActivityForVideo(
            VideoUtils.getLaunchVideoSource(this),
            navigationData
        )
    }

    override fun navigateToStorePlan() {
        // Passes the application context, not the activity, to the store-plan helper.
        storePlanHelper.navigateToStorePlan(applicationContext)
    }

    override fun navigateToDtcPlanList(serializedData: String) {
        NavigationUtils.launchPlanListActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    /**
     * Opens a new instance of this same activity, carrying the given navigation data.
     */
    override fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData) {
        NavigationUtils.launchManageSubscriptionsActivityForVideo(
            VideoUtils.getLaunchVideoSource(this),
            manageSubscriptionsNavigationData
        )
    }

    override fun navigateToAccountLinking(serializedData: String) {
        NavigationUtils.navigateToAccountLinking(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    /**
     * The base handling runs first. A Success result reaches the controller only when it carries a
     * non-null token, and an Error result shows a message only when it has one. Any other result
     * type is ignored here.
     */
    override fun onAuthenticationResult(result: AuthenticationResultContract.Result) {
        super.onAuthenticationResult(result)
        when (result) {
            is AuthenticationResultContract.Result.Success -> {
                result.token?.let {
                    viewModelController.tokenReceived(it)
                }
            }
            is AuthenticationResultContract.Result.Error -> {
                result.errorMessage?.let {
                    showMessage(it)
                }
            }
            else -> Unit
        }
    }

    companion object {

        /**
         * Encodes a default-constructed ManageSubscriptionsNavigationData, so the controller
         * always receives parsable navigation JSON, even when the caller has no data to pass.
         */
        fun intent(context: Context): Intent {
            return Intent(
                context,
                ManageSubscriptionsActivity::class.java
            ).extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    ManageSubscriptionsNavigationData.serializer(),
                    ManageSubscriptionsNavigationData()
                )
            )
        }

        /**
         * Same as the no-data builder, except that the caller's navigation data is encoded instead
         * of a default instance.
         */
        fun intent(context: Context, manageSubscriptionNavigationData: ManageSubscriptionsNavigationData): Intent {
            return Intent(
                context,
                ManageSubscriptionsActivity::class.java
            ).extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    ManageSubscriptionsNavigationData.serializer(),
                    manageSubscriptionNavigationData
                )
            )
        }
    }
}
