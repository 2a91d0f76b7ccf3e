/*
 * Renders a dropdown filter from a SportsDropDownPicker view model: an outlined button showing the
 * picker's text and icon, with a menu of its items below. The three observed states redraw the
 * view when the view model emits, while one local expanded flag is shared by the box, the button,
 * the icon animation and the menu. The box or the button opens the menu, and a dismiss or an item
 * click flips the flag back.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.SportsOutlinedDropdownButton
import ca.talveno.mobile.android.common.composable.primaryOutlinedColors
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.vmd.SportsDropDownPicker
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDDropDownMenu
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDDropDownMenuItem
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Draws nothing when the view model is hidden; otherwise the button fills the width given by the
 * incoming modifier, and the menu matches it.
 */
@Composable
internal fun PickerFilterView(
    dropDownViewModel: SportsDropDownPicker,
    modifier: Modifier = Modifier,
) {
    // This return runs before any remember or observe call, so a picker that is hidden and then
    // shown again starts with the menu closed.
    if (dropDownViewModel.isHidden) return

    // Each delegate re-reads its value on every emission, so the menu items, label and icon follow
    // the view model without a manual refresh.
    val pickerSelected by dropDownViewModel.picker.observeAsState()
    val pickerTextViewModel by dropDownViewModel.pickerText.observeAsState()
    val pickerIconViewModel by dropDownViewModel.pickerIcon.observeAsState()

    // Kept only in this composable and never written back to the view model; remember keeps it
    // across recompositions.
    var expanded by remember { mutableStateOf(false) }

    // BoxWithConstraints exposes maxWidth, which the menu uses so its width equals the button's
    // space. A tap that reaches the box itself only sets the flag to true.
    BoxWithConstraints(
        modifier =
            modifier.clickable { expanded = true },
    ) {
        // Zero content padding leaves the Row's 10 dp padding as the only inner spacing, and
        // heightIn caps the button at 40 dp. onClick toggles, so a second tap on the button closes
        // an open menu.
        SportsOutlinedDropdownButton(
            colors =
                primaryOutlinedColors()
                    .copy(containerColor = SportsTheme.colors.primaryBackgroundColor),
            elevation = ButtonDefaults.buttonElevation(),
            border =
                BorderStroke(
                    width = 1.dp,
                    color = SportsTheme.colors.quaternaryBorderColor,
                ),
            contentPadding = PaddingValues(0.dp),
            onClick = {
                expanded = !expanded
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 40.dp),
        ) {
            // IntrinsicSize.Min gives the row the text's height, so the FillHeight icon is sized
            // to the text rather than stretched.
            Row(
                modifier =
                    Modifier
                        .height(IntrinsicSize.Min)
                        .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Weight 1 gives the text all the width the icon leaves, and a long label is cut
                // to one line with an ellipsis.
                VMDText(
                    modifier = Modifier.weight(1f),
                    viewModel = pickerTextViewModel,
                    fontSize = 11.sp,
                    style = SportsTheme.typography.primaryBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // scaleY animates between 1 and -1 and passes through 0 halfway, so the icon
                // flattens for a moment before it shows mirrored.
                VMDImage(
                    // Flips the icon vertically while the menu is expanded
                    modifier =
                        Modifier.scale(
                            scaleX = 1f,
                            scaleY =
                                animateFloatAsState(
                                    targetValue = if (expanded) -1f else 1f,
                                    label = "ScaleAnimation",
                                ).value,
                        ),
                    viewModel = pickerIconViewModel,
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(color = SportsTheme.colors.tertiaryImageTintColor),
                )
            }
        }
        // Every menu item gets the same picker view model along with its item and index. Dismiss
        // and item click both invert expanded, and the menu shows only while it is true, so either
        // one closes it.
        VMDDropDownMenu(
            viewModel = pickerSelected,
            expanded = expanded,
            onDismissRequest = { expanded = !expanded },
            modifier = Modifier.background(SportsTheme.colors.primaryBackgroundColor).width(maxWidth),
        ) { item, index ->
            VMDDropDownMenuItem(
                pickerSelected,
                item,
                index,
                onClick = { expanded = !expanded },
                text = {
                    Text(
                        text = item.content.text,
                        style = SportsTheme.typography.alternateMedium,
                    )
                },
                colors =
                    MenuDefaults.itemColors(
                        textColor = SportsTheme.colors.primaryTextColor,
                    ),
            )
        }
    }
}
