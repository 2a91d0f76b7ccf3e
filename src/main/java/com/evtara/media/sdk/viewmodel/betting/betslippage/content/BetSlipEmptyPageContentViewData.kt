package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Content of an empty bet slip. Null or empty texts are hidden; a null navigationData hides the
 * sign-up button.
 */
@Instrumented
data class BetSlipEmptyPageContentViewData(
    val heading: String?,
    val subheading: String?,
    val subheadingEmphasis: String?,
    val footnotes: String?,
    val navigationData: BettingConfirmationDialogNavigationData?,
    val removedWarning: BetSlipRemovedWarningViewData,
) : BetSlipPageContentViewData
