/*
 * Shows a sports picker view model as a debug dropdown: a clickable row with the selected
 * element's text and an arrow icon, plus a menu listing every element. Whether the menu is open
 * lives in a remembered MutableState local to the composable, while the selection lives in the
 * view model. Clicking the row toggles the menu, and dismissing the menu closes it. Choosing an
 * item closes the menu and writes that item's index back to the model's selectedIndex.
 */
package ca.talveno.mobile.android.debug.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
fun DebugDropdown(model: VMDSportsPickerViewModel?, i18N: I18N = DefaultI18N()) {
    val modelState = model?.observeAsState() ?: return
    // Indexes elements directly with selectedIndex, so selectedIndex must be a valid position;
    // with an empty elements collection this fails before anything is drawn.
    val selectedValue = readPickerModel(modelState).let { it.elements[it.selectedIndex] }
    // Starts closed and survives recomposition; it has no key, so a different model at the same
    // call site keeps the current open state.
    val menuExpanded = remember { mutableStateOf(false) }

    Box {
        Row(
            modifier = Modifier
                .clickable { toggleMenuExpanded(menuExpanded) }
                .padding(vertical = 8.dp)
                .background(SportsTheme.colors.secondaryBackgroundColor),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = selectedValue.value,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = i18N.get(KWordTranslation.DROPDOWN_ICON_DESCRIPTION),
                modifier = Modifier.offset(x = 6.dp),
                tint = SportsTheme.colors.primaryTextColor
            )
            // Visibility follows only the remembered flag, and a dismiss request always closes the
            // menu rather than toggling it.
            DropdownMenu(
                expanded = isMenuExpanded(menuExpanded),
                onDismissRequest = { collapseMenu(menuExpanded) },
                containerColor = SportsTheme.colors.secondaryBackgroundColor
            ) {
                DropdownMenuContent(modelState, menuExpanded)
            }
        }
    }
}

private fun readPickerModel(state: State<VMDSportsPickerViewModel>): VMDSportsPickerViewModel {
    return state.value
}

private fun isMenuExpanded(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Flips the flag from its current value, so one click on the row opens the menu and the next click
 * closes it.
 */
private fun toggleMenuExpanded(state: MutableState<Boolean>) {
    setMenuExpanded(state, !isMenuExpanded(state))
}

private fun collapseMenu(state: MutableState<Boolean>) {
    setMenuExpanded(state, false)
}

@Composable
private fun ColumnScope.DropdownMenuContent(modelState: State<VMDSportsPickerViewModel>, menuExpanded: MutableState<Boolean>) {
    // Each item's index is its position in elements, so the selection written back matches the
    // order shown.
    readPickerModel(modelState).elements.forEachIndexed { index, item ->
        DropdownMenuItem(
            text = { DropdownItemText(item) },
            onClick = { selectItem(index, menuExpanded, modelState) }
        )
    }
}

@Composable
private fun DropdownItemText(item: SportsPickerItemData) {
    Text(
        text = item.value,
        color = SportsTheme.colors.primaryTextColor,
        style = SportsTheme.typography.alternateMedium
    )
}

private fun selectItem(
    index: Int,
    menuExpanded: MutableState<Boolean>,
    modelState: State<VMDSportsPickerViewModel>
) {
    // Closes the menu before storing the choice; the row's text reads selectedIndex again the next
    // time DebugDropdown composes.
    setMenuExpanded(menuExpanded, false)
    readPickerModel(modelState).selectedIndex = index
}
