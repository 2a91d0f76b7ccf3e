/*
 * Shows a horizontally scrollable row of text tabs, one per list entry, with an indicator under
 * the selected tab and no divider. The caller controls the selection: tapping a tab only reports
 * its index through onSelect. The highlight moves only once the caller passes a new selectedIndex.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.ui.SportsTheme

// Horizontal padding applied to each tab
private val tabPadding = 12.dp

@Composable
fun SportsWidgetSecondaryTabRow(
    list: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = SportsTheme.colors.secondaryBackgroundColor,
) {
    // minTabWidth of 0 lets each tab shrink to its text plus tabPadding, and the empty divider
    // lambda removes the line under the row.
    SecondaryScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        edgePadding = 4.dp,
        indicator = {
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(selectedIndex))
        },
        divider = {},
        minTabWidth = 0.dp,
    ) {
        // The index passed to onSelect is the title's position in list; for example, tapping the
        // third title calls onSelect(2).
        list.forEachIndexed { i, title ->
            Tab(
                selected = i == selectedIndex,
                onClick = { onSelect(i) },
                modifier = Modifier.padding(horizontal = tabPadding),
                text = { Text(title) }
            )

        }
    }
}
