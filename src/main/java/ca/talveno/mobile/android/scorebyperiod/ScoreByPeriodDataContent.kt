/*
 * Draws a score-by-period table card with an optional tab row, a header row, one row per team, an
 * optional trailing block of columns pinned at the right, and an optional footer.
 * ScoreByPeriodDataContent splits the header labels and each team's scores into a leading part and
 * a trailing part of trailingColumnCount entries. The leading parts go through HeaderRowScrollable
 * and TeamRowScrollable, which both use ScrollableScoreColumns, and the trailing parts go through
 * TrailingColumnsRow. One ScrollState is shared by the header, every team row and VerticalDivider,
 * so the leading score columns scroll together and the divider's shadow follows their scroll
 * position. Each team row's content is collected as Compose state, so a row recomposes when its
 * content changes.
 */
package ca.talveno.mobile.android.scorebyperiod

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.widgetCard
import ca.talveno.mobile.android.ui.components.SportsWidgetTabButton

import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent.Data
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent.PeriodLabel
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent.Tab
import com.evtara.media.sdk.viewmodel.widgets.scorebyperiod.ScoreByPeriodContent.TeamRowContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

import java.util.Locale

private val LogoSize = 24.dp
/**
 * Base width of every score column, leading or trailing; it is cut to 80% (25.6dp) when the
 * leading columns scroll.
 */
private val PeriodColumnWidth = 32.dp

