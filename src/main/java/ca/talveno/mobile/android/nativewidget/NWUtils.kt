/*
 * Renders a widget image from a remote URL and builds the action that opens the main activity with
 * a deeplink. RemoteImage derives a URL from the image data, pixel size and theme, then a launched
 * effect calls loadBitmap. loadBitmap returns a bitmap from the shared BitmapCache keyed by URL,
 * or fetches one through Coil's singleton loader and stores it there. Until a bitmap is set, the
 * composable shows a progress indicator in the brand red color.
 */
package ca.talveno.mobile.android.nativewidget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.ContentScale
import ca.talveno.mobile.android.main.activity.MainActivity
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import coil3.toBitmap
import coil3.transform.Transformation
import com.evtara.media.widgets.usecase.viewdata.NWImageViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default request size in pixels; RemoteImage repeats 304 and 171 as the fallback URL dimensions.
 */
private val DefaultImageSize = Size(304, 171)

@Composable
fun RemoteImage(
    image: NWImageViewData,
    context: Context,
    transformation: Transformation? = null,
    size: Size = DefaultImageSize,
    isDarkTheme: Boolean = false,
    modifier: GlanceModifier = GlanceModifier
) {
    // Non-pixel dimensions fall back to the default image size
    val url = remember(image, size, isDarkTheme) {
        image.imageUrl(
            (size.width as? Dimension.Pixels)?.px ?: 304,
            (size.height as? Dimension.Pixels)?.px ?: 171,
            isDarkTheme
        )
    }
    // Keyed on url so that a new URL starts from null and shows the progress indicator instead of
    // the previous image.
    val bitmapState = remember(url) { mutableStateOf<Bitmap?>(null) }
    // Restarts whenever url changes; a null URL clears the bitmap rather than loading anything.
    LaunchedEffect(url) {
        if (url == null) {
            bitmapState.value = null
        } else {
            bitmapState.value = loadBitmap(context, url, transformation, size)
        }
    }
    val bitmap = bitmapState.value
    if (bitmap != null) {
        Image(
            provider = ImageProvider(bitmap),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        CircularProgressIndicator(
            modifier = modifier,
            color = NWTheme.colors.brandRedColor
        )
    }
}

private suspend fun loadBitmap(context: Context, url: String, transformation: Transformation?, size: Size): Bitmap? {
    // A cache hit returns before any IO dispatch or request is made.
    val cachedBitmap = BitmapCache.instance.bitmaps[url]
    if (cachedBitmap != null) return cachedBitmap

    val bitmap = withContext(Dispatchers.IO) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(size)
            .scale(Scale.FIT)
            .apply {
                transformation?.let { trans -> transformations(trans) }
            }.build()

        val imageLoader = SingletonImageLoader.get(context)

        // Yields null when the request produces no image, so a failed load is not cached and the
        // next call for that URL fetches again.
        imageLoader.execute(request).image?.toBitmap()
    }

    if (bitmap != null) {
        BitmapCache.instance.bitmaps[url] = bitmap
    }

    return bitmap
}

/**
 * The deeplink reaches MainActivity as a string action parameter under the key TargetDeeplink.Url.
 */
fun navigateToDeeplink(deeplink: String): Action = actionStartActivity<MainActivity>(
    actionParametersOf(
        ActionParameters.Key<String>("TargetDeeplink.Url") to deeplink
    )
)
