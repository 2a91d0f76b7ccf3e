/*
 * Loads the light or dark variant of a configured image as a Drawable, preferring a bundled asset
 * over a network fetch through the shared image loader. loadIconDrawable wraps this in a Flow that
 * retries only when a URL yields no image, and falls back to the menu-more icon on any remaining
 * failure.
 */
package ca.talveno.mobile.android.common.utility

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.VisibleForTesting
import androidx.appcompat.content.res.AppCompatResources
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.imageLoader
import ca.talveno.mobile.android.common.utils.isInNightMode
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.size.Size
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

object ConfigImageUtils {

    /**
     * Thrown only when a URL exists but the loader returns no image, and the only error that
     * retryWhen accepts for a retry.
     */
    private class ImageMissingException : RuntimeException()


    @Suppress("Deprecation")
    private suspend fun loadVariantDrawable(
        context: Context,
        configImageVariant: ConfigImageVariant,
        size: Size?
    ): Drawable? {
        // first, check for local image
        AssetUtils.getDrawableFromVariant(context, configImageVariant, false)?.let { return it }
        // if not there, try url
        configImageVariant.url(false)?.let { imageUrl ->
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
            if (size != null) {
                imageRequest.size(size)
            }

            // Suspends until the enqueued request finishes. A null image is thrown as
            // ImageMissingException so the retry can try again instead of emitting null.
            return imageLoader.enqueue(imageRequest
                .build()).job.await().image?.asDrawable(context.resources)
                ?: throw ImageMissingException()
        }
        /**
         * Null means the variant has neither a local asset nor a URL. It is emitted as is, not
         * retried or replaced.
         */
        return null
    }

    fun loadIconDrawable(
        context: Context,
        configImage: ConfigImage,
        isDark: Boolean = context.isInNightMode(),
        size: Size? = null
    ): Flow<Drawable?> =
        flow {
            configImage.variant(isDark).let { variant ->
                emit(loadVariantDrawable(context, variant, size))
            }
        }.retryWhen { cause, attempt ->
            if (cause is ImageMissingException && attempt < 3) {
                // Backoff grows linearly: attempts 0, 1 and 2 wait 100, 200 and 300 ms. That
                // allows at most four loads before the error reaches catch, and any other
                // exception goes straight to catch.
                delay((attempt + 1) * 100)
                return@retryWhen true
            } else {
                return@retryWhen false
            }
        }.catch {
            // This runs once retries are exhausted or after any other upstream exception.
            emit(
                AppCompatResources.getDrawable(
                    context,
                    moreIconRes
                ) // emit the resource which should never fail.
            )
        }

    /**
     * Fallback icon emitted when the configured image cannot be loaded.
     */
    @VisibleForTesting
    internal val moreIconRes = R.drawable.ic_menu_more
}
