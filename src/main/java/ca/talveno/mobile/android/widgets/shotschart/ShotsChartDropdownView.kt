/*
 * Shows a labeled dropdown whose options and current selection come from the flows of a
 * SportsPickerViewModel. Both flows are collected as Compose state, so the view recomposes
 * whenever either one emits. Under the label, a rounded, bordered box shows the selected title and
 * an arrow, and tapping the box flips a local opened flag. That flag, the items and the view model
 * are passed to SportsDropdown. It receives the same MutableState object, so any change it makes
 * to opened is seen here too.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.SportsDropdownTheme

import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel

@Composable
fun ShotsChartLabeledDropdown(
    label: String,
    sportsPickerViewModel: SportsPickerViewModel,
    modifier: Modifier = Modifier
) {
    val pickerItems by sportsPickerViewModel.itemsFlow.collectAsState()
    val selectedIndex by sportsPickerViewModel.selectedIndexFlow.collectAsState()
    // Starts false on first composition, so the list begins closed. Because it uses remember
    // rather than rememberSaveable, the flag is not kept across configuration changes.
    val opened = remember { mutableStateOf(false) }
    val dropdownBorderColor = SportsTheme.colors.nonaryBorderColor

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            style = SportsTheme.typography.alternateBold,
            modifier = Modifier
                .padding(bottom = 14.dp)
        )
        // The clip comes before the background, so the fill is cut to the same 8.dp corners that
        // the border draws. Clicks are disabled while the item list is empty, so an empty picker
        // can never be toggled open.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = dropdownBorderColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .background(SportsTheme.colors.secondaryBackgroundColor)
                .clickable(
                    enabled = pickerItems.isNotEmpty(),
                    onClick = { opened.value = !opened.value }
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getOrNull stops an out-of-range selectedIndex from throwing. For example, an
                // index of 3 with two items, or an index of -1, shows an empty title instead.
                Text(
                    text = pickerItems.getOrNull(selectedIndex)?.title ?: "",
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f),
                    style = SportsTheme.typography.primary
                )
                Icon(
                    painter = painterResource(R.drawable.ic_dropdown_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = SportsTheme.colors.primaryTextColor
                )
            }
            // The dropdown sits inside the Box after the Row, so it is composed in the same
            // container as the field that toggles it.
            SportsDropdownTheme {
                SportsDropdown(
                    opened = opened,
                    pickerItems = pickerItems,
                    sportsPickerViewModel = sportsPickerViewModel
                )
            }
        }
    }
}

/**
 * Fixed size for the dropdown arrow icon.
 */
private val iconSize = 16.dp
