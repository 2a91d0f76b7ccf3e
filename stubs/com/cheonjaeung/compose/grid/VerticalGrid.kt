// Stand-in for the compose-grid library's non-lazy vertical grid (the registry does not serve it):
// lays its children out row by row in the columns that SimpleGridCells gives.
package com.cheonjaeung.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

sealed class SimpleGridCells {
    abstract fun columns(availableWidth: Int, spacing: Int, density: Density): Int

    class Fixed(private val count: Int) : SimpleGridCells() {
        override fun columns(availableWidth: Int, spacing: Int, density: Density): Int = count.coerceAtLeast(1)
    }

    class Adaptive(private val minSize: Dp) : SimpleGridCells() {
        override fun columns(availableWidth: Int, spacing: Int, density: Density): Int {
            val min = with(density) { minSize.roundToPx() }
            return ((availableWidth + spacing) / (min + spacing)).coerceAtLeast(1)
        }
    }
}

@Composable
fun VerticalGrid(
    columns: SimpleGridCells,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val hSpace = horizontalArrangement.spacing.roundToPx()
        val vSpace = verticalArrangement.spacing.roundToPx()
        val count = columns.columns(width, hSpace, this)
        val cellWidth = ((width - hSpace * (count - 1)) / count).coerceAtLeast(0)
        val placeables = measurables.map { it.measure(Constraints(maxWidth = cellWidth)) }
        val rows = placeables.chunked(count)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        val height = rowHeights.sum() + vSpace * (rows.size - 1).coerceAtLeast(0)
        layout(width, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { r, row ->
                row.forEachIndexed { c, placeable ->
                    val x = c * (cellWidth + hSpace)
                    placeable.place(if (layoutDirection == LayoutDirection.Rtl) width - x - cellWidth else x, y)
                }
                y += rowHeights[r] + vSpace
            }
        }
    }
}
