// Stand-in for the compose-grid library's non-lazy vertical grid (the registry does not serve it):
// lays its children out row by row in the columns that SimpleGridCells gives, each taking the cells its span asks.
package com.cheonjaeung.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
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
    content: @Composable GridScope.() -> Unit,
) {
    Layout(content = { GridScopeInstance.content() }, modifier = modifier) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val hSpace = horizontalArrangement.spacing.roundToPx()
        val vSpace = verticalArrangement.spacing.roundToPx()
        val count = columns.columns(width, hSpace, this)
        val cellWidth = ((width - hSpace * (count - 1)) / count).coerceAtLeast(0)
        // Each child takes the cells its span asks (1 without one, at most a row); one that does not fit starts the next row.
        val spanScope = object : GridItemSpanScope { override val maxLineSpan = count }
        val rows = mutableListOf<MutableList<Pair<Int, androidx.compose.ui.layout.Placeable>>>()
        var used = count
        measurables.forEach { measurable ->
            val span = ((measurable.parentData as? GridItemSpan)?.span?.invoke(spanScope) ?: 1).coerceIn(1, count)
            if (used + span > count) { rows += mutableListOf<Pair<Int, androidx.compose.ui.layout.Placeable>>(); used = 0 }
            rows.last() += used to measurable.measure(Constraints(maxWidth = cellWidth * span + hSpace * (span - 1)))
            used += span
        }
        val rowHeights = rows.map { row -> row.maxOf { it.second.height } }
        val height = rowHeights.sum() + vSpace * (rows.size - 1).coerceAtLeast(0)
        layout(width, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { r, row ->
                row.forEach { (column, placeable) ->
                    val x = column * (cellWidth + hSpace)
                    placeable.place(if (layoutDirection == LayoutDirection.Rtl) width - x - placeable.width else x, y)
                }
                y += rowHeights[r] + vSpace
            }
        }
    }
}

/** What a grid's span lambda reads: the cells of a row. */
interface GridItemSpanScope {
    val maxLineSpan: Int
}

/** The scope of a grid's children: [span] sets how many cells of its row a child takes. */
interface GridScope {
    fun Modifier.span(span: GridItemSpanScope.() -> Int): Modifier = this.then(GridItemSpan(span))
}

private object GridScopeInstance : GridScope

private class GridItemSpan(val span: GridItemSpanScope.() -> Int) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@GridItemSpan
}
