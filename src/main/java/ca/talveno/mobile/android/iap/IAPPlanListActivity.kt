package ca.talveno.mobile.android.iap

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.databinding.ActivityIapPlanListBinding
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import co.touchlab.kermit.Logger
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModel
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.utils.extensions.withClass
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Activity listing the subscription plans of the filter it is given (all plans without one).
 */
@Instrumented
class IAPPlanListActivity : BaseIAPPlansActivity<IAPPlanListNavigationDelegate, IAPPlanListViewModel>(),
    IAPPlanListNavigationDelegate {

    private val logger = Logger.withClass(IAPPlanListActivity::class)

    /**
     * Registered at construction, as the result API requires. Coming back from the store's
     * subscription management tells the controller, which refreshes the token.
     */
    private val manageSubscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModelController.onBackFromManageSubscription()
        }

    /**
     * The controller reads the serialized IAPListNavigationData of the launch intent, if any.
     */
    override val viewModelController: IAPPlanListViewModelController by lazy {
        getViewModelController(IAPPlanListViewModelController::class)
    }
    override val binding: ActivityIapPlanListBinding by lazy { ActivityIapPlanListBinding.inflate(layoutInflater) }
    override val iapPlansBinding: IncludeIapPlansSharedBinding get() = binding.iapPlans

    companion object {
        /**
         * @param serializedData the IAPListNavigationData, encoded with the navigation JSON parser
         * @return an intent listing the plans that data's filter selects
         */
        fun intent(activity: Context, serializedData: String) = Intent(activity, IAPPlanListActivity::class.java)
            .extraSerializedData(serializedData)

        /**
         * @return an intent listing all plans
         */
        fun createIntent(context: Context) = intent(
            context,
            JsonParserFactory.navigation.encodeToString(
                IAPListNavigationData.serializer(),
                IAPListNavigationData(IAPSubscriptionFilter.AllPlans)
            )
        )
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        binding.composeToolbar.setSportsTopAppBar(viewModel.topAppBarContent)
    }

    override fun navigateToAvailablePlans() {
        // The plan-selection screen decodes its input with the same serializer.
        startActivity(
            IAPPlanSelectionActivity.intent(
                this,
                JsonParserFactory.navigation.encodeToString(
                    IAPListNavigationData.serializer(),
                    IAPListNavigationData(IAPSubscriptionFilter.OtherPlans())
                )
            )
        )
    }

    override fun navigateToCreateAccount(serializedData: String) {
        startActivity(DTCLoginPortalActivity.intent(this, serializedData))
    }

    override fun navigateToStorePlan() {
        try {
            manageSubscriptionLauncher.launch(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            logger.e("Cannot start manage subscription web activity", e)
        }
    }
}
