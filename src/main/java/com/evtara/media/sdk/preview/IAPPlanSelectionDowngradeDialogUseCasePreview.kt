package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogUseCase
import com.evtara.media.sdk.usecase.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewData
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class IAPPlanSelectionDowngradeDialogUseCasePreview : IAPPlanSelectionDowngradeDialogUseCase {
    /**
     * navigationData is ignored. The bracketed placeholders in description stay as literal text, since
     * nothing substitutes them. The "\n" splits the title over two lines. descriptionSpans is
     * empty, so no part of the description is styled.
     */
    override fun getViewData(navigationData: IAPPlanSelectionDowngradeDialogNavigationData): Flow<IAPPlanSelectionDowngradeDialogViewData> {
        return flowOf(IAPPlanSelectionDowngradeDialogViewData(
            title = "You are about to modify this subscription,\nare you sure you want to downgrade?",
            description = "You’ll miss all these upcoming (sporting events). Continue your Acme subscription to catch all the action.\n\n" +
                "Your Acme [current_subscription_name] plan will change to Acme+ [selected_subscription_name] plan at [selected_subscription_price]. This will be effective when your plan renews, on [current_subscription_renew_date].\n\n" +
                "Do you want to apply this change?",
            positiveButtonText = "Yes, Continue",
            negativeButtonText = "No, Cancel",
            descriptionSpans = listOf()
        ))
    }
}
