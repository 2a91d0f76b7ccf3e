package com.evtara.media.sdk.usecase.iap.selection.downgrade

import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.flow.Flow

/**
 * UseCase for downgrade dialog
 */
@Instrumented
interface IAPPlanSelectionDowngradeDialogUseCase {

    /**
     * ViewData for downgrade dialog
     */
    fun getViewData(navigationData: IAPPlanSelectionDowngradeDialogNavigationData): Flow<IAPPlanSelectionDowngradeDialogViewData>
}
