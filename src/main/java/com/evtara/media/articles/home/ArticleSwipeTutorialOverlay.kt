/*
 * Collects the swipe navigation tutorial state from AcMainViewModel and crossfades on it. A null
 * value shows nothing. Any other value shows the tutorial content inside the safe drawing area.
 */
package com.evtara.media.articles.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent

@Composable
fun ArticleSwipeTutorialOverlay(
    mainViewModel: AcMainViewModel,
    modifier: Modifier = Modifier
) {
    val tutorialState = mainViewModel.swipeNavigationTutorial.collectAsState()
    val swipeState = tutorialState.value
    Crossfade(
        targetState = swipeState,
        modifier = modifier,
    ) {
        // The null branch draws nothing, so the crossfade fades the previous tutorial out.
        when (it) {
            null -> Unit
            else -> SwipeNavigationTutorialContent(
                Modifier.safeDrawingPadding(),
                it,
            )
        }
    }
}
