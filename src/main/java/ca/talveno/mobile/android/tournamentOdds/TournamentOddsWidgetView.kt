/*
 * Renders the tournament odds widget in Compose. It observes the content view model and picks a
 * success, error or pending state to show. The success view is a horizontal pager of odds tables,
 * with a page indicator and an optional "see more" button below it. The pager and the indicator
 * share one pager state, so tapping the indicator moves the pager. The tallest page height
 * measured so far becomes the minimum height of every page, so swiping between pages does not
 * change the widget's height.
 */
package ca.talveno.mobile.android.tournamentOdds

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.compose.alternateCondensed
import ca.talveno.mobile.android.common.composable.AnimatedHiddenVisibility
import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.common.composable.InfinitePagerIndicator
import ca.talveno.mobile.android.common.composable.VMDButtonNoHidden
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.widgets.SportsTableView

import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.widgets.tournamentodds.content.TournamentOddsWidgetContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

import kotlinx.coroutines.launch

@Composable
fun TournamentOddsWidgetView(tournamentOddsWidgetViewModel: TournamentOddsWidgetContentViewModel) {
    // Subscribes to the view model, so a new state value recomposes this view.
    val contentState = tournamentOddsWidgetViewModel.observeAsState()
    SportsTheme {
        val stateViewModel = contentState.value.stateViewModel
        // The elvis chain gives success priority over error, and error priority over pending. For
        // example, if success is null and error is set, the retryable error view is shown. If all
        // three are null, the else branch draws nothing.
        when (val currentViewModel = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending) {
            is TournamentOddsWidgetContentViewModel.SuccessStateViewModel -> SuccessAndPending(currentViewModel)
            is GenericErrorViewModel -> GenericRetryableErrorView(errorTemplate = currentViewModel)
            // Pending state, shown with the same view as success
            is TournamentOddsWidgetContentViewModel.SuccessStateViewModel -> SuccessAndPending(currentViewModel)
            else -> { /* Empty on purpose, holder for missing ViewModel specific implementation*/ }
        }
    }
}

@Composable
fun SuccessAndPending(viewModel: TournamentOddsWidgetContentViewModel.SuccessStateViewModel) {
    // The table is observed separately on the next line, so a change to the table alone also
    // recomposes the pager.
    val successViewModel by viewModel.observeAsState()
    val table by successViewModel.table.observeAsState()
    // Tallest page height seen so far, so that all pages keep the same height
    var maxPageHeight by remember { mutableIntStateOf(0) }
    // The page count comes from the lambda and follows the number of table elements. Indexing
    // table.elements[page] below relies on the pager asking only for pages under that count.
    val pagerState = rememberPagerState { table.elements.size }
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager's measured height feeds the maxPageHeight field in pixels, and it is converted
        // to dp as each page's minimum height. For example, if pages measure 300px and then 420px,
        // the value becomes 420 and the shorter page is padded to 420px, which is 210dp at density
        // 2.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    if (size.height > maxPageHeight) {
                        // The value only grows, so the height stays at its largest even if later
                        // tables are shorter.
                        maxPageHeight = size.height
                    }
                },
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            SportsTableView(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = with(LocalDensity.current) { maxPageHeight.toDp() })
                    .padding(8.dp),
                table.elements[page],
                successViewModel.isLoading,
                mapOf(0 to 0.4f, 1 to 0.2f, 2 to 0.2f, 3 to 0.2f)
            )
        }
        // The indicator and the button share this Box: the indicator is centred and the button
        // sits at the end, on the same row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Clicking an index only gives a callback, but animateScrollToPage suspends, so it is
            // launched in the remembered composition scope.
            InfinitePagerIndicator(Modifier.align(Alignment.Center), pagerState) { index ->
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
            // When seeMoreOdds is hidden, the button is not composed at all, and the indicator is
            // left alone in the Box.
            if (!successViewModel.seeMoreOdds.isHidden) {
                CallToActionButtons(successViewModel, Modifier.align(Alignment.CenterEnd))
            }
        }
    }
}

/**
 * Draws the "see more" odds link as underlined text followed by an icon, and greys it out with a
 * placeholder while the state is loading.
 */
@Composable
private fun CallToActionButtons(viewModel: TournamentOddsWidgetContentViewModel.SuccessStateViewModel, modifier: Modifier = Modifier) {
    Box(modifier) {
        AnimatedHiddenVisibility(viewModel.seeMoreOdds) {
            // The button template supplies the content whose text and image are drawn below.
            VMDButtonNoHidden(viewTemplate = viewModel.seeMoreOdds) { content ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    modifier = Modifier.loadingPlaceholder(viewModel.isLoading),
                ) {
                    // Uses 12sp condensed underlined text, which makes the button look like a
                    // link.
                    Text(
                        content.text,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 12.sp,
                        fontFamily = alternateCondensed,
                        textDecoration = TextDecoration.Underline
                    )
                    // Only the height is fixed, at 10dp, so the icon lines up with the small text.
                    VMDImage(
                        content.image,
                        Modifier
                            .height(10.dp)
                    )
                }
            }
        }
    }
}
