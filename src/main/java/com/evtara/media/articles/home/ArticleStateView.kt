/*
 * Shows the current article state from AcArticleStateViewModel, crossfading between loading, data
 * and error views. ArticleStateView sets up a pause handler for the player and hands each state to
 * ArticleStateContent. ArticleStateContent picks the view by the state's type. For data, it tracks
 * scrolling, reports a rounded scroll fraction to the caller, and passes the user's location once
 * one is set.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.ui.components.AcStateCrossfade
import com.evtara.media.articles.ui.components.JasperPauseHandler
import com.evtara.media.articles.ui.components.LocationRequestState
import com.evtara.media.articles.ui.components.LocationState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import kotlin.math.round

/**
 * Displays an article's state on the main Article screen.
 *
 */
@Composable
fun ArticleStateView(
    articleStateViewModel: AcArticleStateViewModel,
    jasperPlayerState: JasperComposePlayerState,
    locationRequestState: LocationRequestState,
    modifier: Modifier = Modifier,
    onScrollFraction: (Float) -> Unit = {},
) {
    // Called outside the crossfade, so it stays in the composition whatever the article state is.
    JasperPauseHandler(jasperPlayerState)

    AcStateCrossfade(articleStateViewModel, label = "ArticleContentAnimated") {
        ArticleStateContent(onScrollFraction, locationRequestState, jasperPlayerState, modifier, it)
    }
}

@Composable
private fun ArticleStateContent(
    onScrollFraction: (Float) -> Unit,
    locationRequestState: LocationRequestState,
    jasperPlayerState: JasperComposePlayerState,
    modifier: Modifier,
    articleState: AcArticleStateViewModel,
) {
    // The loading view's accessibility semantics are cleared and replaced by the state's own
    // accessibility text.
    when (articleState) {
        is AcArticleStateViewModel.Loading -> ArticleLoadingView(modifier.clearAndSetAccessibility(articleState.accessibilityText))
        is AcArticleStateViewModel.Data -> {
            // Remembered inside the Data branch only, so leaving it for Loading or Error discards
            // the scroll position. For example, value 333 with maxValue 1000 gives round(33.3) /
            // 100 = 0.33, and a maxValue of 0 gives 0.
            val scrollState = rememberScrollState()
            // Scroll progress rounded to two decimals and kept within 0..1.
            val scrollFraction = if (scrollState.maxValue == 0) 0f else (round(scrollState.value * 100f / scrollState.maxValue) / 100f).coerceIn(0f, 1f)
            // Update the scroll progress on scroll.
            LaunchedEffect(articleState, scrollFraction) { onScrollFraction(scrollFraction) }
            // Null until the location state is Set.
            val userLocation = (locationRequestState.locationState as? LocationState.Set)?.location

            // The trailing lambda lets the data view ask for the user's location.
            ArticleDataView(articleState, jasperPlayerState, userLocation, modifier, scrollState) {
                locationRequestState.requestLocation()
            }
        }

        is AcArticleStateViewModel.Error -> ArticleErrorView(articleState, modifier)
    }
}
