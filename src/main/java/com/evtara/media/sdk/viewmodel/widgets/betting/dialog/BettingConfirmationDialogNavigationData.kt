package com.evtara.media.sdk.viewmodel.widgets.betting.dialog

/**
 * The name every caller uses for the betting confirmation dialog's navigation data.
 */
typealias BettingConfirmationDialogNavigationData = BettingWidgetConfirmationDialogNavigationData
