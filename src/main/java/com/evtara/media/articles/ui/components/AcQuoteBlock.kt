package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * A highlighted block of the article body (quotes, leader profiles): the content on the embed
 * background with a bar in the embed border colour along its start edge.
 */
@Composable
fun AcQuoteBlock(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(ArticleTheme.colors.highLightEmbedBackground),
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(ArticleTheme.colors.highLightEmbedBorder),
        )
        Box(modifier = Modifier.padding(16.dp)) {
            content()
        }
    }
}
