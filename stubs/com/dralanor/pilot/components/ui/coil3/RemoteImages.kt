// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use. Remote images, fetched and decoded here.
package com.dralanor.pilot.components.ui.coil3

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.asImage
import coil3.compose.AsyncImagePainter
import coil3.decode.DataSource
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The image at [url] once fetched and decoded; null before, and when it can't be had. [onState] hears
 * the load as it goes: loading, then success with the image, or error with the cause.
 */
@Composable
internal fun rememberRemoteImage(url: String?, onState: ((AsyncImagePainter.State) -> Unit)? = null): ImageBitmap? {
    val context = LocalContext.current
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url) {
        if (url == null) {
            bitmap = null
            onState?.invoke(AsyncImagePainter.State.Empty)
            return@LaunchedEffect
        }
        onState?.invoke(AsyncImagePainter.State.Loading(null))
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                URL(url).openStream().use { stream -> BitmapFactory.decodeStream(stream)?.asImageBitmap() }
                    ?: throw IllegalStateException("Can't decode the image at $url")
            }
        }
        bitmap = loaded.getOrNull()
        if (onState != null) {
            val request = ImageRequest.Builder(context).data(url).build()
            loaded.fold(
                onSuccess = {
                    val result = SuccessResult(it.asAndroidBitmap().asImage(), request, DataSource.NETWORK, null, null, false, false)
                    onState(AsyncImagePainter.State.Success(BitmapPainter(it), result))
                },
                onFailure = { onState(AsyncImagePainter.State.Error(null, ErrorResult(null, request, it))) },
            )
        }
    }
    return bitmap
}

@Composable
private fun painterFor(
    url: String?,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    placeholder: @Composable () -> Painter?,
): Painter? =
    rememberRemoteImage(url, onState)?.let { BitmapPainter(it) } ?: placeholder()

/** The image at the model's url; its placeholder until it has loaded, or if it fails. */
@Composable
fun PilotRemoteImage(
    image: PilotRemoteImage?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    val painter = painterFor(image?.url) { image?.placeholderImageResource?.let { pilotImageResourcePainter(it) } } ?: return
    Image(painter, image?.contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}

/**
 * The image at the model's url, telling [onState] how its load goes; while not [visible] it keeps its
 * place and loads but isn't drawn.
 */
@Composable
fun PilotRemoteImage(
    image: PilotRemoteImage?,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    visible: Boolean = true,
) {
    val painter = painterFor(image?.url, onState) { image?.placeholderImageResource?.let { pilotImageResourcePainter(it) } } ?: return
    Image(painter, image?.contentDescription, modifier, alignment, scale, if (visible) alpha else 0f, colorFilter)
}

/** The image at the url the model gives for the size it is laid out at. */
@Composable
fun PilotResizableRemoteImage(
    image: PilotResizableRemoteImage,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    BoxWithConstraints(modifier) {
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val url = remember(image, width, height) { image.imageUrlGetter(width, height) }
        val painter = painterFor(url) { image.placeholderImageResource?.let { pilotImageResourcePainter(it) } } ?: return@BoxWithConstraints
        Image(painter, image.contentDescription, Modifier, alignment, contentScale, alpha, colorFilter)
    }
}
