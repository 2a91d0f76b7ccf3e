/*
 * Draws a tappable row that shows the picker view model's selected element next to a drop-down
 * arrow, and opens a menu listing every element. Picking an item writes its index back to the view
 * model. The view model is observed as state. Whether the menu is open is local remembered state:
 * the row toggles it, and dismissing the menu or picking an item clears it. A null view model
 * renders nothing.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.declarativeviewmodel.components.SportsPickerItemData
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun DropdownPicker(
    viewModel: VMDSportsPickerViewModel?,
    i18N: I18N = DefaultI18N()
) {
    viewModel?.observeAsState()?.let { vm ->
        val selectedPosition = vm.value.elements[vm.value.selectedIndex]
        // Remembered so the open flag survives recomposition; it starts closed on first
        // composition.
        val isExpanded = remember { mutableStateOf(false) }

        Box(contentAlignment = Alignment.TopStart) {

            Row(
                modifier = Modifier
                    .clickable { isExpanded.setExpanded(!isExpanded.isExpanded()) }
                    .padding(vertical = 8.dp)
                    .background(color = SportsTheme.colors.secondaryBackgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = selectedPosition.value,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp
                )
                // The offset moves the arrow 6 dp to the right when drawn without widening the
                // row's measured size.
                Icon(
                    Icons.Filled.ArrowDropDown,
                    contentDescription = i18N.get(KWordTranslation.DROPDOWN_ICON_DESCRIPTION),
                    modifier = Modifier.offset(x = 6.dp),
                    tint = SportsTheme.colors.primaryTextColor
                )

                DropdownMenu(
                    expanded = isExpanded.isExpanded(),
                    onDismissRequest = { isExpanded.setExpanded(false) }
                ) {
                    // Each item closes the menu, then stores its own position in elements as
                    // selectedIndex, the same index the row uses to look up its text.
                    vm.value.elements.forEachIndexed { i, s ->
                        DropdownMenuItem(onClick = {
                            isExpanded.setExpanded(false)
                            vm.value.selectedIndex = i
                        }) {
                            Text(s.value)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Names for reading and writing the open flag, used by the row, the menu and its items.
 */
private fun MutableState<Boolean>.isExpanded() = value
private fun MutableState<Boolean>.setExpanded(newValue: Boolean) {
    value = newValue
}
