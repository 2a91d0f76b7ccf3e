/*
 * Immutable input for the bet slip page when it holds bets. It carries the bet entries, optional
 * footnotes, the dialog navigation data, accessibility data for the entries list and the play-now
 * button, and the removed-bet warning. Unlike the empty-page data, the navigation data here is
 * never null.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewData
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingConfirmationDialogNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class BetSlipPageValueContentViewData(
    val betEntries: List<BetSlipPageBetEntryViewData>,
    val footnotes: String?,
    val fanDuelNavigationData: BettingConfirmationDialogNavigationData,
    val betEntriesAccessibility: AccessibilityViewData,
    val playNowButtonAccessibility: AccessibilityViewData,
    val removedWarning: BetSlipRemovedWarningViewData,
) : BetSlipPageContentViewData
