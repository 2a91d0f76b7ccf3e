/*
 * Draws a small bar with fully rounded ends as a drag handle. By default it is 104 by 4 dp, in the
 * theme's app-bar icon color at 70% opacity.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme

@Composable
fun AcDragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 104.dp,
    color: Color = ArticleTheme.colors.appBarIcon.copy(alpha = 0.7f),
    height: Dp = 4.dp,
) {
    // RoundedCornerShape(100) takes a percentage, so each corner is rounded by half the bar's
    // height: on the default 4 dp bar, each end becomes a semicircle of radius 2 dp.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .background(color, RoundedCornerShape(100)),
    )
}
