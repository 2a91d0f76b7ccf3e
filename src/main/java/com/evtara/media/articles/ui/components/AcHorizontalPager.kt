/*
 * Shows a horizontally paged set of articles in which each page is drawn as a scaled-down card
 * that can be dragged towards full size, with a header strip above the pages and a bottom sheet
 * drawn on top of them. The container's size fixes a scale fraction and a header height. Each
 * page's own drag state yields a progress value, which sets that page's scale and how far it is
 * pulled towards its neighbours. The current page writes its fullscreen state into shared state,
 * and that state blocks tap-to-dismiss in the header. Locking paging disables swiping, turns off
 * peeking and snaps composed pages to fullscreen; accessibility also turns off peeking.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex

import kotlin.math.roundToInt

// Horizontal inset of a peeking page on each side
private val SidePaddingDp: Dp = 24.dp

// Spacing between pages
private val PageSpacingDp: Dp = 8.dp

/**
 * Horizontal pager whose pages are shown scaled down (peeking) and can be dragged to fullscreen.
 */
@Composable
fun AcHorizontalPager(
    state: PagerState,
    onDismiss: () -> Unit,
    onArticleFullscreenChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    pagingLocked: Boolean = false,
    pageKey: ((Int) -> Any)? = null,
    header: @Composable BoxScope.() -> Unit = {},
    accessibilityLabel: ((Int) -> String)? = null,
    bottomSheetContent: @Composable BoxScope.() -> Unit = {},
    pageContent: @Composable PagerScope.(page: Int, pageScale: Float) -> Unit
) {  
    // The constraints give the sizes derived below. For example, with maxWidth 400dp the fraction
    // is (400 - 48) / 400 = 0.88, and with maxHeight 800dp the header strip is 800 × 0.12 = 96dp.
    BoxWithConstraints(
        modifier = modifier,
        content = {
            // Positional data
            val density = LocalDensity.current
            val headerContentHeightFraction = (maxWidth - SidePaddingDp.times(2)) / maxWidth
            val peekingPadding = maxHeight * (1 - headerContentHeightFraction)
            val tapAreaHeightPx = with(density) { peekingPadding.toPx() }

            // Fullscreen state
            var isArticleFullscreen by remember { mutableStateOf(false) }

            // Derived states
            val currentPagingLocked by rememberUpdatedState(pagingLocked)
            val isPagingEnabled by remember {
                // The remembered derived state reads pagingLocked through rememberUpdatedState, so
                // it follows later values of the parameter. This one flag gates both swiping and
                // tap-to-dismiss, and a single page can never be swiped.
                derivedStateOf { !currentPagingLocked && state.pageCount > 1 }
            }
            // Do not show peeking when accessibility is enabled
            val isAccessibilityEnabled = rememberAcAccessibilityState(keys = arrayOf(state.currentPage))
            val currentAccessibilityEnabled by rememberUpdatedState(isAccessibilityEnabled)
            val isPeekingEnabled by remember {
                // The peeking modifier, the scaling and the card shadow and background are each
                // applied only while this is true.
                derivedStateOf { !currentPagingLocked && !currentAccessibilityEnabled }
            }

            // Header area above the pages
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(peekingPadding),
                contentAlignment = Alignment.TopStart,
                content = header
            )
            HorizontalPager(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    // Dismiss by tapping the header area
                    .pointerInput(Unit) {
                        // The pointerInput key is Unit, so the detector is never restarted. It
                        // still reads isPagingEnabled and isArticleFullscreen at tap time, because
                        // both are backed by state.
                        detectTapGestures(
                            // Dismiss only if paging is enabled, the article isn't fullscreen and the tap was within the header area
                            onTap = { if (isPagingEnabled && !isArticleFullscreen && it.y < tapAreaHeightPx) onDismiss() }
                        )
                    },
                beyondViewportPageCount = 1,
                pageSpacing = PageSpacingDp,
                flingBehavior = PagerDefaults.flingBehavior(state, snapPositionalThreshold = 0.1f),
                userScrollEnabled = isPagingEnabled,
                key = pageKey,
                pageContent = {
                    val draggableState = rememberPeekingDraggableState(tapAreaHeightPx)
                    val nestedScrollConnection = rememberPeekingNestedScroll(
                        draggableState,
                        velocityThresholdPx = with(LocalDensity.current) { 5000.dp.toPx() }
                    )

                    // Force fullscreen when paging is locked
                    LaunchedEffect(pagingLocked) {
                        // The effect re-runs whenever the parameter changes, but it acts only when
                        // paging is locked. Unlocking leaves each page in whatever drag state it
                        // is in.
                        if (pagingLocked) {
                            // Every composed page snaps, not only the current one, so neighbours
                            // are also fullscreen if the user reaches them.
                            draggableState.snapTo(ArticlePeekingState.FULLSCREEN)
                        }
                    }

                    // Dynamic properties calculated against the real dimensions of the composable
                    val peekingProgress = draggableState.progress(
                        ArticlePeekingState.PEEKING,
                        ArticlePeekingState.FULLSCREEN
                    )              
                    val width = lerp(headerContentHeightFraction, 1f, peekingProgress)
                    val padding = lerp(SidePaddingDp.times(2), PageSpacingDp.times(2), peekingProgress)
                    val totalOffset = (with(density) { padding.toPx() } *
                        (state.currentPage - it + state.currentPageOffsetFraction)).roundToInt()

                    // Sync the fullscreen state of the current page
                    LaunchedEffect(it, state.currentPage, draggableState.currentValue) {
                        // Only the current page writes the shared flag. currentPage is a key, so
                        // settling on a new page re-reports that page's state. For example,
                        // leaving a fullscreen page for a peeking one sets the flag to false.
                        if (it == state.currentPage) {
                            isArticleFullscreen = draggableState.currentValue == ArticlePeekingState.FULLSCREEN
                            // The callback fires each time the effect runs for the current page,
                            // even when the value is unchanged.
                            onArticleFullscreenChanged(isArticleFullscreen)
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // With peeking off, pages stay at full size whatever the drag
                                // progress is.
                                if (isPeekingEnabled) {
                                    // width is a scale factor from 0.88 (peeking) to 1
                                    // (fullscreen) in the example above, not a length. The page's
                                    // offset is computed from the interpolated padding; with
                                    // progress 0, a 48dp padding at density 2 and a page one to
                                    // the right of current, it is 96px × -1 = -96px, pulling that
                                    // neighbour left into view.
                                    scaleX = width
                                    scaleY = width
                                    // Scaling about the top centre keeps the card's top edge in
                                    // place and shrinks it equally from both sides.
                                    transformOrigin = TransformOrigin(0.5f, 0f)
                                }
                            }
                            .zIndex((if (it == state.currentPage) 1f else 0f))
                            .offset {
                                // Pull the scaled pages towards each other by the interpolated spacing
                                IntOffset(totalOffset, 0)
                            }
                            .peeking(draggableState, nestedScrollConnection, isPeekingEnabled)
                            .then(accessibilityLabel?.let { label -> Modifier.semantics { contentDescription = label(it) } } ?: Modifier)
                            .then(
                                if (isPeekingEnabled) {
                                    // The shadow comes before the white background, so it is drawn
                                    // beneath the rounded card. The current page gets the deeper
                                    // elevation, matching its higher zIndex.
                                    Modifier
                                        .shadow(
                                            elevation = if (it == state.currentPage) 8.dp else 4.dp,
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                        .background(
                                            color = Color.White,
                                            shape = RoundedCornerShape(16.dp)
                                        )
                                } else Modifier
                            )
                    ) {   
                        // The content always receives the interpolated scale, even when peeking is
                        // off and no scaling is applied.
                        pageContent(it, width) 
                    }
                }
            )
            // Drawn after the pager, so it shows over the pages
            bottomSheetContent()
        }
    )
}
