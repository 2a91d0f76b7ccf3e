package ca.talveno.mobile.android.common.composable

import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

/**
 * A page's row of tab titles: the selected one is underlined in the brand colour, and a tap hands
 * the tab's index to onTabSelected.
 */
@Composable
fun SportsTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    PrimaryScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = SportsTheme.colors.primaryBackgroundColor,
        contentColor = SportsTheme.colors.primaryTextColor,
        edgePadding = 0.dp,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex),
                width = Dp.Unspecified,
                color = SportsTheme.colors.brandRedColor,
            )
        },
    ) {
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onTabSelected(index) },
                text = {
                    Text(
                        text = title,
                        fontSize = 14.sp,
                        style = SportsTheme.typography.primaryBold,
                    )
                },
                selectedContentColor = SportsTheme.colors.primaryTextColor,
                unselectedContentColor = SportsTheme.colors.secondaryTextColor,
            )
        }
    }
}
