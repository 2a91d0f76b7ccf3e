/*
 * Provides one access point for the article colors, typography and dimensions. Each value is read
 * from its composition local, so the nearest provider wins.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ArticleTheme {
    val colors: ArticleColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleColors.current

    val typography: ArticleTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleTypography.current

    val dimensions: ArticleDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleDimensions.current
}
