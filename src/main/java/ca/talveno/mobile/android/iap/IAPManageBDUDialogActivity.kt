/*
 * Hosts a Compose dialog backed by ManageBDUDialogViewModel on top of BaseComposeDialogActivity.
 * Its view model controller is built from the serialized data in the launching intent.
 * IAPManageBDUDialogView draws the dialog body. When the view model navigates back, the
 * DialogResult is encoded as JSON into the result intent and the activity finishes with RESULT_OK.
 * A touch outside the dialog goes to the view model's dismiss handling.
 */
package ca.talveno.mobile.android.iap

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.common.activity.BaseComposeDialogActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.iap.composable.IAPManageBDUDialogView
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogListener
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class IAPManageBDUDialogActivity :
    BaseComposeDialogActivity<ManageBDUDialogViewModelController, ManageBDUDialogViewModel, ManageBDUDialogNavigationDelegate, ManageBDUDialogListener.DialogResult>(),
    ManageBDUDialogNavigationDelegate {

    override val viewModelController: ManageBDUDialogViewModelController by lazy { createViewModelController() }

    companion object {
        /**
         * The string attached here is what createViewModelController later reads back through
         * extraSerializedData, so callers must pass data the controller can decode.
         */
        fun intent(
            context: Context,
            serializedData: String
        ) = Intent(context, IAPManageBDUDialogActivity::class.java)
            .extraSerializedData(serializedData)
    }

    @Composable override fun ColumnScope.DialogContent(viewModel: ManageBDUDialogViewModel) =
        IAPManageBDUDialogView(viewModel)

    override fun navigateBack(result: ManageBDUDialogListener.DialogResult) {
        val intent = Intent()
        // The launching screen must read this exact key and decode the value with DialogResult's
        // serializer.
        intent.putExtra(
            "ca.talveno.mobile.android.result",
            JsonParserFactory.navigation.encodeToString(ManageBDUDialogListener.DialogResult.serializer(), result)
        )
        // The result has to be set before finishing, because Android delivers whatever result is
        // set when the activity finishes.
        setResult(RESULT_OK, intent)
        finishAfterDialogTransition()
    }

    private fun createViewModelController() =
        getViewModelController(ManageBDUDialogViewModelController::class, extraSerializedData)

    /**
     * An outside tap does not finish the activity here. It is handed to the view model's
     * onDismiss.
     */
    override fun onTouchOutside() {
        viewModel.onDismiss()
    }
}
