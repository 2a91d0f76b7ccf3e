/*
 * Holds a shared lazy-list item composable that shows one AcVideoItemViewModel as a playlist entry
 * of fixed 250 by 60dp size.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel

object `ComposableSingletons$ArticleVideoPlayListKt` {
    /**
     * clickable comes after the size modifiers, so tapping anywhere in the full 250 by 60dp area
     * runs the item's videoItemAction.
     */
    internal val `lambda$85701313`: @Composable LazyItemScope.(AcVideoItemViewModel) -> Unit =
        { it: AcVideoItemViewModel ->
            videoPlayListItem(
                item = it,
                modifier = Modifier
                    .width(250.dp)
                    .height(60.dp)
                    .clickable(onClick = it.videoItemAction),
            )
        }
}
