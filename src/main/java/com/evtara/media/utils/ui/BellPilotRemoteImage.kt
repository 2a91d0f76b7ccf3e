package com.evtara.media.utils.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * The request of an image that moves between two screens as a shared element: it is cached under
 * [key] in memory, so the screen it moves to draws the same image at once, before its own load.
 */
fun sharedElementImageRequest(key: String): ImageRequest.Builder.() -> Unit = {
    memoryCacheKey(key)
    placeholderMemoryCacheKey(key)
}

/**
 * The pilot image at its url through Coil, [imageRequest] configuring the request; its placeholder
 * while it loads and when it fails.
 */
@Composable
fun BellPilotRemoteImage(
    image: PilotRemoteImage?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    imageRequest: ImageRequest.Builder.() -> Unit = {},
) {
    val placeholder = image?.placeholderImageResource?.let { pilotImageResourcePainter(it) }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(image?.url).apply(imageRequest).build(),
        contentDescription = image?.contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = contentScale,
    )
}

/**
 * The resizable pilot image at the url it gives for the size it is laid out at (an unbounded side
 * as null), as [BellPilotRemoteImage] draws it.
 */
@Composable
fun BellPilotResizableRemoteImage(
    image: PilotResizableRemoteImage,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    imageRequest: ImageRequest.Builder.() -> Unit = {},
) {
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth.takeIf { constraints.hasBoundedWidth }
        val height = constraints.maxHeight.takeIf { constraints.hasBoundedHeight }
        val url = remember(image, width, height) { image.url(width, height) }
        BellPilotRemoteImage(
            PilotRemoteImage(url, image.placeholderImageResource, image.contentDescription),
            modifier = Modifier.matchParentSize(),
            contentScale = contentScale,
            imageRequest = imageRequest,
        )
    }
}
