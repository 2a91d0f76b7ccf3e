package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The article's other videos in one row under the player, on the dark background. Each entry is a
 * fixed 250 by 60dp tile; a tap anywhere on it runs the item's videoItemAction.
 */
@Composable
fun ArticleVideoPlayList(
    videoItems: VMDListViewModel<AcVideoItemViewModel>,
    modifier: Modifier = Modifier,
) {
    val videoList by videoItems.observeAsState()
    LazyRow(
        modifier = modifier.background(ArticleTheme.colors.darkBackground),
        contentPadding = PaddingValues(horizontal = ArticleTheme.dimensions.horizontalMargin),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(videoList.elements, key = { it.identifier }) {
            videoPlayListItem(
                item = it,
                modifier = Modifier
                    .width(250.dp)
                    .height(60.dp)
                    .clickable(onClick = it.videoItemAction),
            )
        }
    }
}

/**
 * One play list tile: the thumbnail with the play icon over it, then the title and the info text.
 */
@Composable
internal fun videoPlayListItem(
    item: AcVideoItemViewModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(16f / 9f),
            contentAlignment = Alignment.Center,
        ) {
            AcSizedImage(
                image = item.image,
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.Crop,
            )
            HiddenAsGone(item.playIcon) {
                VMDImage(
                    viewModel = item.playIcon,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            VMDText(
                viewModel = item.title,
                color = ArticleTheme.colors.onDarkBackground,
                fontSize = 13.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = ArticleTheme.typography.primaryBold,
            )
            HiddenAsGone(item.infoText) {
                VMDText(
                    viewModel = item.infoText,
                    color = ArticleTheme.colors.onDarkBackground,
                    fontSize = 11.sp,
                    maxLines = 1,
                    style = ArticleTheme.typography.primary,
                )
            }
        }
    }
}
