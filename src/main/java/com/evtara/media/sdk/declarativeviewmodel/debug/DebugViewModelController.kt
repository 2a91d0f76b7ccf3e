/*
 * Drives the debug screen. It creates the view model in the controller's scope and readies it on
 * first appearance. It relays each debug action to the navigation delegate when one is attached.
 * The account flow is handled here instead: it runs playback authentication for a video and, once
 * that succeeds, shows a dialog naming the video's resource codes. Dialog results travel the other
 * way, into the view model.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayVMDViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch

@Instrumented
class DebugViewModelController(
    private val i18n: I18N,
    private val autoPlayActionFactory: AutoPlayActionFactory,
    viewModelFactory: VMDViewModelFactory
) : AutoPlayVMDViewModelController<DebugViewModel, DebugNavigationDelegate>(), DebugListener {

    /**
     * Built once at construction from the factory, which receives the controller's scope and the
     * controller itself.
     */
    override val viewModel = viewModelFactory.createDebugViewModel(viewModelScope, this)

    /**
     * Order: base behaviour first, then the view model is readied, then the delegate is asked for
     * the latest user location. With no delegate attached, the location request is skipped.
     */
    override fun onAppearFirst() {
        super.onAppearFirst()
        viewModel.onReady()
        navigationDelegate?.getLatestUserLocation()
    }

    /**
     * Like every forwarding method here, the ?. call makes this do nothing while
     * navigationDelegate is null, with no error raised.
     */
    override fun exitApp() {
        navigationDelegate?.exitApp()
    }

    override fun showMessage(message: String) {
        navigationDelegate?.showMessage(message)
    }

    override fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    override fun toggleTouchVisualizer() {
        navigationDelegate?.toggleTouchVisualizer()
    }

    override fun promptInAppRating() {
        navigationDelegate?.promptInAppRating()
    }

    override fun promptOptIn() {
        navigationDelegate?.promptOptIn()
    }

    override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
        navigationDelegate?.showNotificationDialog(navigationData)
    }

    override fun showDialog(serializedData: String) {
        navigationDelegate?.showDialog(serializedData)
    }

    /**
     * Passes dialog results into the view model unchanged, the reverse direction of the forwarding
     * methods around it.
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, Any>) {
        viewModel.handleDialogAction(actionId, extra)
    }

    override fun showAppSurveyDialog(appSurveyViewData: AppSurveyViewData) {
        navigationDelegate?.showAppSurveyDialog(appSurveyViewData)
    }

    override fun showPromotionPackagesPrompt() {
        navigationDelegate?.showPromotionPackagesPrompt()
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        navigationDelegate?.handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen)
    }

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        navigationDelegate?.launchARPlayer(navigationData)
    }

    override fun launchMultiplexPlayerTest(navigationData: MultiplexNavigationData) {
        navigationDelegate?.launchMultiplexPlayerTest(navigationData)
    }

    override fun launchArticlesModule(mainNavigationData: AcMainNavigationData) {
        navigationDelegate?.launchArticlesModule(mainNavigationData)
    }

    /**
     * Not forwarded: starts a coroutine in viewModelScope that builds an authentication flow from
     * the video's resource codes and its authentication requirement, with this controller as the
     * playback authentication listener, then launches it.
     */
    override fun launchOneAccountFlow(videoViewData: VideoViewData) {
        viewModelScope.launch {
            // On success, the dialog title joins the resource codes with the default ", "
            // separator, so [A, B] gives "A, B". The dialog has a single OK confirm button and is
            // sent as JSON through showDialog. Nothing is shown if no delegate is attached by
            // then.
            autoPlayActionFactory.createPlaybackResourceCodesAuthenticationFlow(
                resourceCodes = videoViewData.resourceCodes,
                requireAuth = videoViewData.isAuthenticationRequired,
                playbackAuthenticationListener = this@DebugViewModelController,
                coroutineScope = viewModelScope,
                onAuthenticated = {
                    navigationDelegate?.showDialog(
                        DialogViewData(
                            title = videoViewData.resourceCodes.joinToString(),
                            buttons = listOf(
                                DialogButton(
                                    i18n[KWordTranslation.OK_BUTTON],
                                    DialogButtonType.CONFIRM_NORMAL
                                )
                            )
                        ).toJson()
                    )
                }
            ).launchFlow()
        }
    }


}
