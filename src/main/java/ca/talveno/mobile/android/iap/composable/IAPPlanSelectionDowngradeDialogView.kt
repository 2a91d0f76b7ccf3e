package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.dialog.ConfirmationDialogCard
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogViewModel

/**
 * The plan downgrade dialog's card: title, description (its spans emphasise the plan names), then
 * the negative and positive buttons at the end of one row (the positive one last, in the brand
 * colour).
 */
@Composable
fun IAPPlanSelectionDowngradeDialogView(viewModel: IAPPlanSelectionDowngradeDialogViewModel) {
    ConfirmationDialogCard(viewModel.title, viewModel.description, viewModel.negativeButton, viewModel.positiveButton)
}
