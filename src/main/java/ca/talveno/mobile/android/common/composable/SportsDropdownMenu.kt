/*
 * Renders a read-only outlined field showing the selected string, with a menu of all items that
 * opens beneath it. The public composable keeps the expanded flag in remembered state and passes
 * it into a private scoped helper. The helper reads the flag to flip the trailing icon and show
 * the menu, and clears it after a pick or a dismissal. The chosen value is not stored here: a
 * click only reports the item through the callback, so the caller must pass the new value back as
 * selectedItem for the field to change.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SportsDropdownMenu(
    items: List<String>,
    selectedItem: String,
    onItemSelected: (String) -> Unit,
    dropDownIcon: PilotLocalImageContent
) {
    // With no items nothing is drawn at all, not even the field showing selectedItem.
    if (items.isEmpty()) return

    // Remembered across recompositions so the menu stays open or closed between redraws; it starts
    // closed.
    val isDropdownExpanded = remember {
        mutableStateOf(false)
    }

    val contentAlignment = Alignment.TopStart

    // Caps the row height at 48dp and insets it 16dp on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 48.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = contentAlignment
    ) {
        // Each expand-change request from the box toggles the flag rather than applying the
        // requested value.
        ExposedDropdownMenuBox(
            expanded = isDropdownExpanded.value,
            onExpandedChange = {
                isDropdownExpanded.value = !isDropdownExpanded.value
            }
        ) {
            buildDropdownField(
                selectedItem, dropDownIcon, isDropdownExpanded, items, onItemSelected
            )
        }
    }
}

/**
 * Declared as an extension on the box scope because menuAnchor and ExposedDropdownMenu are members
 * of ExposedDropdownMenuBoxScope; the flag arrives as a shared MutableState so this helper can
 * both read and clear it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.buildDropdownField(
    selectedItem: String,
    dropDownIcon: PilotLocalImageContent,
    isDropdownExpanded: MutableState<Boolean>,
    items: List<String>,
    onItemSelected: (String) -> Unit,
) {
    // Focused and unfocused states use the same colors, so focusing the field changes nothing
    // visible.
    val colors = ExposedDropdownMenuDefaults.textFieldColors(
        focusedTextColor = SportsTheme.colors.primaryTextColor,
        unfocusedTextColor = SportsTheme.colors.primaryTextColor,
        focusedContainerColor = SportsTheme.colors.primaryBackgroundColor,
        unfocusedContainerColor = SportsTheme.colors.primaryBackgroundColor,
        focusedIndicatorColor = SportsTheme.colors.quaternaryBorderColor,
        unfocusedIndicatorColor = SportsTheme.colors.quaternaryBorderColor,
    )

    // Typing is blocked twice: readOnly is set and onValueChange ignores input, while the
    // not-editable anchor type lets a tap on the field toggle the menu.
    OutlinedTextField(
        value = selectedItem,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, true)
            .fillMaxWidth(),
        readOnly = true,
        textStyle = SportsTheme.typography.alternateMedium.copy(
            fontSize = 12.sp,
        ),
        trailingIcon = {
            // Flips the icon vertically while the menu is expanded
            val rotationState = animateFloatAsState(
                targetValue = if (isDropdownExpanded.value) -1f else 1f,
                label = ""
            )
            Icon(
                painter = pilotImageResourcePainter(dropDownIcon.imageResource),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .scale(scaleX = 1f, scaleY = rotationState.value),
                tint = SportsTheme.colors.tertiaryImageTintColor
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = colors
    )
    // A dismissal, such as a tap outside the menu, only closes it and reports nothing to the
    // caller.
    ExposedDropdownMenu(
        expanded = isDropdownExpanded.value,
        onDismissRequest = {
            isDropdownExpanded.value = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
    ) {
        // One row per list entry, in list order, so duplicate strings give duplicate rows; a click
        // passes that entry to the callback and then closes the menu.
        items.forEach { item ->
            DropdownMenuItem(
                text = {
                    Text(
                        text = item,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 12.sp,
                        style = SportsTheme.typography.alternateMedium
                    )
                },
                onClick = {
                    onItemSelected(item)
                    isDropdownExpanded.value = false
                },
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}
