/*
 * Hosts the account-linking screen. It renders the composable view over the view model held by the
 * controller. It also serves as the navigation delegate, so the view model's navigation requests
 * open the login, BDU provider or plan selection screens, or the browser. A successful
 * authentication result either passes its token to the view model, when the view model can take
 * it, or closes the screen as linked.
 */
package ca.talveno.mobile.android.account

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData

import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingNavigationDelegate
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModel
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModelController
import com.evtara.media.um.common.AuthenticationResultContract
import com.evtara.media.um.model.Token
import com.dralanor.coffeeshop.util.IntentUtil
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AccountLinkingActivity : BaseComposeActivity<AccountLinkingViewModelController, AccountLinkingViewModel, AccountLinkingNavigationDelegate>(), AccountLinkingNavigationDelegate {

    @Composable
    override fun Content(viewModel: AccountLinkingViewModel) {
        AccountLinkingView(viewModel = viewModel)
    }

    /**
     * Lazy, so the controller is built on first use from the serialized data stored in this
     * activity's intent extras.
     */
    override val viewModelController: AccountLinkingViewModelController by lazy { getViewModelController(AccountLinkingViewModelController::class, extraSerializedData) }

    override fun navigateBack(linkingSuccess: Boolean, token: Token.Value?){
        // On failure no result is set, so the caller gets Android's default cancelled result.
        if (linkingSuccess) {
            setResult(Activity.RESULT_OK, AuthenticationResultContract.createResultIntent(token))
        }

        finish()
    }

    override fun navigateToBduProviders(serializedData: String) {
        // Each launcher gets the video launch source taken from this activity and the serialized
        // data unchanged.
        NavigationUtils.launchBDUProvidersLoginActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToDtcLogin(serializedData: String) {
        NavigationUtils.launchLoginActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToPlanSelection(serializedData: String) {
        NavigationUtils.launchPlanSelectionActivityForVideo(VideoUtils.getLaunchVideoSource(this), serializedData)
    }

    override fun navigateToWebUrl(url: String) {
        IntentUtil.sendBrowserIntent(this, url)
    }

    override fun onAuthenticationResult(result: AuthenticationResultContract.Result) {
        super.onAuthenticationResult(result)
        if(result is AuthenticationResultContract.Result.Success) {
            val token = result.token
            // A missing token, or a view model that refuses an update, skips the update and
            // finishes at once with a success result built without passing a token.
            if(token != null && viewModelController.viewModel.canUpdateToken()) {
                viewModelController.viewModel.updateToken(token)
            } else {
                navigateBack(true)
            }
        }
    }

    companion object {
        /**
         * Stores the navigation data as the serialized extra that the controller later reads.
         */
        fun intent(context: Context, navigationData: String) = Intent(context, AccountLinkingActivity::class.java).extraSerializedData(navigationData)
    }
}
