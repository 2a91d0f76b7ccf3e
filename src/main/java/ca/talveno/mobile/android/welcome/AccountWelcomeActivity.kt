/*
 * Hosts the account welcome screen as a Compose activity that is also its own navigation delegate.
 * The companion intent() encodes AccountWelcomeNavigationData to JSON as an intent extra, and the
 * lazily built view model controller reads that same extra back. Content renders
 * AccountWelcomeView with the view model supplied by the base class. Each navigation request from
 * the view model becomes a NavigationUtils launch carrying the source derived from this activity.
 */
package ca.talveno.mobile.android.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.setLayoutFullscreen

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageNavigationDelegate
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageViewModel
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class AccountWelcomeActivity :
    BaseComposeActivity<AccountWelcomeViewModelController, AccountWelcomePageViewModel, AccountWelcomePageNavigationDelegate>(),
    AccountWelcomePageNavigationDelegate {

    /**
     * Lazy, so the intent extra is read on first access rather than during construction, when an
     * activity has no intent yet.
     */
    override val viewModelController by lazy { createViewModelController(this) }

    @Composable
    override fun Content(viewModel: AccountWelcomePageViewModel) {
        AccountWelcomeView(viewModel = viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLayoutFullscreen()
        // Uses the runtime class, so subclasses of this open activity report under their own
        // interaction name.
        analyticsProviders.getNewRelicAnalyticsProvider().setInteractionName(getNewRelicInteractionName(javaClass))
    }

    // AccountWelcome Navigation
    override fun navigateToAccountLinking(serializedData: String) {
        // Passes the delegate's serialized payload through unchanged, together with the source
        // from VideoUtils, as the launchers below also do.
        NavigationUtils.navigateToAccountLinking(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    /**
     * This activity is itself the welcome screen, so a request to open it is not acted on.
     */
    override fun navigateToAccountWelcomeScreen(navigationData: AccountWelcomeNavigationData) {
        // no-op
    }

    override fun navigateToIAPPlanChangeScreen(iapListNavigationData: IAPListNavigationData?) {
        // A null argument falls back to a list filtered to OtherPlans.
        NavigationUtils.launchIAPPlanChangeActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            iapListNavigationData = iapListNavigationData ?: IAPListNavigationData(IAPSubscriptionFilter.OtherPlans())
        )
    }

    override fun navigateToManageSubscriptionsScreen(manageSubscriptionsNavigationData: ManageSubscriptionsNavigationData) {
        NavigationUtils.launchManageSubscriptionsActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            manageSubscriptionsNavigationData = manageSubscriptionsNavigationData
        )
    }

    override fun navigateToDtcPlanList(serializedData: String) {
        NavigationUtils.launchPlanListActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    override fun navigateToDtcPlanSelection(serializedData: String) {
        NavigationUtils.launchPlanSelectionActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    override fun navigateToDTCSignInScreen(serializedData: String) {
        NavigationUtils.launchLoginActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    override fun navigateToBDULoginScreen(serializedData: String) {
        NavigationUtils.launchBDULoginActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    override fun navigateToBDUProvidersSignInScreen(serializedData: String) {
        NavigationUtils.launchBDUProvidersLoginActivityForVideo(
            source = VideoUtils.getLaunchVideoSource(this),
            serializedData = serializedData
        )
    }

    override fun launchBrowser(url: String) {
        // Uri.parse does not validate its input, so a malformed url is handed to the browser
        // launcher as given.
        NavigationUtils.launchExternalBrowser(this, Uri.parse(url))
    }

    /**
     * Ending the flow is handled the same way as a back navigation.
     */
    override fun finishFlow() = navigateBack()

    /**
     * Asks the base class for a controller of this type, seeded with the JSON that intent() wrote
     * into the extra.
     */
    private fun createViewModelController(activity: AccountWelcomeActivity) = activity.getViewModelController(
        AccountWelcomeViewModelController::class, activity.extraSerializedData
    )

    companion object {
        // This is the launch path that writes the serialized extra the controller reads; the
        // navigation JSON parser encodes the data with its generated serializer.
        fun intent(context: Context, accountWelcomeData: AccountWelcomeNavigationData): Intent {
            return Intent(context, AccountWelcomeActivity::class.java).extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    AccountWelcomeNavigationData.serializer(),
                    accountWelcomeData
                )
            )
        }
    }
}
