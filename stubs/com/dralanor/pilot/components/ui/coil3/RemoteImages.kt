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
import androidx.compose.ui.layout.ContentScale
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** The image at [url] once fetched and decoded; null before, and when it can't be had. */
@Composable
internal fun rememberRemoteImage(url: String?): ImageBitmap? {
    var bitmap by remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url) {
        bitmap = url?.let {
            withContext(Dispatchers.IO) {
                runCatching { URL(it).openStream().use { stream -> BitmapFactory.decodeStream(stream)?.asImageBitmap() } }.getOrNull()
            }
        }
    }
    return bitmap
}

@Composable
private fun painterFor(url: String?, placeholder: @Composable () -> Painter?): Painter? =
    rememberRemoteImage(url)?.let { BitmapPainter(it) } ?: placeholder()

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
