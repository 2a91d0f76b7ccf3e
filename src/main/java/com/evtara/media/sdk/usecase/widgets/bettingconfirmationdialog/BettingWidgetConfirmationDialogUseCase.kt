/*
 * Defines how confirmation dialog view data is produced from dialog configuration, a checkbox
 * visibility flag and an optional sign-up URL.
 */
package com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog

import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BettingWidgetConfirmationDialogUseCase {
    fun getViewData(
        configuration: BettingConfirmationDialogConfiguration,
        hideConfirmationCheckBox: Boolean,
        signUpUrl: String?,
    ): BettingWidgetConfirmationDialogViewData
}
