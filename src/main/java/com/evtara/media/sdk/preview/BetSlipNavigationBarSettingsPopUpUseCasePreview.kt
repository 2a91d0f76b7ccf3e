package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.betting.BetSlipNavigationBarSettingsPopUpUseCase
import com.evtara.media.sdk.usecase.betting.NavigationBarSettingsPopUpViewData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Supplies fixed placeholder text for the bet slip navigation bar settings pop-up. Strings carry a
 * "[P]" prefix throughout. The single emitted value nests a settings menu with its
 * remove-confirmation dialog, a learn-more section and a close label, all built in one expression.
 */
public class BetSlipNavigationBarSettingsPopUpUseCasePreview : BetSlipNavigationBarSettingsPopUpUseCase {
    public override fun getViewData(): Flow<NavigationBarSettingsPopUpViewData> {
        // The explicit type argument fixes the flow's element type to the declared return type.
        // The flow emits this one tree and then completes, so no later changes reach collectors.
        return flowOf<NavigationBarSettingsPopUpViewData>(
            NavigationBarSettingsPopUpViewData(
                NavigationBarSettingsPopUpViewData.SettingsMenuViewData(
                    "[P] Remove Slip",
                    ConfirmationDialogNavigationData(
                        "[P] Want to remove the BetSlip FAB button?",
                        "[P] You won't see the button anymore unless you place bets",
                        "[P] Yes",
                        "[P] No"
                    ),
                    "[P] Learn More",
                    "[P] How to use"
                ),
                NavigationBarSettingsPopUpViewData.LearnMoreViewData("[P] Title", "[P] Body"),
                "[P] Close"
            )
        )
    }
}
