/*
 * Lays out a golf scorecard in three side-by-side parts: a fixed column of row titles, a
 * horizontally scrolling block with one column per hole, and a fixed column for each row's last
 * value. The first row's value count decides the columns, and every cell is looked up by row and
 * value index. Each cell reports its measured height into one state held by the table, and that
 * height is then applied to every cell as a minimum so rows line up across all three parts. Fading
 * gradients over the scrolling block's edges appear only when there is more to scroll in that
 * direction.
 */
package ca.talveno.mobile.android.golfscorecard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.compose.valueWithWidthSizeClass
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardContent

/**
 * Width of each edge gradient over the scrolling hole columns. Inside the hole loop a per-column
 * width state shadows this name, but the gradient overlays sit outside that loop and use this
 * value.
 */
private val columnWidth = 30.dp
/**
 * Used by all three column types, so cells in one row get the same vertical padding in every part.
 */
private val cellVerticalPadding = 10.dp

@Composable
fun GolfScorecardTable(
    scorecardRows: List<GolfScorecardContent.ScorecardRow>,
    holesScrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing. The first row decides the columns, so every other row needs at
    // least as many values or the index lookups below throw.
    val name = scorecardRows.firstOrNull() ?: return
    val lastHoleIndex = name.values.lastIndex
    // The last index goes to the total column and the rest to the scrolling part. With 19 values,
    // holes are 0 until 18 and index 18 is the total. With one value, holes are empty and index 0
    // is still the total. With none, lastHoleIndex is -1.
    val holes: IntRange = if (lastHoleIndex > 0) 0 until lastHoleIndex else IntRange.EMPTY
    // One height in pixels shared by every row in all three parts. A value of 0 means nothing has
    // been measured yet, so no minimum is applied.
    val rowHeightState = remember { mutableIntStateOf(0) }
    Row(
        modifier = modifier
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ScorecardTitleColumn(
            scorecardRows = scorecardRows,
            rowHeight = rowHeightState.intValue,
            onRowHeightChanged = { rowHeightState.intValue = it },
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 8.dp)
        )
        ScorecardMiddleColumns(
            scorecardRows = scorecardRows,
            holeIndices = holes,
            holesScrollState = holesScrollState,
            rowHeight = rowHeightState.intValue,
            onRowHeightChanged = { rowHeightState.intValue = it },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        )
        // Skipped only when the first row has no values, since there is no index to show.
        if (lastHoleIndex >= 0) {
            ScorecardTotalColumn(
                scorecardRows = scorecardRows,
                holeIndex = lastHoleIndex,
                rowHeight = rowHeightState.intValue,
                onRowHeightChanged = { rowHeightState.intValue = it },
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 8.dp)
            )
        }
    }
}

@Composable
private fun ScorecardTitleColumn(
    scorecardRows: List<GolfScorecardContent.ScorecardRow>,
    rowHeight: Int,
    onRowHeightChanged: (Int) -> Unit,
    modifier: Modifier
) {
    // IntrinsicSize.Max makes the column as wide as its widest title, and fillMaxWidth on each
    // cell stretches shorter titles so their backgrounds form one even block.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        scorecardRows.forEach { row ->
            val isRowInHeader = row.style == GolfScorecardContent.ScorecardStyle.HOLE
            val rowModifier = Modifier
                .fillMaxWidth()
                .background(scorecardRowBackground(row.style))
                .padding(start = 8.dp, end = 28.dp)
                .padding(vertical = cellVerticalPadding)
            GolfScorecardTextCell(
                text = row.title,
                alignment = Alignment.CenterStart,
                modifier = rowModifier
                    .let { if (rowHeight > 0) it.heightIn(min = with(LocalDensity.current) { rowHeight.toDp() }) else it }
                    .onSizeChanged {
                        // Reports the larger of the height this cell was composed with and its
                        // measured height, so the shared value moves toward the tallest cell.
                        onRowHeightChanged(maxOf(rowHeight, it.height))
                    },
                bold = isRowInHeader
            )
        }
    }
}

