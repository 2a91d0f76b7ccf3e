/*
 * Renders the data state of a golf scorecard widget as one card: the header, then a tab row, then
 * the hole table when there are rows. The tab row takes its titles and its highlighted index from
 * the content's tabs and sends a tap to the tapped tab's own onClick. The highlighted tab changes
 * only when new data arrives with a different tab selected.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsWidgetSecondaryTabRow
import ca.talveno.mobile.android.ui.widgetCard
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent

@Composable
fun GolfScorecardDataContent(
    data: GolfScorecardContent.Data,
    modifier: Modifier = Modifier,
) {
    // Remembered here and passed to the table as holesScrollState, so the horizontal hole scroll
    // position lasts across recompositions of this content.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .widgetCard(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfScorecardHeader(
            data.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp)
        )

        GolfScorecardTabs(
            tabs = data.tabs,
            modifier = Modifier.fillMaxWidth(),
        )

        // With no scorecard rows the table is left out, while the header and tabs still render.
        when {
            data.scorecardRows.isNotEmpty() -> GolfScorecardTable(
                scorecardRows = data.scorecardRows,
                holesScrollState = scrollState,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun GolfScorecardTabs(
    tabs: List<GolfScorecardContent.Tab>,
    modifier: Modifier,
) {
    // If no tab is selected, indexOfFirst returns -1, and coerceAtLeast turns it into 0 so the
    // first tab is highlighted; an empty list also gives 0.
    val selectedTabIndex = tabs
        .indexOfFirst { tab -> tab.isSelected }
        .coerceAtLeast(0)
    val tabTitles = tabs.map { it.title }

    SportsWidgetSecondaryTabRow(
        list = tabTitles,
        selectedIndex = selectedTabIndex,
        onSelect = { index -> tabs[index].onClick() },
        modifier = modifier,
    )
}
