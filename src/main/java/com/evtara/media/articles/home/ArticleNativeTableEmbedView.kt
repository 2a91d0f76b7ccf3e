package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel

/** Width of every column of a native table. */
private val NATIVE_TABLE_CELL_WIDTH = 120.dp

/**
 * A table of the article body: the header row, then the rows in alternating even and odd
 * colours. The table scrolls sideways when wider than the page; [padding] insets it inside the
 * scrolling area, so it can scroll to the edges.
 */
@Composable
fun ArticleNativeTableEmbedView(
    nativeTableEmbed: AcBodyContentViewModel.NativeTableEmbed,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
) {
    Column(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(padding),
    ) {
        NativeTableRow(
            cells = nativeTableEmbed.header,
            style = ArticleTheme.typography.primaryBold,
            modifier = Modifier.background(ArticleTheme.colors.primaryBackground),
            textColor = ArticleTheme.colors.primaryText,
        )
        nativeTableEmbed.rows.forEachIndexed { index, row ->
            // Rows are counted from 1 for the reader, so the first row is an odd one.
            val isEven = (index + 1) % 2 == 0
            NativeTableRow(
                cells = row,
                style = ArticleTheme.typography.primary,
                modifier = Modifier.background(
                    if (isEven) ArticleTheme.colors.evenRowBackground else ArticleTheme.colors.oddRowBackground,
                ),
                textColor = if (isEven) ArticleTheme.colors.evenRowText else ArticleTheme.colors.oddRowText,
            )
        }
    }
}

@Composable
private fun NativeTableRow(
    cells: List<String>,
    style: TextStyle,
    modifier: Modifier,
    textColor: Color,
) {
    Row(modifier = modifier) {
        cells.forEach { cell ->
            Text(
                text = cell,
                color = textColor,
                fontSize = 14.sp,
                style = style,
                modifier = Modifier
                    .width(NATIVE_TABLE_CELL_WIDTH)
                    .padding(horizontal = 8.dp, vertical = 10.dp),
            )
        }
    }
}
