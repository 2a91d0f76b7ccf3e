package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.extensions.border
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.IdentifiableGridSpanViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubErrorShowItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubLiveButtonViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubPendingShowItemViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubProgramViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleTimeViewModel
import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubShowItemViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/** Width of one minute of the grid: a span of 30 is one time slot. */
internal val minuteWidth: Dp = 6.dp

/** Height of the time header row; the live line starts below it. */
internal val timeRowHeight: Dp = 32.dp

/** Width of the dashed lines between the grid's cells. */
internal val gridLineWidth: Dp = 1.dp

/** Height of one channel's row, shared by its logo cell and its programs. */
private val channelRowHeight: Dp = 72.dp

/** Width of the channel logo column. */
private val channelColumnWidth: Dp = 96.dp

/**
 * Paints [firstColor] over the first [fraction] of the element's width and [secondColor] over the
 * rest, under the content.
 */
internal fun Modifier.splitBackground(firstColor: Color, secondColor: Color, fraction: Float): Modifier =
    this.then(
        Modifier.drawWithCache {
            val splitX = size.width * fraction
            onDrawWithContent(
                DrawTwoRectsLambda(
                    firstColor, Offset.Zero, Size(splitX, size.height),
                    secondColor, Offset(splitX, 0f), Size(size.width - splitX, size.height)
                )
            )
        }
    )

/**
 * The live schedule grid: the live button and the channel logos in a fixed column, the time header
 * and one row of programs per channel beside it. The header and the rows scroll sideways together,
 * through one scrollable state, and the live line is drawn over them.
 */
@Composable
fun ScheduleLiveGridView(liveGridModel: WatchHubScheduleLiveGridViewModel, modifier: Modifier = Modifier) {
    val model by liveGridModel.observeAsState()
    val times by model.times.observeAsState()
    val programs by model.programs.observeAsState()
    val channels by model.channels.observeAsState()

    val timesListState = remember { LazyListState() }
    val minuteWidthPx = with(LocalDensity.current) { minuteWidth.toPx() }
    // One state per channel row, so every row is scrolled by the same delta as the header. A row starts where the header
    // is: the channels' programs come after the header has scrolled to the selected time.
    val programListStates = remember(programs.elements.size) {
        List(programs.elements.size) { LazyListState(0, ScrollOffsetProvider(timesListState, minuteWidthPx)().roundToInt()) }
    }
    val coroutineScope = rememberCoroutineScope()
    val stage = rememberScrollableState { delta ->
        coroutineScope.launch {
            ScrollByOffsetsAction(timesListState, delta, programListStates)()
        }
        delta
    }

    // The selected time index and the header's first visible slot follow each other.
    LaunchedEffect(liveGridModel, stage) {
        ScheduleScrollSyncAction(liveGridModel, timesListState, stage, minuteWidthPx)(this)
    }

    Row(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(modifier = Modifier.width(channelColumnWidth)) {
            LiveButtonView(model.liveButton, Modifier.height(timeRowHeight).fillMaxWidth())
            channels.elements.forEach { channel ->
                VMDButton(
                    modifier = Modifier
                        .height(channelRowHeight)
                        .fillMaxWidth()
                        .border(SportsTheme.colors.tertiaryBorderColor, spacerWidth = gridLineWidth, offIntermittence = gridLineWidth, onIntermittence = gridLineWidth),
                    viewModel = channel.button,
                    content = { ScheduleLiveGridImageLambda(it) }
                )
            }
        }

        Column(
            modifier = LiveLineModifier(liveGridModel, timesListState)(
                Modifier
                    .weight(1f)
                    .scrollable(stage, Orientation.Horizontal, reverseDirection = true)
            )
        ) {
            val timeItems = times.elements
            val timesContent = ProgramsItemContentLambda(timeItems, liveGridModel)
            LazyRow(
                modifier = Modifier.height(timeRowHeight).fillMaxWidth(),
                state = timesListState,
                userScrollEnabled = false
            ) {
                items(
                    count = timeItems.size,
                    key = ProgramsItemKeyLambda(ItemIdentifierLambda, timeItems),
                    contentType = ProgramsItemContentTypeLambda(timeItems)
                ) { index ->
                    timesContent(this, index)
                }
            }

            programs.elements.forEachIndexed { rowIndex, program ->
                ProgramRowView(program, programListStates[rowIndex])
            }
        }
    }
}

