/*
 * Shows the article panel as a full-screen overlay that slides up from the bottom on first
 * display. It can be closed by dragging it up or down, by tapping the scrim, or with the system
 * back gesture. Two anchored dismiss states, each with its own nested-scroll handler, are chained
 * onto the content modifier. A single Int Animatable moves the content vertically, for both the
 * entry slide and the predictive-back motion. While any registered player reports fullscreen, both
 * dismiss modifiers are turned off and so is the back handler.
 */
package com.evtara.media.articles.home

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.components.AcScrim
import com.evtara.media.articles.ui.components.AcSnackbarHost
import com.evtara.media.articles.ui.components.ArticleDismissState
import com.evtara.media.articles.ui.components.PauseableScope
import com.evtara.media.articles.ui.components.dismiss
import com.evtara.media.articles.ui.components.rememberDismissDraggableState
import com.evtara.media.articles.ui.components.rememberDismissNestedScroll
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcMainViewModel
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent
import com.evtara.media.player.android.JasperComposePlayerState

import java.util.concurrent.CancellationException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A single distance shared by three things: the nested-scroll dismiss handlers, the point where
 * the scrim hides, and the range over which the tutorial fades in.
 */
private val swipeThreshold = 80.dp

@Composable
fun AcMainContent(
    viewModel: AcMainViewModel,
    modifier: Modifier = Modifier,
) {
    PauseableScope {
        // Keyed by Int; MainContent receives this map and fills it, so the fullscreen check below
        // sees every player it adds.
        val playerStates = remember { mutableStateMapOf<Int, JasperComposePlayerState>() }
        // Becomes true as soon as any single player is fullscreen, and it recomputes when entries
        // are added or removed.
        val fullscreen = remember { derivedStateOf { playerStates.values.any { it.fullscreen } } }

        BoxWithConstraints(Modifier.fillMaxSize()) {
            val swipeThresholdPx = with(LocalDensity.current) { swipeThreshold.toPx() }

            // Its anchor is at plus the container height, so dismissing it drags the content
            // downward.
            val panelUpState = rememberDismissDraggableState(
                with(LocalDensity.current) { maxHeight.toPx() },
                viewModel::onDismiss,
            )

            // Its anchor is at minus the height, so dismissing it drags the content upward; the
            // tutorial below follows this state.
            val panelDownState = rememberDismissDraggableState(
                -(with(LocalDensity.current) { maxHeight.toPx() }),
                viewModel::onDismiss,
            )

            val nestedScrollUp =
                rememberDismissNestedScroll(panelUpState, true, swipeThresholdPx, with(LocalDensity.current) { 5000.dp.toPx() })

            val nestedScrollDown =
                rememberDismissNestedScroll(panelDownState, false, swipeThresholdPx, with(LocalDensity.current) { 5000.dp.toPx() })

            // Saveable, so that after recreation the panel starts at offset 0 and does not play
            // the entry slide again.
            var entered = rememberSaveable { mutableStateOf(false) }

            // The value is in pixels; before entry it starts at constraints.maxHeight, which
            // places the content just below the screen.
            val offsetAnimatable = remember {
                Animatable(
                    initialValue = if (entered.value) 0 else constraints.maxHeight,
                    Int.VectorConverter,
                )
            }

            LaunchedEffect(Unit) {
                launch {
                    // The flag is set only after animateTo returns normally; if the animation is
                    // cancelled, the next composition slides in again.
                    if (!entered.value) {
                        offsetAnimatable.animateTo(0)
                        entered.value = true
                    }
                }
            }

            // True once either drag offset or the animated offset reaches the threshold in either
            // direction. For example, with a 160px threshold, an offset of -170 hides the scrim.
            // During the entry slide this also stays true until the offset falls below the
            // threshold.
            val isDismissing = remember {
                derivedStateOf {
                    abs(panelUpState.offset) >= swipeThresholdPx ||
                        abs(panelDownState.offset) >= swipeThresholdPx ||
                        abs(offsetAnimatable.value) >= swipeThresholdPx
                }
            }

            AcScrim(
                color = ArticleTheme.colors.backgroundOverlay,
                onDismiss = viewModel::onDismiss,
                visible = !isDismissing.value,
            )

            // A StateFlow of nullable tutorial content; SwipeNavigationTutorial is what collects
            // it.
            val swipeToCloseTutorialState = viewModel.swipeToCloseTutorial

            SwipeUpToDismissTutorial(
                swipeToCloseTutorialState,
                panelDownState,
                swipeThresholdPx,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .navigationBarsPadding(),
            )

            // The container is transparent and has zero insets, so the scrim behind stays visible
            // and the content is not padded for system bars.
            Scaffold(
                modifier = modifier,
                bottomBar = {},
                snackbarHost = {
                    AcSnackbarHost(
                        viewModel.toastMessage,
                        Modifier
                            .fillMaxWidth()
                            .navigationBarsPadding(),
                    )
                },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding: PaddingValues ->
                PredictiveBack(fullscreen.value, offsetAnimatable, constraints, viewModel::onDismiss)

                val scope = rememberCoroutineScope()

                // The animated value moves the content vertically.
                val contentModifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .offset { IntOffset(0, offsetAnimatable.value) }

                // The downward-anchored state is chained first; both modifiers are disabled while
                // a player is fullscreen.
                MainContent(
                    viewModel,
                    playerStates,
                    entered.value,
                    contentModifier
                        .dismiss(scope, panelDownState, nestedScrollDown, !fullscreen.value)
                        .dismiss(scope, panelUpState, nestedScrollUp, !fullscreen.value),
                )
            }
        }
    }
}

