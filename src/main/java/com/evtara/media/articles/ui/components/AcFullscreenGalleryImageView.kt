/*
 * Shows a fullscreen, swipeable image gallery inside a dialog, with pinch zoom and pan on each
 * image, a close button, a description and a page counter. AcFullscreenGalleryImageView watches
 * the gallery view model's hidden flag and sequences the dialog window and the content animation
 * with 300 ms waits. AcGalleryPagerImageView puts the images in a HorizontalPager and reports the
 * current page back to the view model. Each page is an AcFullScreenGalleryImageContentView that
 * keeps its own zoom and pan state and resets it once the page leaves the viewport. While the
 * dialog is shown, the activity orientation is set to full user and restored when the dialog goes
 * away.
 */
package com.evtara.media.articles.ui.components

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.defaultLayoutOrientation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.image.AcFullscreenGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcFullscreenImageViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.rememberDialogState
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.alphaOverride
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

/**
 * Renders one gallery image with pinch zoom from 1x to 5x and a pan that is clamped so the scaled
 * image never uncovers the container; a tap calls onClick, and a real zoom or pan calls
 * onInteract.
 */
@Composable
public fun AcFullScreenGalleryImageContentView(
    fullscreenImageViewModel: AcFullscreenImageViewModel,
    /* Indicates whether the whole gallery is visible */
    isVisible: Boolean,
    /* Indicates whether THIS specific image is visible, for the zoom reset */
    isPageVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    val viewModel by fullscreenImageViewModel.observeAsState()

    BoxWithConstraints(
        modifier = modifier
    ) {

        // Remembered per page, so zoom and pan survive recomposition but are lost when the pager
        // drops this page from composition.
        var zoomScale by remember { mutableFloatStateOf(1f) }
        var panOffset by remember { mutableStateOf(Offset.Zero) }

        // Resetting only on the transition to not visible means a zoomed image returns at 1x after
        // being swiped fully off screen.
        LaunchedEffect(isPageVisible) {
            if (!isPageVisible) {
                zoomScale = 1f
                panOffset = Offset.Zero
            }
        }

        AnimatedVisibility(
            visible = isVisible,
            enter = scaleIn(animationSpec = tween()),
            exit = scaleOut(animationSpec = tween())
        ) {
            // A dedicated interaction source with a null indication lets the whole area take taps
            // without showing a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { viewModel.onClick.invoke() }
                    .background(ArticleTheme.colors.darkBackground)
                    .pointerInput(Unit) {
                        // pointerInput(Unit) never restarts, but zoomScale and panOffset are state
                        // objects read on every event, so the loop always works on their current
                        // values.
                        awaitEachGesture {
                            awaitFirstDown()
                            // Pan of this gesture so far; a tap's jitter stays within the touch slop
                            var gesturePan = Offset.Zero
                            do {
                                val event = awaitPointerEvent()
                                val zoomChange = event.calculateZoom()
                                val panChange = event.calculatePan()
                                gesturePan += panChange

                                var isInteracting = false

                                // Example: at 4x a pinch factor of 1.5 gives 6, clamped to 5;
                                // pinching in below 1 clamps to 1, so the image never shrinks
                                // below its fitted size.
                                val newScale = (zoomScale * zoomChange).coerceIn(1f, 5f)
                                if (newScale != zoomScale) {
                                    zoomScale = newScale
                                    isInteracting = true
                                }

                                // Calculate bounds for panning
                                // The scaled image size is widthPx * zoomScale
                                val maxX = (constraints.maxWidth * (zoomScale - 1f)) / 2f
                                // The bounds use the already updated zoomScale. Example: 1080 px
                                // wide at 2x gives maxX 540, which is how far the center-scaled
                                // image sticks out on each side; at 1x both bounds are 0, so
                                // panning is impossible.
                                val maxY = (constraints.maxHeight * (zoomScale - 1f)) / 2f

                                val previousX = panOffset.x
                                val previousY = panOffset.y
                                // Clamping to the new bounds also pulls the offset back in when
                                // zooming out, so no empty border shows at the edges.
                                val newX = (previousX + panChange.x).coerceIn(-maxX, maxX)
                                val newY = (previousY + panChange.y).coerceIn(-maxY, maxY)

                                // Very small movements do not count as an interaction
                                if (abs(newY - previousY) > 10f || abs(newX - previousX) > 10f)
                                    // The 10 px test uses the clamped change, so dragging at 1x,
                                    // where the offset stays at zero, never counts as an
                                    // interaction.
                                    isInteracting = true

                                panOffset = Offset(newX, newY)

                                // Any pan past half the touch slop (before the pager takes the drag) that moved the
                                // image keeps the pager from scrolling
                                if (gesturePan.getDistance() > viewConfiguration.touchSlop / 2 && (newX != previousX || newY != previousY))
                                    // Consuming stops the HorizontalPager from starting a swipe.
                                    // When the image is pinned at a pan bound, newX equals
                                    // previousX and the changes stay unconsumed, so a further drag
                                    // goes to the pager and moves to the next page.
                                    event.changes.forEach { it.consume() }

                                if(isInteracting) {
                                    // onInteract runs on every pointer event that zooms or pans
                                    // noticeably, not once per gesture.
                                    viewModel.onInteract.invoke()
                                    // Consuming here also covers pure zoom events, so a pinch does
                                    // not scroll the pager.
                                    event.changes.forEach { it.consume() }
                                }

                            } while (event.changes.any { it.pressed })
                        }
                    }
            ) {
                VMDImage(
                    viewModel = fullscreenImageViewModel.image,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                        .graphicsLayer {
                            // graphicsLayer scales around the layer center by default, which is
                            // what the symmetric pan bounds above rely on.
                            scaleX = zoomScale
                            scaleY = zoomScale
                            translationX = panOffset.x
                            translationY = panOffset.y
                        }
                        .clipToBounds(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

/**
 * Shows the image description on a translucent panel, fading it in and out with the view model's
 * hidden flag; the font size is picked between 12 sp and 10 sp from the 720 dp and 0 dp width
 * thresholds.
 */
@Composable
public fun AcFullScreenGalleryImageDescriptionView(
    descriptionViewModel: VMDTextViewModel,
    modifier: Modifier = Modifier
) {
    val fontSize = valueWithWidthThresholds(
        720.dp to 12.sp,
        0.dp to 10.sp,
    )

    val viewModel by descriptionViewModel.observeAsState()

    AnimatedVisibility(
        visible = !viewModel.isHidden,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // RoundedCornerShape with two values rounds only the top corners, so the panel joins the
        // counter and spacer drawn flat below it.
        Text(
            text = viewModel.text,
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(10.dp, 10.dp))
                .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                .padding(horizontal = 25.dp, vertical = 8.dp),
            color = ArticleTheme.colors.onDarkBackground,
            fontSize = fontSize,
            lineHeight = 16.sp
        )
    }
}

/**
 * Hosts the gallery in a dialog and runs the open and close sequences driven by the view model's
 * hidden flag.
 */
@Composable
public fun AcFullscreenGalleryImageView(
    fullscreenGalleryImageViewModel: AcFullscreenGalleryImageViewModel,
) {
    val pauseableScope = LocalPauseableScope.current
    val viewModel by fullscreenGalleryImageViewModel.observeAsState()

    // Kept apart from dialogState so the dialog window stays open while the content's scale-out
    // animation plays.
    val isContentVisible = remember { mutableStateOf(false) }
    val dialogState = rememberDialogState(initiallyVisible = false)

    // collect, not collectLatest, so a flag change that arrives during a delay waits until the
    // current branch has finished.
    LaunchedEffect(viewModel, pauseableScope) {
        snapshotFlow { viewModel.isHidden }.collect { isHidden ->
            if (isHidden) {
                // Start closing animation
                isContentVisible.value = false
                // Wait for animation to finish
                delay(300L)
                // Finally close the dialog
                dialogState.visible = false
            } else {
                // Open dialog
                dialogState.visible = true
                // 300 ms matches the default tween() duration, so the window is up before the
                // content scales in, and on closing the scale-out ends before the window is
                // removed.
                delay(300L)
                isContentVisible.value = true
                // Calls pauseAll on the surrounding pauseable scope each time the gallery finishes
                // opening.
                pauseableScope.pauseAll()
            }
        }
    }

    // Composed only while the dialog is visible, so hiding the dialog disposes the effect and
    // restores the orientation.
    if (dialogState.visible) {
        GalleryImageLockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
    }

    // Dismissal does not hide the dialog here; it asks the view model, whose isHidden change then
    // runs the closing sequence above.
    Dialog(
        state = dialogState,
        onDismissRequest = { viewModel.onClose.invoke() }
    ) {
        DialogPanel(
            modifier = Modifier.fillMaxSize()
        ) {
            AnimatedVisibility(
                visible = isContentVisible.value,
                enter = scaleIn(animationSpec = tween()),
                exit = scaleOut(animationSpec = tween())
            ) {
                // Passing the same flag as isVisible makes each page's own AnimatedVisibility
                // scale along with this one.
                AcGalleryPagerImageView(
                    fullscreenGalleryImageViewModel,
                    isContentVisible.value,
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Lays the image pages, close button, description and page counter over each other, and keeps the
 * view model's selected index in step with the pager.
 */
@Composable
public fun AcGalleryPagerImageView(
    fullscreenGalleryImageViewModel: AcFullscreenGalleryImageViewModel,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    val viewModel by fullscreenGalleryImageViewModel.observeAsState()

    // pageCount reads the list size on each call, so the page count follows the view model;
    // initialPage is used only when the state is first created.
    val pagerState = rememberPagerState(
        initialPage = viewModel.initialSelectedIndex,
        pageCount = { viewModel.fullScreenImages.size }
    )

    LaunchedEffect(pagerState) {
        // Reports every change of currentPage, including the initial one, which flips when a swipe
        // passes the halfway point rather than when it settles.
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            viewModel.onSelectedIndexImage.invoke(page)
        }
    }

    Box(
        modifier = modifier
    ) {

        // beyondViewportPageCount 1 keeps one neighbour on each side composed, so its zoom state
        // lives until it moves two pages away.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            beyondViewportPageCount = 1,
        ) { page ->
            val modelPage = viewModel.fullScreenImages[page]
            // visiblePagesInfo includes partly visible pages, so during a swipe both pages count
            // as visible and neither resets until it is fully off screen.
            val isPageCurrentlyVisible =
                pagerState.layoutInfo.visiblePagesInfo.any { it.index == page }

            AcFullScreenGalleryImageContentView(
                fullscreenImageViewModel = modelPage,
                isVisible = isVisible,
                isPageVisible = isPageCurrentlyVisible,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Observes only the close button's isHidden property to drive its fade.
        val isCloseButtonHidden by viewModel.close.observeAsState(VMDViewModel::isHidden)
        AnimatedVisibility(
            visible = !isCloseButtonHidden,
            modifier = Modifier.align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            VMDButton(
                viewModel = viewModel.close,
                modifier = Modifier
                    .alphaOverride(1.0f)
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 8.dp)
                    .background(ArticleTheme.colors.darkBackground.copy(alpha = 0.5f)),
            ) {
                Image(
                    painter = it.image.painterResource(),
                    contentDescription = it.contentDescription,
                    modifier = Modifier.padding(16.dp),
                    colorFilter = ColorFilter.tint(ArticleTheme.colors.onDarkBackground)
                )
            }
        }

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AcFullScreenGalleryImageDescriptionView(viewModel.description)

            // The page counter appears only when there are at least two images.
            if (viewModel.fullScreenImages.size > 1) {
                AcPagerCountView(
                    pagerState,
                    Modifier
                        .fillMaxWidth()
                        .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                        .padding(vertical = 5.dp)
                )
            }
            // Fills the navigation bar area with the same overlay color, keeping the description
            // and counter above the system bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                    .navigationBarsPadding()
            )
        }
    }
}

/**
 * Sets the activity orientation for as long as this composable is in composition.
 */
@Composable
private fun GalleryImageLockScreenOrientation(orientation: Int) {
    val context = LocalContext.current

    // Keyed on context, so a new context reapplies the orientation; when no activity is found,
    // ?.let skips both setting and restoring.
    DisposableEffect(context) {
        context.getActivity()?.let {
            it.requestedOrientation = orientation
        }
        onDispose {
            // Restore the default orientation settings when the composable is removed
            context.getActivity()?.let {
                it.requestedOrientation = context.defaultLayoutOrientation
            }
        }
    }
}
