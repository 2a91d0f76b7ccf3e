/*
 * Fits an image to the space Compose gives it: both public overloads wrap their content in
 * BoxWithConstraints and hand that scope to a private helper. The helper converts the maximum
 * width and height from dp to pixels with the current density and builds a sized view model or a
 * resized descriptor, then passes it to VMDImage filling the box. For descriptors,
 * resizeDescriptor adds size parameters to remote URLs and leaves local images unchanged.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity

import coil3.compose.AsyncImagePainter

import com.evtara.media.sdk.helper.viewmodel.applyImageSizeParametersToUrl
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

@Composable
fun VMDSizedImage(
    viewModel: VMDImageViewModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    clip: Boolean = true,
) {
    // BoxWithConstraints exposes the maximum size this image may take; the scope is passed on as
    // this so the helper can read those constraints and use matchParentSize.
    BoxWithConstraints(modifier = modifier) {
        sizedModelContent(
            model = viewModel,
            alignment = alignment,
            onState = onState,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clip = clip,
            scope = this,
        )
    }
}

@Composable
fun VMDSizedImage(
    imageDescriptor: VMDImageDescriptor,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    clip: Boolean = true,
) {
    BoxWithConstraints(modifier = modifier) {
        sizedDescriptorContent(
            descriptor = imageDescriptor,
            contentDescription = contentDescription,
            alignment = alignment,
            onState = onState,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            clip = clip,
            scope = this,
        )
    }
}

@Composable
private fun sizedModelContent(
    model: VMDImageViewModel,
    alignment: Alignment,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clip: Boolean,
    scope: BoxWithConstraintsScope,
) {
    // The density read here converts dp constraints to whole pixels, for example 120.dp at density
    // 2.5 rounds to 300 px.
    val density = LocalDensity.current
    // Reading model.image here makes it a remember key, so a new image on the same view model also
    // rebuilds the sized wrapper.
    val image = model.image
    val maxWidth = scope.maxWidth
    val maxHeight = scope.maxHeight
    // The wrapper is rebuilt only when the model, its image or either constraint changes, so
    // recompositions with the same layout reuse it.
    val sizedModel =
        remember(
            model,
            image,
            maxWidth,
            maxHeight,
        ) {
            SizedImageViewModel(
                model,
                with(density) { scope.maxWidth.roundToPx() },
                with(density) { scope.maxHeight.roundToPx() },
            )
        }
    VMDImage(
        sizedModel,
        with(scope) { Modifier.matchParentSize() },
        alignment,
        onState,
        contentScale,
        alpha,
        colorFilter,
        clip,
    )
}

@Composable
private fun sizedDescriptorContent(
    descriptor: VMDImageDescriptor,
    contentDescription: String?,
    alignment: Alignment,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clip: Boolean,
    scope: BoxWithConstraintsScope,
) {
    val density = LocalDensity.current
    val maxWidth = scope.maxWidth
    val maxHeight = scope.maxHeight
    // Keyed on the descriptor and both constraints, so a layout change produces a descriptor
    // carrying the new pixel size.
    val resized =
        remember(
            descriptor,
            maxWidth,
            maxHeight,
        ) {
            resizeDescriptor(
                descriptor = descriptor,
                width = with(density) { scope.maxWidth.roundToPx() },
                height = with(density) { scope.maxHeight.roundToPx() },
            )
        }
    VMDImage(
        resized,
        with(scope) { Modifier.matchParentSize() },
        contentDescription,
        alignment,
        onState,
        contentScale,
        alpha,
        colorFilter,
        clip,
    )
}

// Remote images get size parameters appended to their URL; local ones are returned unchanged.
internal fun resizeDescriptor(
    descriptor: VMDImageDescriptor,
    width: Int,
    height: Int,
): VMDImageDescriptor =
    when (descriptor) {
        is VMDImageDescriptor.Remote ->
            VMDImageDescriptor.Remote(
                applyImageSizeParametersToUrl(descriptor.url, width, height),
                descriptor.placeholderImageResource,
            )

        is VMDImageDescriptor.Local -> descriptor
    }