/**
 * Shows the tutorial with an alpha equal to how far the given state has been dragged, as a
 * fraction of the threshold.
 */
@Composable
private fun SwipeUpToDismissTutorial(
    flow: StateFlow<AcSwipeNavigationTutorialContent?>,
    state: AnchoredDraggableState<ArticleDismissState>,
    threshold: Float,
    modifier: Modifier = Modifier,
) {
    val progress = remember {
        derivedStateOf {
            // The alpha rises from 0 to 1 up to the threshold, then drops to 0 beyond it. For
            // example, with a 160px threshold, an offset of -80 gives 0.5, -160 gives 1, and -200
            // gives 0.
            if (abs(state.offset) <= threshold) {
                max(0f, min(1f, abs(state.offset) / threshold))
            } else {
                0f
            }
        }
    }
    Box(
        modifier = modifier.graphicsLayer(alpha = progress.value),
    ) {
        SwipeNavigationTutorial(flow)
    }
}

/**
 * The handler is enabled only when dragEnabled is false; the caller passes the fullscreen flag in
 * as dragEnabled.
 */
@Composable
private fun PredictiveBack(
    dragEnabled: Boolean,
    offsetAnimatable: Animatable<Int, AnimationVector1D>,
    constraints: Constraints,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    PredictiveBackHandler(!dragEnabled) { progress: Flow<BackEventCompat> ->
        try {
            // The vertical offset follows half the container width times the back progress. For
            // example, a progress of 0.5 on a 1080px width snaps the offset to 270.
            progress.collect { backEvent ->
                offsetAnimatable.snapTo((backEvent.progress * constraints.maxWidth * 0.5f).roundToInt())
            }

            // This runs in the composable's own scope, so the exit animation is not tied to the
            // handler's coroutine once the gesture has finished.
            coroutineScope.launch {
                try {
                    offsetAnimatable.animateTo(constraints.maxHeight)
                } finally {
                    // Inside finally, so onDismiss still runs if the exit animation is cancelled.
                    onDismiss()
                }
            }
        } catch (ex: CancellationException) {
            // A cancelled back gesture returns the content to its resting offset.
            offsetAnimatable.snapTo(0)
        }
    }
}
