package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.SportsPickerItemViewModel
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel

/**
 * The picker's items as a menu under the box that toggles [opened]: a tap on an item selects it in the picker and
 * closes the menu, as does a tap outside it.
 */
@Composable
fun SportsDropdown(
    opened: MutableState<Boolean>,
    pickerItems: List<SportsPickerItemViewModel>,
    sportsPickerViewModel: SportsPickerViewModel,
) {
    DropdownMenu(
        expanded = opened.value,
        onDismissRequest = { opened.value = false },
        containerColor = SportsTheme.colors.secondaryBackgroundColor,
    ) {
        pickerItems.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = { Text(text = item.title, color = SportsTheme.colors.primaryTextColor) },
                onClick = {
                    sportsPickerViewModel.setSelectedIndex(index)
                    opened.value = false
                },
            )
        }
    }
}
