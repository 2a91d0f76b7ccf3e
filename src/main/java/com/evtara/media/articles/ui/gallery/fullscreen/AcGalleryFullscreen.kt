/*
 * Shows a fullscreen image gallery in Compose, driven by an AcGalleryFullscreenViewModel. The
 * entry composable changes the status bar appearance and the requested screen orientation, and
 * sets both back on dispose. It then draws a horizontal pager of zoomable, pannable images that
 * reports each page change back to the view model. The close button, caption and page counter are
 * collected from the view model's StateFlows and drawn over the pager. The pager, the counter and
 * each image register shared bounds or shared elements, keyed on uniqueId, with the surrounding
 * shared transition scope.
 */
package com.evtara.media.articles.ui.gallery.fullscreen

import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.PilotButton
import com.evtara.media.articles.resource.AcImageResource
import androidx.compose.foundation.Image
import android.content.pm.ActivityInfo
import android.view.View
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.defaultLayoutOrientation
import com.evtara.media.articles.extensions.requireWindow
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenImage
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel
import com.evtara.media.utils.ui.BellPilotRemoteImage
import com.evtara.media.utils.ui.localSharedTransitionScope
import com.evtara.media.utils.ui.rememberSharedContentState
import com.evtara.media.utils.ui.sharedBounds
import com.evtara.media.utils.ui.sharedElement
import com.evtara.media.utils.ui.sharedElementImageRequest
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.pilot.components.PilotButton
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import transitions.GalleryBoundsTransform
import kotlin.math.abs

@Composable
fun AcGalleryFullscreen(
    viewModel: AcGalleryFullscreenViewModel,
    modifier: Modifier = Modifier
) {
    val view = LocalView.current
    // The effect is keyed on the view, so if the view changes, the old status bar appearance is
    // restored before it is applied again.
    DisposableEffect(view) { hideLightStatusBarsEffect(view) }
    // FULL_USER lets the gallery rotate according to the user's rotation setting while it is
    // shown, and the orientation is reset when this leaves composition.
    lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
    viewModel.GalleryPagerImageView(modifier)
}

@Composable
private fun AcGalleryFullscreenViewModel.GalleryPagerImageView(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // initialIndex is used only when the pager state is first created, while the pageCount
        // lambda reads images.size each time the pager asks for it.
        val pagerState = rememberPagerState(
            initialPage = initialIndex,
            pageCount = { images.size }
        )
        // snapshotFlow emits the first page and then every later change of currentPage, and
        // collectLatest cancels an onIndexChanged call that is still running when a newer page
        // arrives.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collectLatest { onIndexChanged(it) }
        }

        // The "-pager" suffix keeps this key apart from the "-counter" key below, even though both
        // are built from the same uniqueId.
        val pagerSharedElement = rememberSharedContentState("$uniqueId-pager")
        val pagerShape = RoundedCornerShape(12.dp)
        // This is null when no shared transition scope is provided, and otherwise clips the pager
        // to the 12dp rounded shape while it is drawn in the transition overlay.
        val overlayClip = localSharedTransitionScope.current?.OverlayClip(pagerShape)

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
                .sharedBounds(
                    state = pagerSharedElement,
                    overlayClip = overlayClip
                )
                .background(color = ArticleTheme.colors.galleryBackground),
            beyondViewportPageCount = 1,
            pageContent = { page ->
                val image = images[page]
                FullScreenImageContent(
                    image = image,
                    onTap = this@GalleryPagerImageView::onTap,
                    modifier = Modifier.fillMaxSize()
                )
            }
        )

        // It is placed after the pager in the Box, so it is drawn on top of the images.
        CloseButton(closeButton, modifier = Modifier.align(Alignment.TopStart))

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CaptionView(caption, modifier = Modifier.fillMaxWidth())
            // navigationBarsPadding gives this spacer the height of the navigation bar inset,
            // which extends the caption's translucent background under the system bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = .8f))
                    .navigationBarsPadding()
            )
        }

        val counterSharedElement = rememberSharedContentState("$uniqueId-counter")
        PageNumberIndicator(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .statusBarsPadding()
                .sharedBounds(state = counterSharedElement, zIndexInOverlay = 1f)
                .clip(RoundedCornerShape(12.dp))
        )
    }
}

