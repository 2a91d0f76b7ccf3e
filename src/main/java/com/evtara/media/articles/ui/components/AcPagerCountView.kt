package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The pager's position as "page / pages", counted from 1 (the third of five images reads "3 / 5").
 */
@Composable
fun AcPagerCountView(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = "${pagerState.currentPage + 1} / ${pagerState.pageCount}",
            color = ArticleTheme.colors.onBackgroundOnImage,
            fontSize = 12.sp,
            style = ArticleTheme.typography.primary,
        )
    }
}
