/*
 * Holds one shared composable that wraps whatever content it is given in ArticleTheme, so callers
 * reuse one themed wrapper.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import com.evtara.media.articles.ui.theme.ArticleTheme

object `ComposableSingletons$AcMainActivityKt` {
    internal val `lambda$662118027`: @Composable (@Composable () -> Unit) -> Unit =
        { content: @Composable () -> Unit ->
            ArticleTheme(content = content)
        }
}