@Composable
private fun AcGalleryFullscreenViewModel.PageNumberIndicator(
    modifier: Modifier = Modifier
) {
    // A null counter draws nothing at all.
    counter.collectAsState().value?.let { text ->
        Text(
            text = text,
            modifier = modifier
                .background(
                    color = Color.Black.copy(alpha = 0.85f),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = ArticleTheme.colors.onDarkBackground,
            fontSize = 14.sp,
            style = ArticleTheme.typography.alternateBold
        )
    }
}

@Composable
private fun CloseButton(closeButton: StateFlow<PilotButton<AcImageResource>?>, modifier: Modifier = Modifier) {
    // Crossfade also animates to and from null, so the button fades out when the flow clears it
    // and fades in when a button arrives.
    Crossfade(targetState = closeButton.collectAsState().value, modifier = modifier) { button ->
        button?.let {
            PilotButton(it) { image ->
                Image(painter = pilotImageResourcePainter(image), contentDescription = null)
            }
        }
    }
}

@Composable
private fun FullScreenImageContent(
    image: AcGalleryFullscreenImage,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Zoom and pan are remembered for each page, so every image keeps its own transform while
        // its page stays composed.
        var zoom by remember { mutableFloatStateOf(1f) }
        var pan by remember { mutableStateOf(Offset.Zero) }

        // Using a null indication means a tap calls onTap without drawing a ripple over the image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onTap
                )
                .pointerInput(Unit) {
                    // Pinch to zoom and pan inside the zoomed bounds; the event is only
                    // consumed when it actually changed the zoom or moved the image.
                    awaitEachGesture {
                        // The gesture starts at the first down, and each following pointer event
                        // is then handled until every finger is lifted.
                        awaitFirstDown()
                        do {
                            val event = awaitPointerEvent()
                            var isConsumed = false
                            var newZoom: Float
                            // With one finger the zoom change is 1, so a one-finger drag only
                            // pans.
                            val zoomChange = event.calculateZoom()
                            val panChange = event.calculatePan()
                            // The zoom is kept between 1x and 5x. For example, at zoom 4 a pinch
                            // of 1.5 gives 6, which is clamped to 5. If the value stays the same,
                            // the event is not counted as a zoom.
                            newZoom = (zoom * zoomChange).coerceIn(1f, 5f)
                            if (newZoom != zoom) {
                                zoom = newZoom
                                isConsumed = true
                            }

                            val currentZoom = zoom
                            // Scaling about the centre grows the image by (zoom - 1) times its
                            // size, split over both sides. For example, a width of 1080 at zoom 2
                            // allows up to 540 of pan each way. At zoom 1 the limit is 0, so
                            // horizontal drags are not consumed and the pager can still swipe.
                            val maxOffsetX = ((currentZoom - 1f) * constraints.maxWidth) / 2f
                            val maxOffsetY = ((currentZoom - 1f) * constraints.maxHeight) / 2f

                            // The current pan is clamped again on every event, so zooming out
                            // pulls the image back inside the smaller bounds.
                            val newPanX = (pan.x + panChange.x).coerceIn(-maxOffsetX, maxOffsetX)
                            val newPanY = (pan.y + panChange.y).coerceIn(-maxOffsetY, maxOffsetY)

                            // A move of 10 pixels or less still updates the pan but leaves the
                            // event unconsumed, so the pager or the click handler can still claim
                            // small movements.
                            if (abs(newPanY - pan.y) > 10f || abs(newPanX - pan.x) > 10f) {
                                isConsumed = true
                            }
                            pan = Offset(newPanX, newPanY)

                            if (isConsumed) {
                                // onInteract is called once for each event that changed the zoom
                                // or moved the image by more than the threshold.
                                image.onInteract()
                                event.changes.forEach(PointerInputChange::consume)
                            }
                        } while (event.changes.any(PointerInputChange::pressed))
                    }
                }
        ) {
            BellPilotRemoteImage(
                image.image,
                contentScale = ContentScale.Fit,
                imageRequest = sharedElementImageRequest(image.uniqueId),
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .aspectRatio(ArticleTheme.dimensions.galleryAspectRatio)
                    .sharedElement(
                        state = rememberSharedContentState(image.uniqueId),
                        transform = remember { GalleryBoundsTransform() }
                    )
                    .graphicsLayer {
                        // The scale and translation are applied when the layer is drawn, so the
                        // layout size stays the same and the pan limits above are based on the box
                        // constraints.
                        scaleX = zoom
                        scaleY = zoom
                        translationX = pan.x
                        translationY = pan.y
                    }
                    .clipToBounds()
            )
        }
    }
}

@Composable
private fun CaptionView(caption: StateFlow<String?>, modifier: Modifier = Modifier) {
    // The width thresholds are paired with font sizes, and the result sets the caption text size.
    val value = valueWithWidthThresholds(720.dp to 12.sp, 0.dp to 10.sp)
    // The old caption fades out over 90ms, and the new one fades in over 220ms after a 90ms delay,
    // so the fade-in starts just as the fade-out ends.
    AnimatedContent(
        targetState = caption.collectAsState().value,
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(
                color = ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = .8f)
            )
            .padding(horizontal = 25.dp, vertical = 8.dp),
        transitionSpec = {
            fadeIn(
                initialAlpha = 0F,
                animationSpec = tween(220, delayMillis = 90)
            ) togetherWith fadeOut(
                targetAlpha = 0F,
                animationSpec = tween(90)
            )
        },
        contentAlignment = Alignment.BottomCenter
    ) { targetState ->
        if (targetState == null) Box(modifier = Modifier.fillMaxWidth())
        else {
            Text(
                text = targetState,
                modifier = Modifier.fillMaxWidth(),
                color = ArticleTheme.colors.onDarkBackground,
                fontSize = value,
                lineHeight = 16.sp
            )
        }
    }
}

// Forces dark status bar icons while the gallery is shown and restores the previous appearance afterwards.
private fun DisposableEffectScope.hideLightStatusBarsEffect(view: View): DisposableEffectResult {
    val window = view.requireWindow()
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    // The current value is read before it is changed, so onDispose restores whatever appearance
    // was set before the gallery appeared.
    val lightBars = insetsController.isAppearanceLightStatusBars
    // Setting this to false asks for the status bar appearance meant for a dark background behind
    // the bar.
    insetsController.isAppearanceLightStatusBars = false
    return onDispose {
        insetsController.isAppearanceLightStatusBars = lightBars
    }
}

/**
 * The orientation is set when the effect enters composition. If no activity can be found from the
 * context, nothing is changed.
 */
@Composable
private fun lockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(context) {
        context.getActivity()?.let { activity ->
            activity.requestedOrientation = orientation
        }

        onDispose {
            // The activity is looked up again at dispose time. It is then set to
            // defaultLayoutOrientation rather than the orientation it had before the gallery was
            // shown.
            val activityCheck = context.getActivity()
            if (activityCheck != null) {
                activityCheck.requestedOrientation = context.defaultLayoutOrientation
            }
        }
    }
}
