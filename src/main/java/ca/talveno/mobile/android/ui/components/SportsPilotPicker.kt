/*
 * Shows a dropdown picker whose menu lines up with the end edge of the field that opens it.
 * SportsPilotPicker measures the anchor and the menu into remembered state, and passes the width
 * difference to PilotPicker as a horizontal menu offset inside SportsDropdownTheme.
 * DropdownItemContent draws both the selected value in the anchor and each menu entry, with
 * isFocused telling them apart. The open state stays local, and the caller only hears about it
 * through onClick.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.ui.SportsDropdownTheme
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotIdentifiableTextImageContent
import com.dralanor.pilot.components.PilotPicker
import com.dralanor.pilot.components.ui.material3.PilotPicker

@Composable
fun SportsPilotPicker(
    modifier: Modifier = Modifier,
    dropdown: PilotPicker<PilotIdentifiableTextImageContent>,
    filter: ColorFilter? = null,
    onClick: (() -> Unit)?,
) {
    // Starts closed and is changed only from PilotPicker's onExpandedChange callback.
    val expanded = remember { mutableStateOf(false) }
    // Both widths start at 0.dp, so the first frame uses a zero margin. The layout callbacks then
    // write real sizes and trigger a recomposition. Example: a 200dp anchor and a 120dp menu give
    // an 80dp margin. A 250dp menu gives -50dp, which is raised to 0.
    val menuWidth = remember { mutableStateOf(0.dp) }
    val anchorWidth = remember { mutableStateOf(0.dp) }

    // Converts the pixel sizes reported by the layout callbacks into dp.
    val density = LocalDensity.current
    // Horizontal offset that keeps the menu aligned with the anchor's end edge
    val menuMargin = (anchorWidth.value - menuWidth.value).coerceAtLeast(0.dp)

    SportsDropdownTheme(16.dp) {
        // The anchor's width is read after clipping, from its position in the final layout.
        val anchorModifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .onGloballyPositioned { coordinates ->
                anchorWidth.value = with(density) { coordinates.size.width.toDp() }
            }
        // wrapContentWidth lets the menu take its content's width, so onSizeChanged reports that
        // width rather than a stretched one. The background and border are drawn after it is
        // measured.
        val menuModifier = Modifier
            .wrapContentWidth()
            .onSizeChanged { size ->
                menuWidth.value = with(density) { size.width.toDp() }
            }
            .background(SportsTheme.colors.primaryBackgroundColor)
            .menuBorder(borderWidth = 2.dp, cornerRadius = 16.dp)

        // onExpandedChange stores the new state and calls onClick only when the menu opens, never
        // when it closes.
        PilotPicker(
            pilotPicker = dropdown,
            expanded = expanded.value,
            onExpandedChange = { newValue ->
                expanded.value = newValue
                if (newValue) onClick?.invoke()
            },
            modifier = anchorModifier,
            menuModifier = menuModifier,
            fixedWidthAnchor = true,
            menuMargin = DpOffset(menuMargin, 0.dp),
            selectedItemContent = { DropdownItemContent(selectedItem = it, filter = filter, isFocused = true) },
            itemContent = { DropdownItemContent(selectedItem = it, filter = filter, isFocused = false) },
        )
    }
}

@Composable
private fun DropdownItemContent(
    selectedItem: PilotIdentifiableTextImageContent,
    filter: ColorFilter?,
    isFocused: Boolean,
) {
    // The focused variant, shown in the anchor, gets wider padding and end alignment. Menu entries
    // use 4dp padding and start alignment.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(if (isFocused) 16.dp else 4.dp),
        horizontalArrangement = if (isFocused) {
            Arrangement.End
        } else {
            Arrangement.Start
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its 8dp gap appear only when the item has an image, so text-only items
        // start flush.
        selectedItem.image?.let {
            ConfigImageView(
                content = it,
                modifier = Modifier.size(24.dp),
                filter = filter,
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = selectedItem.text,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            style = SportsTheme.typography.alternateBold,
        )
    }
}
