/*
 * Abstract base for widgets screen controllers. It ties the autoplay controller to the widgets
 * navigation delegate and widgets view model types, and it also handles betting confirmation
 * dialog results.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogResultHandler

/**
 * Passes the string "widgets" to the parent, with an empty array and false as its other arguments.
 */
abstract class WidgetsViewModelController(playbackAuthenticationUseCase: PlaybackAuthenticationUseCase, analyticsUseCase: AnalyticsUseCase):
    AutoPlayViewModelController<WidgetsNavigationDelegate, WidgetsViewModel>(analyticsUseCase, "widgets", emptyArray(), false),
    BettingWidgetConfirmationDialogResultHandler {
}
