/*
 * Shows a floating scoreboard filter bar driven by a view model's flows. ScoreboardFilterView
 * collects the filter content and visibility flows as Compose state and hands the visibility flag
 * to FloatingAnimated. FilterRow lays out the all-scores and live buttons, then a divider, then a
 * scrolling row of league buttons. One LazyListState is shared by the divider and the league row,
 * so the divider's opacity follows the row's scroll position. Small State extensions at the end of
 * the file unwrap each collected value.
 */
package ca.talveno.mobile.android.scoreboard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.composable.AutoScrollLazyRow
import ca.talveno.mobile.android.common.floatingbar.FloatingAnimated
import ca.talveno.mobile.android.common.floatingbar.FloatingContainer
import ca.talveno.mobile.android.common.floatingbar.FloatingLeagueButton
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardFilterContent
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardFiltersFloatingBarViewModel
import com.dralanor.pilot.components.PilotButton

@Composable
fun ScoreboardFilterView(
    viewModel: ScoreboardFiltersFloatingBarViewModel,
    modifier: Modifier = Modifier,
) {
    val filterContentState = viewModel.filterContent.collectAsState()
    val isVisibleState = viewModel.isVisible.collectAsState()
    // Both flows are collected before this early return. While the content is null nothing is
    // emitted, and when the flow later emits a non-null value the state read triggers
    // recomposition and the bar appears.
    val filterContent = filterContentState.readFilterContent() ?: return

    FloatingAnimated(isVisibleState.readVisible(), modifier) {
        FloatingContainer(
            modifier = Modifier
                .height(SportsTheme.dimensions.floatingBarHeight)
                .padding(
                    horizontal = SportsTheme.dimensions.floatingBarHorizontalPadding,
                    vertical = 0.dp,
                ),
        ) {
            FilterRow(
                content = filterContent,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
private fun FilterRow(
    content: ScoreboardFilterContent,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AllScoresButton(
            content.allScoresButton,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .padding(start = 12.dp)
        )

        LiveButton(
            button = content.liveButton,
            modifier = Modifier
                .padding(vertical = 6.dp)
                .padding(end = 6.dp)
        )

        // The list state is created here rather than inside the lazy row so the divider below can
        // read canScrollBackward from the same state.
        val lazyRowState = rememberLazyListState()
        // Divider fades in once the league row has been scrolled away from its start
        val borderAlpha by animateFloatAsState(
            targetValue = if (lazyRowState.canScrollBackward) 1f else 0f,
            label = "borderAlpha"
        )
        // The divider is a one-dp-wide box stretched to the row height. Its alpha animates between
        // 0 and 1 through graphicsLayer, so fading it never changes the layout.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .graphicsLayer { alpha = borderAlpha }
                .background(SportsTheme.colors.octonaryDividerColor)
        )

        // A null selected index falls back to 0, so the row is told to start from the first
        // league.
        val selectedIndex by content.selectedLeagueIndex.collectAsState()
        // weight(1f) gives the league row all the width left over after the fixed buttons and the
        // divider. The row is given the shared lazyRowState that drives the divider.
        AutoScrollLazyRow(
            firstEarliestPartnerShow = selectedIndex ?: 0,
            partnerListHashCode = content.leagueOptions.size,
            modifier = Modifier.weight(1f),
            state = lazyRowState,
            contentPadding = PaddingValues(start = 0.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) { leagueItems(content) }
    }
}

/**
 * Creates one lazy item per league option, using the option's index to look it up in
 * leagueOptions.
 */
private fun LazyListScope.leagueItems(filterContent: ScoreboardFilterContent) {
    items(
        count = filterContent.leagueOptions.size,
    ) { index ->
        val button =
            filterContent.leagueOptions[index]
        // Each item collects its own button's content flow, so a change to one league's text or
        // image is read only inside that item.
        val content = button.content.collectAsState().readLeagueContent()
        Box(contentAlignment = Alignment.Center) {
            FloatingLeagueButton(
                content = content,
                onClick = button.action
            )
        }
    }
}

/**
 * Reading value here, inside composition, is what makes the caller recompose when the state
 * changes.
 */
private fun State<TextRemoteImageContent>.readLeagueContent() = value

private fun State<ScoreboardFilterContent?>.readFilterContent() = value

private fun State<Boolean>.readVisible(): Boolean = value
