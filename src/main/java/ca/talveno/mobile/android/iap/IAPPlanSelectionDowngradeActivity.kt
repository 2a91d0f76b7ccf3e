/*
 * Shows the plan downgrade confirmation as a Compose dialog activity and returns the user's choice
 * to the caller. The caller puts serialized data in the launch intent, and the view-model
 * controller is built from that same extra on first access. IAPPlanSelectionDowngradeDialogView
 * draws the dialog body from the view model. The view model reports the outcome through
 * navigateBack, which stores a JSON-encoded DowngradeDialogResult under a fixed key and then
 * finishes. A tap outside the dialog goes to the view model's dismiss handling instead of closing
 * the activity directly.
 */
package ca.talveno.mobile.android.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.iap.composable.IAPPlanSelectionDowngradeDialogView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.DowngradeDialogResult
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IAPPlanSelectionDowngradeActivity :
    BaseComposeDialogActivity<IAPPlanSelectionDowngradeDialogViewModelController, IAPPlanSelectionDowngradeDialogViewModel, IAPPlanSelectionDowngradeDialogNavigationDelegate, DowngradeDialogResult>(),
    IAPPlanSelectionDowngradeDialogNavigationDelegate {

    companion object {
        /**
         * @param serializedData the data to pass to the Activity contained in a serialized string
         * @return an intent to start this Activity
         */
        fun intent(context: Context, serializedData: String): Intent {
            return Intent(context, IAPPlanSelectionDowngradeActivity::class.java)
                .extraSerializedData(serializedData)
        }
    }

    private val viewModelControllerLazy = lazy { createViewModelController(this) }

    override val viewModelController: IAPPlanSelectionDowngradeDialogViewModelController by viewModelControllerLazy

    @Composable
    override fun ColumnScope.DialogContent(viewModel: IAPPlanSelectionDowngradeDialogViewModel) {
        IAPPlanSelectionDowngradeDialogView(viewModel)
    }

    private fun createViewModelController(
        activity: IAPPlanSelectionDowngradeActivity
    ): IAPPlanSelectionDowngradeDialogViewModelController {
        // The serialized extra is passed in so the view model starts from the caller's data;
        // without it the controller would be built with no input.
        return activity.getViewModelController(
            IAPPlanSelectionDowngradeDialogViewModelController::class,
            activity.extraSerializedData
        )
    }

    override fun navigateBack(downgradeDialogResult: DowngradeDialogResult) {
        val intent = Intent()
        // The caller must read this exact key and decode it with
        // DowngradeDialogResult.serializer() through the navigation parser.
        intent.putExtra(
            "ca.talveno.mobile.android.result",
            JsonParserFactory.navigation.encodeToString(DowngradeDialogResult.serializer(), downgradeDialogResult)
        )
        // The result is set before finishing so that it is delivered when the activity closes.
        setResult(Activity.RESULT_OK, intent)
        finishAfterDialogTransition()
    }

    override fun onTouchOutside() {
        viewModel.onDismiss()
    }
}
