package ca.talveno.mobile.android.watchhub

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.watchhub.videolist.thumbnail.VideoThumbnailListItemView

import com.evtara.media.sdk.model.configuration.navigation.page.watchwidget.VideoThumbnailCarouselWidget
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.watchhub.WatchHubViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.IconRotatorWatchHubWidgetItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetTitleContent
import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * The watch hub page: its widgets one under the other, pulled down to refresh. Success is shown
 * before an error, and an error before the pending state. A page in night mode stays dark whatever
 * the system setting.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WatchHubView(viewModel: WatchHubViewModel, modifier: Modifier = Modifier, isNightMode: Boolean) {
    SportsTheme(darkTheme = isNightMode || isSystemInDarkTheme()) {
        val isRefreshing by viewModel.observeAsState(WatchHubViewModel::isRefreshing)
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = { viewModel.refreshData {} }
        )
        val model by viewModel.observeAsState()

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            val stateViewModel = model.stateViewModel
            SportsStateCrossfade(stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending) { state ->
                when (state) {
                    is WatchHubViewModel.DataStateViewModel -> WidgetList(state)
                    is GenericErrorViewModel -> GenericRetryableErrorView(Modifier.fillMaxSize(), state)
                    else -> {}
                }
            }

            PullRefreshIndicator(
                refreshing = model.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = SportsTheme.colors.primaryBackgroundColor,
                contentColor = SportsTheme.colors.brandRedColor
            )
        }
    }
}

@Composable
private fun WidgetList(dataStateViewModel: WatchHubViewModel.DataStateViewModel) {
    val widgets by dataStateViewModel.widgetList.observeAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        items(widgets.elements, key = { it.identifier }) { widget ->
            WatchHubWidgetView(widget)
        }
    }
}

/** One widget of the page, drawn by its kind; a kind this page does not know shows nothing. */
@Composable
internal fun WatchHubWidgetView(widget: WatchHubWidgetViewModel) {
    when (widget) {
        is WatchHubWidgetViewModel.LiveSchedule ->
            LiveScheduleWidgetView(widget, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        is WatchHubWidgetViewModel.ShowcaseCarousel -> ShowcaseCarouselView(widget)
        is WatchHubWidgetViewModel.VideoThumbnailCarousel -> VideoThumbnailCarouselView(widget)
        is WatchHubWidgetViewModel.VideoRecommendations -> VideoRecommendationsView(widget)
        is WatchHubWidgetViewModel.PosterCarousel -> PosterCarouselView(widget)
        is WatchHubWidgetViewModel.IconRotator -> IconRotatorView(widget)
    }
}

/** A widget's title: its image or its text, then its arrow, as one button. */
@Composable
private fun WidgetTitleButton(title: VMDButtonViewModel<WatchHubWidgetTitleContent>, modifier: Modifier = Modifier) {
    VMDButton(modifier = modifier, viewModel = title, contentAlignment = Alignment.CenterStart) { content ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            content.image?.let {
                VMDImage(imageDescriptor = it, modifier = Modifier.height(24.dp), contentDescription = content.imageContentDescription)
            }
            content.text?.let {
                Text(text = it, color = SportsTheme.colors.primaryTextColor, fontSize = 20.sp, style = SportsTheme.typography.alternateBold)
            }
            content.rightArrow?.let {
                VMDImage(imageDescriptor = it, modifier = Modifier.size(12.dp))
            }
        }
    }
}

@Composable
private fun ThumbnailRow(items: List<WatchHubWidgetViewModel.ThumbnailListItem>, itemWidth: Dp) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(items, key = { it.identifier }) { item ->
            when (item) {
                is WatchHubWidgetViewModel.VideoThumbnailCarouselItemViewModel ->
                    VideoThumbnailListItemView(Modifier.width(itemWidth), item)
                is WatchHubWidgetViewModel.VMDIdentifiableButtonViewModel ->
                    VideoSeeCollectionItemView(item)
            }
        }
    }
}

