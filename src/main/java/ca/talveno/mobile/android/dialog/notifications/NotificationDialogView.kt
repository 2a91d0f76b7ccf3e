/*
 * Draws a dialog from the view model's content state: an optional logo, title and description, a
 * row of up to two buttons, and an optional checkbox row. The composable collects
 * `viewModel.content` once and reads `state.value` for each section, so a new emission redraws the
 * whole column. Each section is shown only when its field is non-null, except the button row and
 * its spacer, which are always laid out. The column is passed as content to `PilotLifecycleView`
 * together with the same view model.
 */
package ca.talveno.mobile.android.dialog.notifications

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.primaryOutlinedColors
import ca.talveno.mobile.android.extensions.border
import ca.talveno.mobile.android.preview.PreviewSmallLarge
import ca.talveno.mobile.android.preview.SportsPilotPreview
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsPilotButton
import ca.talveno.mobile.android.ui.components.SportsPilotCheckboxWithLabel

import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

@Composable
fun NotificationDialogView(viewModel: NotificationDialogViewModel) {
    // `collectAsState` recomposes this function whenever `content` emits, so the sections below
    // always reflect the latest value.
    val state = viewModel.content.collectAsState()

    // Controls the button row's bottom padding. The checkbox row adds its own 16dp of vertical
    // padding, so the button row drops its bottom padding when that row exists. Without a switch
    // there is 16dp under the buttons; with one there is 0dp plus the switch row's 16dp, so the
    // gap stays 16dp either way.
    val hasSwitch = state.value.dontAskAgainSwitch != null

    PilotLifecycleView(viewModel = viewModel) {
        Column(
            modifier = Modifier
                .background(SportsTheme.colors.primaryBackgroundColor)
                .semantics(mergeDescendants = true) { popup() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            state.value.logo?.let {
                // `aspectRatio(2f)` makes the height half the full width, so a 320dp-wide dialog
                // gets a 160dp-tall image. `Crop` fills that box and trims whatever overflows.
                PilotRemoteImage(
                    image = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2f),
                    contentScale = ContentScale.Crop
                )
            }
            state.value.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    color = SportsTheme.colors.primaryTextColor,
                    style = SportsTheme.typography.dialogTitle
                )
            }
            state.value.description?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp),
                    color = SportsTheme.colors.primaryTextColor,
                    textAlign = TextAlign.Start,
                    style = SportsTheme.typography.dialogDescription
                )
            }
            // `IntrinsicSize.Min` sizes the row to its children's minimum intrinsic height.
            // Combined with `fillMaxHeight` on each button, both buttons match the taller one when
            // their labels differ.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = if (!hasSwitch) 16.dp else 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                state.value.remindMeButton?.let {
                    // Each button takes `weight(1f)`, so the two split the width left after the
                    // 40dp spacer equally. If only one button is present, it takes all of that
                    // width.
                    SportsPilotButton(
                        button = it,
                        colors = primaryOutlinedColors(),
                        stroke = BorderStroke(1.dp, SportsTheme.colors.tertiaryBorderColor),
                        style = SportsTheme.typography.primary.copy(fontSize = 12.sp),
                        textColor = SportsTheme.colors.primaryTextColor,
                        maxLines = 1,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                    )
                }
                // The spacer is laid out even when one or both buttons are null, so 40dp of
                // horizontal space always remains.
                Spacer(
                    modifier = Modifier.width(40.dp)
                )
                state.value.allowButton?.let {
                    SportsPilotButton(
                        button = it,
                        style = SportsTheme.typography.primary.copy(fontSize = 12.sp),
                        maxLines = 1,
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                    )
                }
            }

            state.value.dontAskAgainSwitch?.let {
                // `padding(0.dp, 16.dp)` means no horizontal padding and 16dp above and below the
                // centred checkbox.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    SportsPilotCheckboxWithLabel(
                        switch = it,
                        modifier = Modifier.border(SportsTheme.colors.primaryTextColor),
                        colors = CheckboxDefaults.colors(
                            checkedColor = SportsTheme.colors.brandRedColor,
                            uncheckedColor = SportsTheme.colors.primaryTextColor
                        )
                    )
                }
            }
        }
    }
}

@PreviewSmallLarge
@Composable
fun PushNotificationPrePromptDialogPreview() {
    // The preview body is empty, so only the preview wrapper is rendered.
    SportsPilotPreview {

    }
}