@Composable
private fun ScorecardMiddleColumns(
    scorecardRows: List<GolfScorecardContent.ScorecardRow>,
    holeIndices: IntRange,
    holesScrollState: ScrollState,
    rowHeight: Int,
    onRowHeightChanged: (Int) -> Unit,
    modifier: Modifier
) {
    // Measured pixel width for each hole index, filled in after each column lays out. It drives
    // the equal-width pass below.
    val cumulativeColumnWidths = remember { mutableStateMapOf<Int, Int>() }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.horizontalScroll(holesScrollState)
        ) {
            holeIndices.forEach { holeIndex ->
                key(holeIndex) {
                    val columnWidth = remember { mutableIntStateOf(0) }
                    val density = LocalDensity.current
                    // Recomputed when the density, the hole range, the number of measured columns
                    // or the widest measured width changes. Example: measured widths of 40, 52 and
                    // 40 px for three holes give every column a 52 px minimum. Until all three
                    // widths are in, each column sizes to its content.
                    val columnModifier = remember(density, holeIndices, cumulativeColumnWidths.size, cumulativeColumnWidths.values.maxOrNull()) {
                        if (cumulativeColumnWidths.size == holeIndices.count() && cumulativeColumnWidths.isNotEmpty()) {
                            // Once every column has been measured, give each one at least the width of the widest
                            val maxWidth = cumulativeColumnWidths.values.max()
                            Modifier.widthIn(min = with(density) { maxWidth.toDp() })
                        } else {
                            Modifier.width(IntrinsicSize.Max)
                        }
                    }
                    Column(
                        modifier = columnModifier
                            .onSizeChanged {
                                columnWidth.intValue = it.width
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        scorecardRows.forEach { row ->
                            val cell = row.values[holeIndex]
                            val isRowInHeader =
                                row.style == GolfScorecardContent.ScorecardStyle.HOLE
                            val rowModifier = Modifier
                                .fillMaxWidth()
                                .background(scorecardRowBackground(row.style))
                                .padding(horizontal = 12.dp, vertical = cellVerticalPadding)
                                .let {
                                    if (rowHeight > 0) it.heightIn(min = with(density) { rowHeight.toDp() }) else it
                                }
                                .onSizeChanged {
                                    onRowHeightChanged(maxOf(rowHeight, it.height))
                                }
                            ScorecardCell(
                                cell = cell,
                                modifier = rowModifier,
                                isRowInHeader = isRowInHeader
                            )
                        }
                    }
                    // Runs again whenever this column's measured width changes, so the map keeps
                    // the latest width for this hole.
                    LaunchedEffect(columnWidth.intValue) {
                        cumulativeColumnWidths[holeIndex] = columnWidth.intValue
                    }
                }
            }
        }
        // Left-edge overlay. matchParentSize pins it to the scrolling block, and weight(1f) splits
        // the block's height equally among the rows, with each strip painted in its own row's
        // background colour.
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            scorecardRows.forEach { row ->
                GradientDivider(
                    color = scorecardRowBackground(row.style),
                    isLeft = true,
                    scrollState = holesScrollState,
                    modifier = Modifier
                        .width(columnWidth)
                        .weight(1f)
                )
            }
        }
        // The same overlay on the right edge, aligned to the end.
        Column(
            modifier = Modifier.matchParentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            scorecardRows.forEach { row ->
                GradientDivider(
                    color = scorecardRowBackground(row.style),
                    isLeft = false,
                    scrollState = holesScrollState,
                    modifier = Modifier
                        .width(columnWidth)
                        .weight(1f)
                )
            }
        }
    }
}

@Composable
private fun scorecardRowBackground(scorecardRowStyle: GolfScorecardContent.ScorecardStyle): Color {
    // SCORE rows get the primary background. Every other style, HOLE included, gets the nonary
    // one.
    return if (scorecardRowStyle == GolfScorecardContent.ScorecardStyle.SCORE) {
        SportsTheme.colors.primaryBackgroundColor
    } else {
        SportsTheme.colors.nonaryBackgroundColor
    }
}

@Composable
private fun ScorecardTotalColumn(
    scorecardRows: List<GolfScorecardContent.ScorecardRow>,
    holeIndex: Int,
    rowHeight: Int,
    onRowHeightChanged: (Int) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        scorecardRows.forEach { row ->
            val isRowInHeader = row.style == GolfScorecardContent.ScorecardStyle.HOLE
            // Same last index the table chose, so this column shows each row's final value.
            val initialCell = row.values[holeIndex]
            // Wider screens show the alternate text of a text cell when one is provided
            val cell = if (
                valueWithWidthSizeClass(0 to false, 600 to true) &&
                initialCell is GolfScorecardContent.ScorecardCell.Text
            ) {
                // A null alternate text keeps the original cell, and score cells never reach this
                // branch.
                initialCell.alternateText?.let { initialCell.copy(text = it) } ?: initialCell
            } else {
                initialCell
            }
            val rowModifier = Modifier
                .fillMaxWidth()
                .background(scorecardRowBackground(row.style))
                .padding(horizontal = 8.dp, vertical = cellVerticalPadding)
                .let { if (rowHeight > 0) it.heightIn(min = with(LocalDensity.current) { rowHeight.toDp() }) else it }
                .onSizeChanged {
                    onRowHeightChanged(maxOf(rowHeight, it.height))
                }
            ScorecardCell(
                cell = cell,
                modifier = rowModifier,
                isRowInHeader = isRowInHeader
            )
        }
    }
}

@Composable
private fun ScorecardCell(
    cell: GolfScorecardContent.ScorecardCell,
    modifier: Modifier,
    isRowInHeader: Boolean
) {
    // Only text cells use the header flag for bold text. Score cells are drawn the same in every
    // row.
    when (cell) {
        is GolfScorecardContent.ScorecardCell.Text -> {
            GolfScorecardTextCell(
                text = cell.text,
                modifier = modifier,
                bold = isRowInHeader
            )
        }
        is GolfScorecardContent.ScorecardCell.Score -> {
            GolfScorecardScoreIndicatorCell(
                score = cell,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun GradientDivider(
    color: Color,
    scrollState: ScrollState,
    isLeft: Boolean,
    modifier: Modifier,
) {
    // ScrollState reports maxValue as Int.MAX_VALUE before its first layout. That check and
    // maxValue > 0 keep both gradients hidden until the content is measured and actually
    // overflows. After that, the left gradient shows once the block is scrolled away from the
    // start, and the right one while more content lies ahead.
    val targetOpacity = if (
        scrollState.maxValue > 0 &&
        scrollState.maxValue != Int.MAX_VALUE &&
        if (isLeft) scrollState.canScrollBackward else scrollState.canScrollForward
    ) {
        1f
    } else 0f
    // Moves between 0 and 1 over an animation rather than switching at once. Each side gets its
    // own label.
    val gradientAlpha by animateFloatAsState(
        targetValue = targetOpacity,
        label = if (isLeft) "leftGradientAlpha" else "rightGradientAlpha"
    )
    Box(
        modifier
            .graphicsLayer { alpha = gradientAlpha }
            .background(
                Brush.horizontalGradient(
                    colors = if (isLeft) {
                        // Solid at the outer edge, fading to transparent toward the hole columns.
                        listOf(color, color.copy(alpha = 0f))
                    } else {
                        listOf(color.copy(alpha = 0f), color)
                    }
                )
            )
    )
}
