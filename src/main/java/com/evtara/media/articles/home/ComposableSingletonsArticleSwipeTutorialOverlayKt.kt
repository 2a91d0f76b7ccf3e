/*
 * Keeps a shared composable that shows a swipe tutorial content as SwipeNavigationTutorialContent
 * on a rounded overlay background, and draws nothing when the content is null.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent

object `ComposableSingletons$ArticleSwipeTutorialOverlayKt` {
    internal val `lambda$827499260`: @Composable (AcSwipeNavigationTutorialContent?) -> Unit =
        { it: AcSwipeNavigationTutorialContent? ->
            it?.let {
                // The background is applied before the padding, so the overlay color with 4dp
                // rounded corners covers the 8dp horizontal and 6dp vertical inset as well as the
                // tutorial content.
                SwipeNavigationTutorialContent(
                    modifier = Modifier
                        .background(
                            color = ArticleTheme.colors.backgroundOverlay,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    viewModel = it,
                )
            }
        }
}
