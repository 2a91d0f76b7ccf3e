/*
 * Hosts a Compose confirmation dialog in its own activity and returns the user's choice to the
 * caller as an activity result. intent() encodes the navigation data as JSON and adds the parent
 * AnalyticsContext under a fixed key. The lazily built controller receives that JSON and has its
 * analyticsContext assigned right after creation. DialogContent renders ConfirmationDialogView.
 * navigateBack encodes the DialogResult into the result Intent and then finishes after the dialog
 * transition, while a touch outside the dialog is routed to the view model's onDismiss.
 */
package ca.talveno.mobile.android.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationData
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModelController

/** See [ConfirmationDialogView] */
class ConfirmationDialogActivity :
    BaseComposeDialogActivity<
        ConfirmationDialogViewModelController, ConfirmationDialogViewModel,
        ConfirmationDialogNavigationDelegate, ConfirmationDialogListener.DialogResult
    >(),
    ConfirmationDialogNavigationDelegate {

    companion object {
        fun intent(
            context: Context,
            navigationData: ConfirmationDialogNavigationData,
            analyticsContext: AnalyticsContext?
        ) = Intent(context, ConfirmationDialogActivity::class.java)
            .extraSerializedData(
                JsonParserFactory.navigation.encodeToString(
                    ConfirmationDialogNavigationData.serializer(), navigationData
                )
            )
            .putExtra("InstanceState.ParentAnalyticsContext", analyticsContext)

        private fun createViewModelController(
            activity: ConfirmationDialogActivity
        ) = activity.getViewModelController(
            ConfirmationDialogViewModelController::class, activity.extraSerializedData
        ).apply {
            // The value is set inside apply, so it is in place before the controller is first
            // handed out through viewModelController.
            analyticsContext.value = activity.parentAnalyticsContext
        }
    }

    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController by viewModelControllerLazy

    @Composable
    override fun ColumnScope.DialogContent(viewModel: ConfirmationDialogViewModel) {
        ConfirmationDialogView(viewModel)
    }

    override fun navigateBack(result: ConfirmationDialogListener.DialogResult) {
        // Every DialogResult is reported with RESULT_OK, so any difference between choices lives
        // only in the JSON stored under this fixed extra key.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "ca.talveno.mobile.android.result",
                JsonParserFactory.navigation.encodeToString(
                    ConfirmationDialogListener.DialogResult.serializer(), result
                )
            )
        )

        // setResult comes first so the result is already attached when the activity closes.
        finishAfterDialogTransition()
    }

    override fun onTouchOutside() {
        // A touch outside the dialog does not finish the activity directly; it goes through the
        // view model's onDismiss.
        viewModel.onDismiss()
    }
}
