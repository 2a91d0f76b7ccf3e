/*
 * Builds and keeps an anchored drag state that moves the article video between a full expanded
 * height and a mini-player height. The expanded height is derived from the screen size and theme
 * ratios, and the collapsed height from a fixed constant. Anchors are recomputed from the player
 * state and re-applied after every composition, while only the current value survives saving and
 * restoring.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.player.android.JasperComposePlayerState

import kotlin.math.min

/**
 * The state starts EXPANDED and has no anchors until updateVideoAnchors runs.
 */
private fun createVideoDraggableState() = AnchoredDraggableState<MiniPlayerState>(
    initialValue = MiniPlayerState.EXPANDED,
)

private fun updateVideoAnchors(
    state: AnchoredDraggableState<MiniPlayerState>,
    jasperComposePlayerState: JasperComposePlayerState,
    isChromecastContent: Boolean,
    miniPlayerHeight: Float,
    videoHeight: Float,
) {
    state.updateAnchors(
        DraggableAnchors {
            // When collapsing is not allowed, the HIDDEN_OR_COLLAPSED anchor sits at 0 px instead
            // of the mini-player height.
            val canCollapse = jasperComposePlayerState.playerState.canCollapse(isChromecastContent)

            MiniPlayerState.HIDDEN_OR_COLLAPSED at if (!canCollapse) 0f else miniPlayerHeight
            MiniPlayerState.EXPANDED at videoHeight
        },
    )
}

@Composable
fun rememberVideoDraggableState(
    jasperComposePlayerState: JasperComposePlayerState,
    isChromecastContent: Boolean,
): AnchoredDraggableState<MiniPlayerState> {
    // size of the video in EXPANDED state
    val carouselHeightRatio = ArticleTheme.dimensions.carouselMaxHeightRatio
    val configuration = LocalConfiguration.current
    // For example, an 800 dp tall, 400 dp wide screen with a height ratio of 0.4 and an aspect
    // ratio of 4/3 gives 320 dp and 300 dp. The smaller value, 300 dp, is used.
    val maxVideoHeightFromRatio = configuration.screenHeightDp * carouselHeightRatio
    val maxVideoHeightFromRatio4_3 = configuration.screenWidthDp / ArticleTheme.dimensions.carouselAspectRatio
    val maxVideoHeight = with(LocalDensity.current) {
        min(maxVideoHeightFromRatio, maxVideoHeightFromRatio4_3).dp.toPx()
    }

    // size of the video in COLLAPSED state
    val miniPlayerHeight = with(LocalDensity.current) {
        ARTICLE_VIDEO_COLLAPSED_HEIGHT.toPx()
    }

    // Only the current anchor value is saved, so the anchors must be applied again after the state
    // is restored.
    val state = rememberSaveable(saver = AnchoredDraggableState.Saver()) {
        createVideoDraggableState()
    }
    // The lambda is rebuilt only when one of its inputs changes, so it always uses the latest
    // sizes and player state.
    val updateAnchors = remember(state, jasperComposePlayerState, isChromecastContent, miniPlayerHeight, maxVideoHeight) {
        {
            updateVideoAnchors(
                state = state,
                jasperComposePlayerState = jasperComposePlayerState,
                isChromecastContent = isChromecastContent,
                miniPlayerHeight = miniPlayerHeight,
                videoHeight = maxVideoHeight
            )
        }
    }
    // SideEffect runs after each successful composition, so the anchors are set before the state
    // is dragged or laid out with new sizes.
    SideEffect { updateAnchors() }
    return state
}
