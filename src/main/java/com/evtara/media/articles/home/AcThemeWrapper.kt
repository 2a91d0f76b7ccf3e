package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The article screen's theme when the host sets no overrideTheme: the article colors of the
 * system's light or dark mode.
 */
@Composable
internal fun AcThemeWrapper(content: @Composable () -> Unit) {
    ArticleTheme(content = content)
}
