package ca.talveno.mobile.android.iap

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.adapter.viewModelAdapter
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBinding
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.BaseIAPPlanViewModel
import com.evtara.media.sdk.viewmodel.iap.list.EmptyPlanListItemViewModel
import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemSeparatorViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Base of the plan list, selection and change screens: each has the shared plans part
 * (include_iap_plans_shared), bound to the screen's view model once the content view is set. Its plans list
 * shows each kind of row in its layout: a plan, the separator between two plans, or the empty list's row.
 */
@Instrumented
abstract class BaseIAPPlansActivity<NavigationDelegate : BaseNavigationDelegate, VM : BaseIAPPlanViewModel> :
    BaseViewModelActivity<NavigationDelegate, VM>() {

    protected abstract val iapPlansBinding: IncludeIapPlansSharedBinding

    override fun onContentViewSet() {
        super.onContentViewSet()
        iapPlansBinding.plans.adapter = viewModelAdapter(this) { item: ListItemViewModel -> planRowLayout(item) }
        iapPlansBinding.setVariables(viewModel, this)
    }

    private fun planRowLayout(item: ListItemViewModel): Int =
        when (item) {
            is PlanListItemSeparatorViewModel -> R.layout.view_iap_plan_separator
            is EmptyPlanListItemViewModel -> R.layout.view_iap_empty_plan
            else -> R.layout.view_iap_plan
        }
}
