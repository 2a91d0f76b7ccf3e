package ca.talveno.mobile.android.watchhub.videolist.thumbnail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

/**
 * One video of a thumbnail list: the 16:9 thumbnail with its channel tag, lock and live icons and
 * duration, then the header (logo and title), the video's title and its information. The whole
 * item is one button that runs the item's action; while loading, each part shows a placeholder.
 */
@Composable
fun VideoThumbnailListItemView(modifier: Modifier = Modifier, item: WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel) {
    val model by item.observeAsState()

    Column(
        modifier = modifier
            .clickable(enabled = !model.isLoading, onClick = model.actionBlock)
            .clearAndSetAccessibility(model.accessibility) { role = Role.Button },
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .loadingPlaceholder(model.isLoading)
        ) {
            VMDImage(viewModel = model.image, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            VMDImage(
                viewModel = model.channelTag,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(width = 40.dp, height = 16.dp)
            )
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDImage(viewModel = model.lockIcon, modifier = Modifier.size(12.dp, 15.dp))
                VMDImage(viewModel = model.liveIcon, modifier = Modifier.size(21.dp, 16.dp))
                VMDText(
                    modifier = Modifier
                        .background(SportsTheme.colors.primaryBackgroundColor)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    viewModel = model.videoDuration,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 12.sp
                )
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDImage(viewModel = model.headerImage, modifier = Modifier.size(16.dp).loadingPlaceholder(model.isLoading))
            VMDText(
                modifier = Modifier.loadingPlaceholder(model.isLoading),
                viewModel = model.headerTitle,
                color = SportsTheme.colors.secondaryTextColor,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        VMDText(
            modifier = Modifier.loadingPlaceholder(model.isLoading),
            viewModel = model.videoTitle,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = SportsTheme.typography.alternateBold
        )
        VMDText(
            modifier = Modifier.loadingPlaceholder(model.isLoading),
            viewModel = model.information,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