@Composable
private fun ProgramRowView(programModel: WatchHubProgramViewModel, listState: LazyListState) {
    val program by programModel.observeAsState()
    val shows by program.shows.observeAsState()
    val items = shows.elements
    val showContent = GridSpanItemContentLambda(items, listState)

    LazyRow(
        modifier = Modifier.height(channelRowHeight).fillMaxWidth(),
        state = listState,
        userScrollEnabled = false
    ) {
        items(
            count = items.size,
            key = GridSpanItemKeyLambda(GridSpanIdentifierLambda, items),
            contentType = GridSpanItemContentTypeLambda(items)
        ) { index ->
            showContent(this, index)
        }
    }
}

/**
 * One cell of a channel's row, as wide as its span. While the row is scrolled into the first
 * visible cell, that cell's text moves along so it stays on screen.
 */
@Composable
internal fun GridSpanRow(item: IdentifiableGridSpanViewModel, index: Int, listState: LazyListState) {
    val density = LocalDensity.current
    val cellWidth = minuteWidth * item.span
    val stickyOffset by remember(listState, index) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex == index) listState.firstVisibleItemScrollOffset else 0
        }
    }
    val textStart = with(density) { stickyOffset.toDp() }.coerceAtMost((cellWidth - 48.dp).coerceAtLeast(0.dp))
    val cellModifier = Modifier
        .width(cellWidth)
        .fillMaxHeight()
        .border(SportsTheme.colors.tertiaryBorderColor, spacerWidth = gridLineWidth, offIntermittence = gridLineWidth, onIntermittence = gridLineWidth)

    when (item) {
        is WatchHubShowItemViewModel -> ShowItemView(item, cellModifier, textStart)
        is WatchHubErrorShowItemViewModel -> Box(cellModifier.padding(start = textStart + 12.dp, end = 12.dp), contentAlignment = Alignment.CenterStart) {
            VMDText(
                viewModel = item.text,
                color = SportsTheme.colors.secondaryTextColor,
                fontSize = 14.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        is WatchHubPendingShowItemViewModel -> Box(cellModifier.padding(8.dp).loadingPlaceholder(true))
        else -> Box(cellModifier)
    }
}

@Composable
private fun ShowItemView(showModel: WatchHubShowItemViewModel, modifier: Modifier, textStart: Dp) {
    val show by showModel.observeAsState()
    val background = when (show.style) {
        WatchHubShowItemViewModel.Style.LIVE -> SportsTheme.colors.secondaryBackgroundColor
        WatchHubShowItemViewModel.Style.DARK -> SportsTheme.colors.primaryBackgroundColor
    }
    // A show without an action block is not tappable.
    val action = show.actionBlock
    Row(
        modifier = modifier
            .background(background)
            .then(if (action != null) Modifier.clickable(onClick = action) else Modifier)
            .padding(start = textStart + 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDImage(viewModel = show.playIcon, modifier = Modifier.size(16.dp))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            VMDText(
                viewModel = show.name,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = SportsTheme.typography.alternateBold
            )
            VMDText(
                viewModel = show.duration,
                color = SportsTheme.colors.secondaryTextColor,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
    }
}

/** One 30-minute slot of the time header: its time at the start of the slot. */
@Composable
internal fun ScheduleTimeView(timeModel: WatchHubScheduleTimeViewModel, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        VMDText(
            modifier = Modifier.padding(start = 8.dp),
            viewModel = timeModel.time,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/** The button back to the live time: red while the grid shows now, plain otherwise. */
@Composable
private fun LiveButtonView(buttonModel: WatchHubLiveButtonViewModel, modifier: Modifier = Modifier) {
    val button by buttonModel.observeAsState()
    val color = when (button.style) {
        WatchHubLiveButtonViewModel.Style.LIVE -> SportsTheme.colors.brandRedTextColor
        WatchHubLiveButtonViewModel.Style.PAST, WatchHubLiveButtonViewModel.Style.FUTURE -> SportsTheme.colors.primaryTextColor
    }
    Row(
        modifier = modifier.clickable(onClick = button.actionBlock).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDImage(viewModel = button.image, modifier = Modifier.size(12.dp))
        VMDText(viewModel = button.text, color = color, fontSize = 12.sp, style = SportsTheme.typography.alternateBold)
    }
}