@Composable
fun ScoreByPeriodDataContent(
    data: Data,
    modifier: Modifier = Modifier,
) {
    val periodLabels = data.headerRow.periodLabels
    // Period columns scroll horizontally only when there are more than 6 of them
    val isScrollable = periodLabels.size > 6
    // Remembered once here and passed to the header, to each team row and to the divider, so all
    // leading score columns share one scroll offset and move in lockstep.
    val horizontalScrollState = rememberScrollState()
    val trailingColumnsCount = data.headerRow.trailingColumnCount
    // The split happens only when the count is positive and strictly below the label count. For
    // example, 5 labels with 2 trailing give 3 leading and 2 trailing. With 2 labels and 2
    // trailing, all labels stay leading and no trailing block is drawn. isScrollable counts all
    // labels, trailing ones included, so 8 labels with 2 trailing scroll even though only 6 are
    // leading.
    val hasTrailingColumns = (trailingColumnsCount > 0 && periodLabels.size > trailingColumnsCount)
    // Scrollable tables use narrower columns, 32dp * 0.8 = 25.6dp, so more of them fit before
    // scrolling; the same width is used in the trailing block so both parts match.
    val estimatedPeriodWidth = if (isScrollable) PeriodColumnWidth.times(0.8f) else PeriodColumnWidth

    val labelColumns: List<PeriodLabel>
    val trailingLabels: List<PeriodLabel>
    // dropLast and takeLast with the same count give disjoint lists that together cover every
    // label in order.
    if (hasTrailingColumns) {
        labelColumns = periodLabels.dropLast(trailingColumnsCount)
        trailingLabels = periodLabels.takeLast(trailingColumnsCount)
    } else {
        labelColumns = periodLabels
        trailingLabels = emptyList()
    }
    Column(
        modifier = modifier.widgetCard(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A single tab would have nothing to switch to, so the tab row appears only with two or
        // more tabs.
        if (data.tabs.size > 1) {
            ScoreByPeriodTabs(
                tabs = data.tabs,
                selectedTabColor = data.selectedTabColor.toComposeColor(),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // IntrinsicSize.Min gives the row a finite height from its children, which lets the
        // divider's fillMaxHeight span the full table height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The trailing block has no weight, so it is measured at its own width first and this
            // weighted column takes the rest of the row.
            Column(
                modifier = Modifier.weight(1.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
               HeaderRowScrollable(
                   teamLabel = data.headerRow.teamLabel,
                   periodLabels = labelColumns,
                   isScrollable = isScrollable,
                   scrollState = horizontalScrollState,
                   columnWidth = estimatedPeriodWidth,
                   modifier = Modifier.fillMaxWidth()
               )
               Spacer(
                   modifier = Modifier
                       .fillMaxWidth()
                       .height(2.dp)
                       .background(
                           color = SportsTheme.colors.secondaryDividerColor
                       )
               )
               data.teamRows.forEach { row ->
                   val rowContent = row.content.collectAsState().value
                   // Drops the same trailingColumnsCount entries from the end of the scores as the
                   // header dropped, so each leading score lines up by position with its label.
                   val periodScores = if (hasTrailingColumns) {
                       rowContent.periodScores.dropLast(trailingColumnsCount)
                   } else {
                       rowContent.periodScores
                   }
                    TeamRowScrollable(
                        teamRow = rowContent,
                        onClick = row.action,
                        periodScores = periodScores,
                        isScrollable = isScrollable,
                        scrollState = horizontalScrollState,
                        columnWidth = estimatedPeriodWidth,
                        modifier = Modifier.fillMaxWidth(),
                    )
               }
            }
            // The trailing block stays outside the horizontal scroll, so its columns remain
            // visible while the leading ones move.
            if (hasTrailingColumns){
                VerticalDivider(
                    scrollState = horizontalScrollState,
                    verticalDividerHeightPadding = 12.dp,
                    modifier = Modifier.fillMaxHeight()
                )
                // Trailing columns
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // These rows are not laid out together with the leading rows. They line up
                    // only through fixed spacing: 10dp header padding, a 2dp spacer, 18dp between
                    // rows and 12dp top padding. Changing the paddings in HeaderRowScrollable or
                    // TeamRowScrollable needs matching changes here.
                    TrailingColumnsRow(
                        periodLabels = trailingLabels,
                        columnWidth = estimatedPeriodWidth,
                        modifier = Modifier.padding(vertical = 10.dp)
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // Data rows
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Collects each row's content a second time, taking only the last
                        // trailingColumnsCount scores, in the same row order as the leading block.
                        data.teamRows.forEach { row ->
                            val rowContent = row.content.collectAsState().value
                            TrailingColumnsRow(
                                periodLabels = rowContent.periodScores.takeLast(trailingColumnsCount),
                                columnWidth = estimatedPeriodWidth,
                                modifier = Modifier.padding(top = 12.dp)
                            )
                        }
                    }
                }
            }
        }
        // The footer is drawn only when the data carries one.
        data.footer?.let {
            FooterView(footer = it, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun FooterView(
    footer: String,
    modifier: Modifier
) {
    Text(
        text = footer,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 12.sp,
        style = SportsTheme.typography.primary
    )
}

/**
 * Uses the same 0.4 to 1 weight split as TeamRowScrollable, so the team label column and the score
 * columns have equal widths in the header and in every team row.
 */
@Composable
private fun HeaderRowScrollable(
    teamLabel: String,
    periodLabels: List<PeriodLabel>,
    isScrollable: Boolean,
    scrollState: ScrollState,
    columnWidth: Dp,
    modifier: Modifier
) {
    // Structure: Row > [Team label box] + [Scrollable period scores]

    Row(
        modifier = modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Team label, takes weight 0.4f of the row
        Text(
            modifier = Modifier.weight(0.4f),
            text = teamLabel,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 14.sp,
            style = SportsTheme.typography.primaryBold
        )
        ScrollableScoreColumns(
            periodLabels = periodLabels,
            isScrollable = isScrollable,
            scrollState = scrollState,
            columnWidth = columnWidth,
            modifier = Modifier.weight(1f)
        )
    }


}
/**
 * Each tab gets an equal weight, so all tabs share the row width equally whatever their title
 * length. Titles are uppercased with Locale.ROOT, so the result does not change with the device
 * language.
 */
@Composable
private fun ScoreByPeriodTabs(
    tabs: List<Tab>,
    selectedTabColor: Color,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEach { tab ->
            SportsWidgetTabButton(
                text = tab.title.uppercase(Locale.ROOT),
                accessibilityInfo = tab.accessibility,
                selected = tab.isSelected,
                onClick = tab.onSelected,
                selectedColor = selectedTabColor,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Shared by the header and the team rows, so label and score columns get identical widths, spacing
 * and scroll behaviour.
 */
@Composable
private fun ScrollableScoreColumns(
    periodLabels: List<PeriodLabel>,
    isScrollable: Boolean,
    scrollState: ScrollState,
    columnWidth: Dp,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weighted spacer pushes the score columns to the right end of their area, against the
        // trailing block or the card edge.
        Spacer(modifier = Modifier.weight(1f))
        // Shadows the parameter. The scroll is attached only in scrollable mode; otherwise the
        // columns are laid out at their fixed widths with no scrolling.
        val modifier = if (isScrollable) {
            Modifier.horizontalScroll(state = scrollState)
        } else {
            Modifier
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(if (isScrollable) 0.dp else 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            periodLabels.forEach { label ->
                Text(
                    text = label.label,
                    modifier = Modifier.width(columnWidth),
                    color = SportsTheme.colors.primaryTextColor,
                    autoSize = TextAutoSize.StepBased(minFontSize = 14.sp, maxFontSize = 15.sp),
                    style = SportsTheme.typography.primary,
                    fontWeight = if (label.shouldBold) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Only the logo and name area is clickable; taps on the score columns do not trigger the row
 * action.
 */
@Composable
private fun TeamRowScrollable(
    teamRow: TeamRowContent,
    onClick: () -> Unit,
    periodScores: List<PeriodLabel>,
    isScrollable: Boolean,
    scrollState: ScrollState,
    columnWidth: Dp,
    modifier: Modifier
) {
    // Structure: Row > [Team logo + name box] + [Scrollable period scores]
    Row(
        modifier = modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Team logo + name, takes weight 0.4f of the row
        Row(
            modifier = Modifier
                .weight(0.4f)
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When there is no logo, neither the image nor its 8dp gap is drawn, so the name
            // starts at the left edge of its area.
            teamRow.logo?.let {
                PilotRemoteImage(image = it, modifier = Modifier.size(LogoSize))
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                modifier = Modifier.weight(1f),
                text = teamRow.teamName,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primary
            )
        }

        // Scrollable period scores
        ScrollableScoreColumns(
            periodLabels = periodScores,
            isScrollable = isScrollable,
            scrollState = scrollState,
            columnWidth = columnWidth,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Draws trailing labels or scores without scrolling and with no gaps between columns. It uses the
 * same width and text style as ScrollableScoreColumns, so trailing cells look the same as leading
 * ones.
 */
@Composable
private fun TrailingColumnsRow(
    periodLabels: List<PeriodLabel>,
    columnWidth: Dp,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        periodLabels.forEach { label ->
            Text(
                text = label.label,
                modifier = Modifier.width(columnWidth),
                color = SportsTheme.colors.primaryTextColor,
                autoSize = TextAutoSize.StepBased(minFontSize = 14.sp, maxFontSize = 15.sp),
                style = SportsTheme.typography.primary,
                fontWeight = if (label.shouldBold) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
    }
}
@Composable
private fun VerticalDivider(
    scrollState: ScrollState,
    verticalDividerHeightPadding: Dp,
    modifier: Modifier,
) {
    // Show the shadow while more content can be scrolled forward.
    val shadowAlpha by animateFloatAsState(
        targetValue = if (scrollState.canScrollForward) 1f else 0f,
        label = "shadowAlpha",
    )

    // A 1dp line inset 12dp at top and bottom. Because graphicsLayer comes before shadow and
    // background, the alpha fades the whole divider, line included, and not only its shadow.
    Box(
        modifier = modifier
            .width(1.dp)
            .padding(vertical = verticalDividerHeightPadding)
            .graphicsLayer { alpha = shadowAlpha }
            .shadow(elevation = 1.dp)
            .background(SportsTheme.colors.octonaryDividerColor)
    )
}
