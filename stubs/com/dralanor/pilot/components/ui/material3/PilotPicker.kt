// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.ui.material3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dralanor.pilot.components.PilotPicker

/** The selected item, opening a menu of all items when tapped; picking one reports its index. */
@Composable
fun <T> PilotPicker(
    pilotPicker: PilotPicker<T>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    menuModifier: Modifier = Modifier,
    fixedWidthAnchor: Boolean = false,
    menuMargin: DpOffset = DpOffset(0.dp, 0.dp),
    selectedItemContent: @Composable (T) -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    val selected by pilotPicker.selectedItem.collectAsState()
    val items by pilotPicker.itemsContent.collectAsState()
    Box(modifier.clickable { onExpandedChange(!expanded) }) {
        selected?.let { selectedItemContent(it) }
        DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }, modifier = menuModifier, offset = menuMargin) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { itemContent(item) },
                    onClick = {
                        pilotPicker.onSelectionChanged(index)
                        onExpandedChange(false)
                    },
                )
            }
        }
    }
}