@Composable
private fun VideoThumbnailCarouselView(widget: WatchHubWidgetViewModel.VideoThumbnailCarousel) {
    val model by widget.observeAsState()
    val thumbnails by model.thumbnailList.observeAsState()
    val itemWidth = when (model.size) {
        VideoThumbnailCarouselWidget.Size.REGULAR -> 280.dp
        VideoThumbnailCarouselWidget.Size.SMALL -> 200.dp
    }

    Box(modifier = Modifier.fillMaxWidth().background(model.backgroundColor.toComposeColor())) {
        VMDImage(viewModel = model.background, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Column(
            modifier = Modifier.padding(vertical = 12.dp).loadingPlaceholder(model.isLoading),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDImage(viewModel = model.logo, modifier = Modifier.size(24.dp))
                WidgetTitleButton(model.title, Modifier.weight(1f))
                WidgetTitleButton(model.secondButton)
            }
            ThumbnailRow(thumbnails.elements, itemWidth)
        }
    }
}

@Composable
private fun VideoRecommendationsView(widget: WatchHubWidgetViewModel.VideoRecommendations) {
    val model by widget.observeAsState()
    val thumbnails by model.thumbnailList.observeAsState()

    Column(modifier = Modifier.loadingPlaceholder(model.isLoading), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        WidgetTitleButton(model.title, Modifier.padding(horizontal = 16.dp))
        ThumbnailRow(thumbnails.elements, 280.dp)
    }
}

/**
 * The showcase: a background image under a row of large thumbnails. The thumbnail scrolled to the
 * start is told to the view model as the showcased one.
 */
@Composable
private fun ShowcaseCarouselView(widget: WatchHubWidgetViewModel.ShowcaseCarousel) {
    val model by widget.observeAsState()
    val thumbnails by model.thumbnailList.observeAsState()
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = model.showcasedIndex)

    LaunchedEffect(widget, listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { widget.setIndex(it) }
    }

    Box(modifier = Modifier.fillMaxWidth().loadingPlaceholder(model.isLoading)) {
        VMDImage(viewModel = model.background, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        Column(modifier = Modifier.padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            WidgetTitleButton(model.title, Modifier.padding(horizontal = 16.dp))
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(thumbnails.elements, key = { it.identifier }) { item ->
                    VideoThumbnailListItemView(Modifier.width(320.dp), item)
                }
            }
        }
    }
}

@Composable
private fun PosterCarouselView(widget: WatchHubWidgetViewModel.PosterCarousel) {
    val model by widget.observeAsState()
    val posters by model.posterList.observeAsState()

    Column(
        modifier = Modifier.fillMaxWidth().background(model.background.toComposeColor()).padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WidgetTitleButton(model.title, Modifier.padding(horizontal = 16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(posters.elements, key = { it.identifier }) { item ->
                when (item) {
                    is WatchHubWidgetViewModel.PosterItemViewModel -> MediaVideoPosterView(Modifier.width(140.dp), item)
                    is WatchHubWidgetViewModel.VMDIdentifiableButtonViewModel -> VideoSeeCollectionItemView(item)
                }
            }
        }
    }
}

/** The league icons: each one a button with its logo over its name. */
@Composable
private fun IconRotatorView(widget: WatchHubWidgetViewModel.IconRotator) {
    val model by widget.observeAsState()

    LazyRow(
        modifier = Modifier.clearAndSetAccessibility(model.accessibility),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(model.items) { item -> IconRotatorItemView(item) }
    }
}

@Composable
private fun IconRotatorItemView(itemViewModel: IconRotatorWatchHubWidgetItemViewModel) {
    val item by itemViewModel.observeAsState()

    VMDButton(
        modifier = Modifier.clearAndSetAccessibility(item.accessibility) { role = Role.Button },
        viewModel = item.item
    ) { content ->
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            VMDImage(imageDescriptor = content.image, modifier = Modifier.size(56.dp))
            Text(text = content.text, color = SportsTheme.colors.primaryTextColor, fontSize = 12.sp)
        }
    }
}
