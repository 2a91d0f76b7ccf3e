/*
 * Holds one lazily built Coil image loader for the process, shared by every caller. get returns
 * the stored loader without locking when it is present. Otherwise it builds the loader under this
 * object's monitor and stores it.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.crossfade
import coil3.util.DebugLogger
import kotlinx.atomicfu.atomic
import okio.FileSystem

internal object JasperCoilImageLoader {
    private val imageLoaderRef = atomic<ImageLoader?>(null)

    fun get(context: Context): ImageLoader {
        // Fast path — already initialized, no lock
        imageLoaderRef.value?.let { return it }

        // Slow path — initialize once, double-check under lock
        synchronized(this) {
            // The second read inside the lock stops two threads that both missed the fast path
            // from each building a loader. Only the first caller's context is used, and later
            // contexts are ignored.
            return imageLoaderRef.value ?: buildImageLoader(context).also {
                imageLoaderRef.value = it
            }
        }
    }

    private fun buildImageLoader(context: Context) =
        ImageLoader.Builder(context)
            .crossfade(true)
            .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            .diskCache(
                DiskCache.Builder()
                    .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("jasper_disk_cache"))
                    .maxSizePercent(0.02)
                    .maxSizeBytes(100L * 1024 * 1024)
                    .build()
            )
            .apply {
                // The log level is read once, at build time. Changing it later neither adds nor
                // removes the debug logger.
                if (JasperLogger.getInstance().logLevel == JasperLogger.LogLevel.VERBOSE) {
                    logger(DebugLogger())
                }
            }
            .build()
}
