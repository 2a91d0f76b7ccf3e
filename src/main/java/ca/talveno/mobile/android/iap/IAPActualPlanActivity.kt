/*
 * Shows the customer's current plan in the shared IAP plan views and handles the navigation
 * requests the plan list view model makes through IAPPlanListNavigationDelegate. A request to see
 * other plans starts IAPPlanSelectionActivity with an IAPListNavigationData that carries the
 * OtherPlans filter, encoded as a JSON string. A store-plan request is passed to
 * StorePlanWebActivityHelper, and account creation requests are ignored.
 */
package ca.talveno.mobile.android.iap

import android.content.Context
import android.content.Intent
import ca.talveno.mobile.android.common.utility.StorePlanWebActivityHelper
import ca.talveno.mobile.android.databinding.ActivityIapPlanListBinding
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import co.touchlab.kermit.Logger
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModel
import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModelController
import com.evtara.media.utils.extensions.withClass
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Activity for displaying the customer's current subscription plan.
 */
@Instrumented
class IAPActualPlanActivity : BaseIAPPlansActivity<IAPPlanListNavigationDelegate, IAPPlanListViewModel>(),
    IAPPlanListNavigationDelegate {

    private val logger = Logger.withClass(IAPActualPlanActivity::class)
    private val storePlanHelper = StorePlanWebActivityHelper(this, logger)

    /**
     * Created lazily on first access, so getViewModelController runs once the activity is in use
     * rather than while it is being constructed.
     */
    override val viewModelController: IAPPlanListViewModelController by lazy {
        getViewModelController(IAPPlanListViewModelController::class)
    }
    override val binding: ActivityIapPlanListBinding by lazy { ActivityIapPlanListBinding.inflate(layoutInflater) }
    /**
     * This is a getter, not a stored value, so each read goes through the lazily inflated binding
     * to the iapPlans include.
     */
    override val iapPlansBinding: IncludeIapPlansSharedBinding get() = binding.iapPlans

    companion object {
        /**
         * Creates an Intent for displaying the current subscription plan.
         *
         * @param context The context to create the intent from
         * @return Configured Intent for IAPActualPlanActivity
         */
        fun intent(context: Context) = Intent(context, IAPActualPlanActivity::class.java)
    }

    /**
     * The selection screen gets the filter only as this encoded string, so it has to decode it
     * with the same IAPListNavigationData serializer.
     */
    override fun navigateToAvailablePlans() {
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

    /**
     * Account creation requests from the list lead nowhere on this screen, and serializedData is
     * not read.
     */
    override fun navigateToCreateAccount(serializedData: String) {
        // No-op
    }

    override fun navigateToStorePlan() {
        // The helper receives the application context here, not the activity.
        storePlanHelper.navigateToStorePlan(applicationContext)
    }
}
