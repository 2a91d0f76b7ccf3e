package com.evtara.media.articles.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImagePainter
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * Draws a resizable image at the size it is laid out at: the view model is told the bounded sides
 * named by [anchors] (in pixels), so the image it loads fits the space it is shown in.
 */
@Composable
fun AcSizedImage(
    image: AcResizableImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    anchors: List<Anchor> = listOf(Anchor.WIDTH, Anchor.HEIGHT),
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // An unbounded side, or one the anchors leave out, is passed as null.
        val width = maxWidth.takeIf { Anchor.WIDTH in anchors }?.toPxOrNull(density)
        val height = maxHeight.takeIf { Anchor.HEIGHT in anchors }?.toPxOrNull(density)
        LaunchedEffect(image, width, height) {
            image.updateSize(width, height)
        }
        VMDImage(
            viewModel = image,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            onState = onState,
            contentScale = contentScale,
            alpha = alpha,
        )
    }
}

private fun Dp.toPxOrNull(density: androidx.compose.ui.unit.Density): Int? =
    if (this == Dp.Infinity || this == Dp.Unspecified) null else with(density) { roundToPx() }
