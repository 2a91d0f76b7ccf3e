/*
 * Gives schedulers a coroutine helper that downloads an image into a disk cache under the app
 * cache directory and returns its cache key, which LocalNotificationWorker later opens from the
 * same "local_image_cache" directory.
 */
package ca.talveno.mobile.android.notifications.localnotification

import android.content.Context
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.disk.directory
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseNotificationScheduler(
	protected open val context: Context
) : NotificationScheduler {

	protected suspend fun cacheImage(imageUrl: String): String? {
		// Runs on the IO dispatcher; any exception or non-success result yields null, and callers
		// then schedule without an image.
		return withContext(Dispatchers.IO) {
			try {
				val imageLoader = ImageLoader.Builder(context)
					.diskCache {
						DiskCache.Builder()
							.directory(context.cacheDir.resolve("local_image_cache"))
							.maxSizePercent(0.30)
							.build()
					}
					.build()

				val request = ImageRequest.Builder(context)
					.data(imageUrl)
					.size(24, 24)
					.diskCachePolicy(CachePolicy.ENABLED)
					.build()

				val result = imageLoader.execute(request)
				(result as? SuccessResult)?.diskCacheKey

			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}
	}
}
