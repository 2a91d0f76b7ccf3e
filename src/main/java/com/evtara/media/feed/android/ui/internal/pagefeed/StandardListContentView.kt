/*
 * Renders a standard list block as a vertical column: an optional heading, then the items, then an
 * optional disclaimer. The layout variant chooses between a horizontally scrolling row and a
 * wrapping grid. The heading, grid and disclaimer receive the outer padding through their
 * modifiers. The row instead takes it as content padding, so items can scroll out to the edges.
 * The loading flag goes to the heading and is passed as disabled to every item.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.cheonjaeung.compose.grid.SimpleGridCells
import com.cheonjaeung.compose.grid.VerticalGrid

@Composable
internal fun StandardListContentView(
    content: StandardListContent,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    isLoading: Boolean = false,
    singleColumn: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellVerticalSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        content.heading?.let { heading -> FeedHeadingView(heading, Modifier.padding(padding), isLoading) }

        when (content.layout) {
            is StandardListLayout.Rotator -> {
                // The row is only given fillMaxWidth here, with no padding, so the padding is
                // passed separately and applied inside the scrolling area.
                StandardListRotatorView(
                    content,
                    Modifier.fillMaxWidth(),
                    padding,
                    isLoading
                )
            }
            is StandardListLayout.Standard -> {
                StandardListStandardView(
                    content,
                    Modifier
                        .padding(padding)
                        .fillMaxWidth(),
                    isLoading,
                    singleColumn
                )
            }
        }

        content.disclaimer?.let { disclaimer -> Disclaimer(Modifier.padding(padding), disclaimer) }
    }
}

@Composable
private fun StandardListRotatorView(
    content: StandardListContent,
    modifier: Modifier,
    padding: PaddingValues,
    isLoading: Boolean,
) {
    // BoxWithConstraints exposes maxWidth, the width offered to the box. Each item uses it as its
    // own width, so a single item spans the whole box.
    BoxWithConstraints(modifier) {
        // Horizontally scrolling row, each item sized to the available width
        LazyRow(
            contentPadding = padding,
            horizontalArrangement = Arrangement.spacedBy(FeedTheme.dimensions.cellHorizontalSpacing),
        ) {
            items(content.items) { item ->
                FeedItemContentView(
                    content = item,
                    styles = rememberFeedStyles(item.styles),
                    modifier = Modifier.width(maxWidth),
                    disabled = isLoading,
                )
            }
        }
    }
}

@Composable
private fun StandardListStandardView(
    content: StandardListContent,
    modifier: Modifier,
    isLoading: Boolean,
    singleColumn: Boolean,
) {
    // With singleColumn, each item gets its own row. Otherwise the grid fits as many columns as
    // still leave each one at least 240dp wide. For example, 600dp of width gives two columns,
    // because three would need 720dp even before spacing.
    val cells = if (singleColumn) SimpleGridCells.Fixed(count = 1) else SimpleGridCells.Adaptive(
        minSize = 240.dp
    )
    val horizontalSpacing = FeedTheme.dimensions.cellHorizontalSpacing
    val verticalSpacing = FeedTheme.dimensions.cellVerticalSpacing
    val verticalArrangement = Arrangement.spacedBy(verticalSpacing)
    val horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)

    // VerticalGrid composes all items at once rather than lazily, so the whole list is measured
    // inside the enclosing column.
    VerticalGrid(
        columns = cells,
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
    ) {
        // The loop variable shadows the content parameter. Each item resolves its own styles and
        // fills its grid cell.
        content.items.forEach { content ->
            val styles = rememberFeedStyles(content.styles)
            FeedItemContentView(
                content = content,
                styles = styles,
                modifier = Modifier.fillMaxWidth(),
                disabled = isLoading,
            )
        }
    }
}
