package ca.talveno.mobile.android.betting.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.dialog.DialogTextButton
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.betting.dialog.BettingWidgetConfirmationDialogViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDCheckbox
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The card shown before leaving for a betting partner: title, description, the "I confirm" check
 * box, then cancel and confirm, the partner's sign-up button (its text between two images) and the
 * footer.
 */
@Composable
fun BettingDialogView(viewModel: BettingWidgetConfirmationDialogViewModel) {
    Column(
        modifier = Modifier
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(24.dp)
            .semantics(mergeDescendants = false) { popup() },
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VMDText(
            viewModel = viewModel.titleText,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogTitle
        )
        VMDText(
            viewModel = viewModel.descriptionText,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.dialogDescription
        )
        VMDCheckbox(
            viewModel = viewModel.confirmationCheckBox,
            label = {
                Text(
                    text = it.text,
                    color = SportsTheme.colors.primaryTextColor,
                    style = SportsTheme.typography.dialogDescription
                )
            },
            colors = CheckboxDefaults.colors(
                checkedColor = SportsTheme.colors.brandRedColor,
                uncheckedColor = SportsTheme.colors.primaryTextColor
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.End)
        ) {
            DialogTextButton(viewModel.cancelButton, SportsTheme.colors.primaryTextColor)
            DialogTextButton(viewModel.confirmButton, SportsTheme.colors.brandRedColor)
        }
        VMDButton(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { viewModel.signUpButtonAccessibility.label?.let { contentDescription = it } },
            viewModel = viewModel.signUpButton
        ) { content ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = content.firstImage.painterResource(), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(text = content.text, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
                Image(painter = content.secondImage.painterResource(), contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
        VMDText(
            viewModel = viewModel.footerText,
            color = SportsTheme.colors.secondaryTextColor,
            style = SportsTheme.typography.dialogDescription
        )
    }
}
