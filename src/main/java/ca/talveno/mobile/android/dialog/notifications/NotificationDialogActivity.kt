/*
 * Shows the notification dialog as its own activity. The launching intent carries the navigation
 * data as JSON, which is decoded into view model parameters, and onCreate registers the activity
 * as the view model's navigation delegate. The dialog frame animates in through a transition state
 * that starts hidden and targets visible. Back presses set the target to hidden, and the activity
 * finishes once the exit animation has settled. Delegate callbacks either open the system
 * notification settings or finish directly.
 */
package ca.talveno.mobile.android.dialog.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ca.talveno.mobile.android.common.activity.BasePilotActivity
import ca.talveno.mobile.android.common.activity.addNavigationData
import ca.talveno.mobile.android.common.composable.SportsDialogFrame
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationDialogActivity : BasePilotActivity<NotificationDialogViewModel>(), NotificationDialogNavigationDelegate {
    companion object {
        /**
         * Serializes the navigation data with the same serializer that createParameters uses to
         * decode it.
         */
        fun intent(context: Context, navigationData: NotificationDialogNavigationData): Intent {
            return Intent(context, NotificationDialogActivity::class.java).addNavigationData(
                navigationData,
                NotificationDialogNavigationData.serializer()
            )
        }
    }

    /**
     * The Koin delegate is lazy, so the parameters are decoded when the view model is first
     * accessed.
     */
    override val viewModel: NotificationDialogViewModel by viewModel<NotificationDialogViewModel> { createParameters() }

    /**
     * Json.decodeFromString throws if the stored string is not valid JSON for this serializer.
     */
    private fun NotificationDialogActivity.createParameters() =
        NotificationDialogViewModel.parameters(
            Json.decodeFromString(NotificationDialogNavigationData.serializer(), navigationData)
        )

    @Composable
    override fun Content(viewModel: NotificationDialogViewModel) {
        // remember keeps one transition state across recompositions, and setting the target to
        // true right away makes the frame animate in from hidden.
        val state = remember {
            MutableTransitionState(false).also { transitionState ->
                transitionState.targetState = true
                pendingFinish = { hideOnComplete(transitionState) }
            }
        }
        // On first composition the current state is false but the target is true, so this does not
        // finish; it finishes only after the target becomes false and the exit animation
        // completes.
        if (!state.targetState && !state.currentState) finish()

        // Intercepts back so the dialog animates out instead of the activity closing at once.
        BackHandler(onBack = remember(state) { { hideOnBack(state) } })

        // A dismiss request from the frame is forwarded to the view model's onDismiss.
        SportsDialogFrame(state, remember(viewModel) { { dismissModel(viewModel) } }, true) {
            NotificationDialogView(viewModel)
        }
    }

    private var pendingFinish: () -> Unit = {}

    private fun hideOnComplete(state: MutableTransitionState<Boolean>) {
        state.targetState = false
    }

    private fun hideOnBack(state: MutableTransitionState<Boolean>) {
        state.targetState = false
    }

    private fun dismissModel(model: NotificationDialogViewModel) {
        model.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it after super.onCreate, then routes its navigation
        // callbacks to this activity.
        viewModel.navigationDelegate = this
    }

    override fun goToSystemNotificationsSettings() {
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("android.provider.extra.APP_PACKAGE", this@NotificationDialogActivity.applicationContext?.packageName)
            putExtra("app_package", this@NotificationDialogActivity.applicationContext?.packageName)
            putExtra("app_uid", this@NotificationDialogActivity.applicationContext?.applicationInfo?.uid)
        }

        // The dialog activity finishes after launching settings, so returning does not show it
        // again.
        startActivity(intent)
        finish()
    }

    override fun onDismiss() {
        // Finishes directly, without the frame's exit animation.
        finish()
    }
}
