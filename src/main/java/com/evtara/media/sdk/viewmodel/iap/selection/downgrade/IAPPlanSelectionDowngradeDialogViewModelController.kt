package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModelController
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IAPPlanSelectionDowngradeDialogViewModelController(
    viewModelFactory: VMDViewModelFactory,
    analyticsUseCase: AnalyticsUseCase,
    navigationData: IAPPlanSelectionDowngradeDialogNavigationData,
) : BaseDeclarativeViewModelController<IAPPlanSelectionDowngradeDialogViewModel, IAPPlanSelectionDowngradeDialogNavigationDelegate>(),
    IAPPlanSelectionDowngradeDialogViewModelListener {

    override val viewModel: IAPPlanSelectionDowngradeDialogViewModel =
        viewModelFactory.createIAPPlanSelectionDowngradeDialogViewModel(
            coroutineScope = viewModelScope,
            listener = this,
            navigationData = navigationData,
        )

    override fun navigateBack(downgradeDialogResult: DowngradeDialogResult) {
        navigationDelegate?.navigateBack(downgradeDialogResult)
    }
}
