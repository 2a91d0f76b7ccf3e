package ca.talveno.mobile.android.iap

import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Base of the plan list, selection and change screens: each has the shared plans part
 * (include_iap_plans_shared), bound to the screen's view model once the content view is set.
 */
@Instrumented
abstract class BaseIAPPlansActivity<NavigationDelegate : BaseNavigationDelegate, VM : BaseIAPPlanViewModel> :
    BaseViewModelActivity<NavigationDelegate, VM>() {

    protected abstract val iapPlansBinding: IncludeIapPlansSharedBinding

    override fun onContentViewSet() {
        super.onContentViewSet()
        iapPlansBinding.setVariables(viewModel, this)
    }
}
