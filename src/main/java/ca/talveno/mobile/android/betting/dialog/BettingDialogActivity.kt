/*
 * Hosts the betting confirmation dialog as a Compose dialog activity and returns the user's choice
 * to the caller. The companion intent attaches serialized data, which the lazy viewModelController
 * reads back from the launching intent. DialogContent renders BettingDialogView, and the activity
 * serves as its own navigation delegate. navigateBack writes the DialogResult as JSON into the
 * result intent, then closes with the dialog transition.
 */
package ca.talveno.mobile.android.betting.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogListener
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModel
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModelController

class BettingDialogActivity : BaseComposeDialogActivity<
    BettingWidgetConfirmationDialogViewModelController,
    BettingWidgetConfirmationDialogViewModel,
    BettingWidgetConfirmationDialogNavigationDelegate,
        BettingWidgetConfirmationDialogListener.DialogResult>(),
    BettingWidgetConfirmationDialogNavigationDelegate {
    /**
     * Lazy so the extras are read from the launching intent after the activity exists, not during
     * construction.
     */
    override val viewModelController by lazy {
        getViewModelController(
            BettingWidgetConfirmationDialogViewModelController::class,
            extraSerializedData
        )
    }

    @Composable
    override fun ColumnScope.DialogContent(viewModel: BettingWidgetConfirmationDialogViewModel) {
        BettingDialogView(
            viewModel = viewModel
        )
    }

    override fun navigateBack(result: BettingWidgetConfirmationDialogListener.DialogResult) {
        // The result code is always RESULT_OK; the outcome travels in the JSON extra, which the
        // caller must decode with the same DialogResult serializer.
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                this.putExtra(
                    "ca.talveno.mobile.android.result",
                    JsonParserFactory.navigation.encodeToString(
                        BettingWidgetConfirmationDialogListener
                            .DialogResult
                            .serializer(), result
                    )
                )
            }
        )

        finishAfterDialogTransition()
    }

    /**
     * Taps outside go to the view model's dismiss handling instead of finishing the activity
     * directly.
     */
    override fun onTouchOutside() {
        viewModel.onDismiss()
    }

    companion object {
        fun intent(context: Context, serializedData: String) =
            Intent(context, BettingDialogActivity::class.java)
                .extraSerializedData(serializedData)
    }
}
