/*
 * Runs the app survey as a startup step. When the survey use case supplies displayable view data,
 * it opens the survey dialog activity for a result and records the prompt's show date. It then
 * suspends until onActivityResult sees the matching request code. With no view data the step
 * returns at once.
 */
package ca.talveno.mobile.android.startup.steps

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.dialog.AppSurveyDialogActivity
import ca.talveno.mobile.android.main.activity.MainActivity
import com.evtara.media.utils.TransitionUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AppSurveyCoordinator : StartupCoordinator {

    /**
     * Set in start before the dialog is launched and cleared after resuming, so a later result
     * with the same code finds null and does nothing.
     */
    private var pendingContinuation: CancellableContinuation<Unit>? = null

    companion object {
        const val REQUEST_CODE = 111
    }

    override fun onActivityResult(requestCode: Int) {
        if (requestCode == REQUEST_CODE) {
            pendingContinuation?.resume(Unit)
            pendingContinuation = null
        }
    }

    override suspend fun start(activity: MainActivity) {
        val viewData = App.instance.serviceLocator.appSurveyUseCase.getDisplayableAppSurveyViewData() ?: return
        // Resumed from onActivityResult once the survey dialog returns
        suspendCancellableCoroutine {
            @Suppress("DEPRECATION")
            pendingContinuation = it
            activity.startActivityForResult(AppSurveyDialogActivity.intent(activity, viewData), REQUEST_CODE)
            TransitionUtils.overrideTransition(activity, 1, 0, 0)
            App.instance.serviceLocator.appSurveyUseCase.setPromptShowDate(viewData.surveyId)
        }
    }
}
