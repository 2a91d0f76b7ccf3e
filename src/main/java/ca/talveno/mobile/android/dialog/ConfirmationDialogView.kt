package ca.talveno.mobile.android.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.dialog.confirmation.ConfirmationDialogViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The confirmation dialog's card: title, description, then the negative and positive buttons at
 * the end of one row (the positive one last, in the brand colour).
 */
@Composable
fun ConfirmationDialogView(viewModel: ConfirmationDialogViewModel) {
    ConfirmationDialogCard(viewModel.title, viewModel.description, viewModel.negativeButton, viewModel.positiveButton)
}

/** The card of [ConfirmationDialogView], for the dialogs whose view models hold the same four parts. */
@Composable
fun ConfirmationDialogCard(
    title: VMDTextViewModel,
    description: VMDTextViewModel,
    negativeButton: VMDButtonViewModel<VMDTextContent>,
    positiveButton: VMDButtonViewModel<VMDTextContent>
) {
    Column(
        modifier = Modifier
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(24.dp)
            .semantics(mergeDescendants = true) { popup() },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VMDText(
            viewModel = title,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogTitle
        )
        VMDText(
            viewModel = description,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogDescription
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.End)
        ) {
            DialogTextButton(negativeButton, SportsTheme.colors.primaryTextColor)
            DialogTextButton(positiveButton, SportsTheme.colors.brandRedColor)
        }
    }
}

/** A dialog's text button, in [color]. */
@Composable
fun DialogTextButton(button: VMDButtonViewModel<VMDTextContent>, color: Color) {
    VMDButton(viewModel = button) {
        Text(
            text = it.text,
            modifier = Modifier.padding(vertical = 8.dp),
            color = color,
            style = SportsTheme.typography.primary
        )
    }
}
