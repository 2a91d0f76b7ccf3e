package ca.talveno.mobile.android.iap.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.dialog.DialogTextButton
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The unlink (or replace) TV provider confirmation: title, the confirmation text, the error text
 * (hidden until a request fails), then cancel and continue. Continue shows its text, or a progress
 * indicator while its content is not a text (the request is running).
 */
@Composable
fun IAPManageBDUDialogView(viewModel: ManageBDUDialogViewModel) {
    Column(
        modifier = Modifier
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(24.dp)
            .semantics(mergeDescendants = true) { popup() },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VMDText(
            viewModel = viewModel.title,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogTitle
        )
        VMDText(
            viewModel = viewModel.confirmationText,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogDescription
        )
        VMDText(
            viewModel = viewModel.errorText,
            color = SportsTheme.colors.brandRedTextColor,
            style = SportsTheme.typography.dialogDescription
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DialogTextButton(viewModel.cancelButton, SportsTheme.colors.primaryTextColor)
            VMDButton(viewModel = viewModel.continueButton) { content ->
                if (content is VMDTextContent) {
                    Text(
                        text = content.text,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = SportsTheme.colors.brandRedColor,
                        style = SportsTheme.typography.primary
                    )
                } else {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = SportsTheme.colors.brandRedColor)
                }
            }
        }
    }
}
