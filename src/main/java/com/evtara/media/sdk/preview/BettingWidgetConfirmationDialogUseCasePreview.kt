package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogUseCase
import com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog.BettingWidgetConfirmationDialogViewData

/**
 * Builds the betting confirmation dialog content synchronously from fixed strings and returns it
 * directly rather than through a flow.
 */
public class BettingWidgetConfirmationDialogUseCasePreview : BettingWidgetConfirmationDialogUseCase {
    public override fun getViewData(
        configuration: BettingConfirmationDialogConfiguration,
        hideConfirmationCheckBox: Boolean,
        signUpUrl: String?,
    ): BettingWidgetConfirmationDialogViewData {
        // configuration, hideConfirmationCheckBox and signUpUrl are all ignored, so every call
        // returns the same text and a false final flag. Arguments are positional and must follow
        // the constructor's parameter order.
        return BettingWidgetConfirmationDialogViewData(
            "Open In FanDuel App",
            "Are you sure you want to exit the app? You will be forwarded the external app of FanDuel",
            "Continue",
            "No",
            "19+ and physically located in Ontario. Gambling Problem? Call 1-866-531-2600 or visit connexontario.ca",
            "Don't ask me again",
            false
        )
    }
}
