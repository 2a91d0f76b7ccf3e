/*
 * Keeps a shared composable that shows a non-null swipe tutorial content with 8dp horizontal
 * padding and no background, and shows nothing for null.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent

object `ComposableSingletons$SwipeNavigationTutorialKt` {
    /**
     * The let call skips rendering entirely when the content is null.
     */
    internal val `lambda$2624618`: @Composable (AcSwipeNavigationTutorialContent?) -> Unit =
        { it: AcSwipeNavigationTutorialContent? ->
            it?.let {
                SwipeNavigationTutorialContent(modifier = Modifier.padding(horizontal = 8.dp), viewModel = it)
            }
        }
}
