/*
 * Declares the actions a debug screen can trigger: leaving the app, going back, showing messages,
 * prompts and dialogs, and launching players, the articles module or an account flow.
 * DebugViewModelController implements it and forwards every action except the account flow to its
 * navigation delegate. That delegate also extends this interface, so it must handle the same
 * calls.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DebugListener {

    fun exitApp()
    fun navigateBack()
    fun showMessage(message: String)
    fun toggleTouchVisualizer()
    fun promptInAppRating()
    fun promptOptIn()
    fun showNotificationDialog(navigationData: NotificationDialogNavigationData)
    /**
     * The dialog arrives already serialized; the controller builds one from DialogViewData.toJson.
     */
    fun showDialog(serializedData: String)
    fun showAppSurveyDialog(appSurveyViewData: AppSurveyViewData)
    fun showPromotionPackagesPrompt()
    fun launchARPlayer(navigationData: ARPlayerNavigationData)
    fun launchMultiplexPlayerTest(navigationData: MultiplexNavigationData)
    fun launchArticlesModule(mainNavigationData: AcMainNavigationData)
    fun launchOneAccountFlow(videoViewData: VideoViewData)
}
