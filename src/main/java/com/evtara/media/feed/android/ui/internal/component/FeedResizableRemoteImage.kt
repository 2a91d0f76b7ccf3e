/*
 * Loads a remote image sized to the space it is laid out in, with a resource placeholder while it
 * loads or fails. BoxWithConstraints supplies the max width and height, which become pixel sizes
 * for the image's url builder, and the resulting request goes to Coil's AsyncImage. A transform
 * built from the placeholder painter puts that painter into Loading and Error states that have
 * none.
 */
package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.allowHardware

import com.evtara.media.feed.resource.FeedImageResource
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
internal fun FeedResizableRemoteImage(
    pilotRemoteImage: PilotResizableRemoteImage,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    hardwareAllowed: Boolean = true,
    configureRequest: ImageRequest.Builder.() -> Unit = {},
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // Keyed on the image and both bounds, so the url is rebuilt only when one of them changes.
        // For example, a 180.dp max width at density 2 gives 360 px, and with an unbounded height
        // the call is url(360, null).
        val imageUrl = remember(pilotRemoteImage, maxWidth, maxHeight) {
            val widthPx = if (maxWidth == Dp.Infinity || maxWidth == Dp.Unspecified) {
                null
            } else {
                with(density) { maxWidth.roundToPx() }
            }
            val heightPx = if (maxHeight == Dp.Infinity || maxHeight == Dp.Unspecified) {
                null
            } else {
                with(density) { maxHeight.roundToPx() }
            }
            // When both bounds are unbounded the url stays null, so the request is built with null
            // data instead of an unsized url.
            if (widthPx == null && heightPx == null) {
                null
            } else {
                pilotRemoteImage.url(widthPx, heightPx)
            }
        }
        // Narrow article images use the smaller placeholder variant
        val placeholderResource = when {
            // An unbounded width never passes this check, so the regular placeholder is kept.
            maxWidth <= 200.dp &&
                pilotRemoteImage.placeholder == FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER
            -> FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER_SMALL
            else -> pilotRemoteImage.placeholder
        }
        // configureRequest runs after data and allowHardware, so a caller can override either
        // setting.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .allowHardware(hardwareAllowed)
            .apply(configureRequest)
            .build()

        AsyncImage(
            model = imageRequest,
            contentDescription = pilotRemoteImage.contentDescription,
            modifier = Modifier.matchParentSize(),
            transform = placeholderResource?.pilotImageResourcePainter()?.placeholderTransform()
                ?: AsyncImagePainter.DefaultTransform,
            onState = onState,
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality,
        )
    }
}

private fun Painter.placeholderTransform(): (AsyncImagePainter.State) -> AsyncImagePainter.State =
    { state -> applyPlaceholder(state) }

// Shows this painter while loading or on error when no other painter is available
private fun Painter.applyPlaceholder(state: AsyncImagePainter.State): AsyncImagePainter.State {
    // Success and Empty states pass through unchanged, and a painter already on the state is never
    // replaced.
    return when (state) {
        is AsyncImagePainter.State.Loading ->
            if (state.painter == null) {
                state.copy(painter = this)
            } else {
                state
            }
        is AsyncImagePainter.State.Error ->
            if (state.painter == null) {
                state.copy(painter = this)
            } else {
                state
            }
        else -> state
    }
}
